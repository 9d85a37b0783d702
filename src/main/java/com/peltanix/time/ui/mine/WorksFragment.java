/*
 * Fragment that only supplies the fragment_works layout to BaseFragment; its view and data setup
 * hooks are empty, so nothing else runs.
 */
package com.peltanix.time.ui.mine;

import android.view.View;

import com.peltanix.time.R;
import com.peltanix.time.base.BaseFragment;

/**
 * 作品展示
 */

public class WorksFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_works;
    }

    @Override
    protected void initView(View v) {

    }

    @Override
    protected void initData() {

    }
}
