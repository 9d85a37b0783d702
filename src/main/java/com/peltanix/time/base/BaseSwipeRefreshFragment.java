/*
 * Same refresh wiring as BaseSwipeRefreshActivity, for fragments. initView receives the inflated
 * root after binding and routes the layout's refresh gesture to onRefresh. refreshCompleted stops
 * the spinner.
 */
package com.peltanix.time.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.BindView;

import com.peltanix.time.R;

/**
 * 带下拉刷新的列表页，布局里要有 refreshLayout
 */
public abstract class BaseSwipeRefreshFragment extends BaseFragment {

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;

    @Override
    protected void initView(View view) {
        // Subclasses that override initView(View) must call super, or the listener is never set.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                BaseSwipeRefreshFragment.this.onRefresh();
            }
        });
    }

    protected abstract void onRefresh();

    protected void refreshCompleted() {
        // Call this on each path where a load finishes, failures included, or the spinner keeps
        // showing.
        mRefreshLayout.setRefreshing(false);
    }
}
