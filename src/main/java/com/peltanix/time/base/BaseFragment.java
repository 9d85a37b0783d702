/*
 * Fragment counterpart of BaseActivity. onCreateView inflates getLayoutId, binds ButterKnife
 * fields against the inflated root, runs initView and then initData, and returns the root for the
 * fragment manager to attach.
 */
package com.peltanix.time.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself. Attaching it here as well would add it twice.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        initView(view);
        initData();
        return view;
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected abstract void initData();

    /**
     * Builds the Intent from getActivity(), which is null while the fragment is detached, so call
     * this only while attached.
     */
    protected void jump(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    protected void jump(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
