/*
 * Adds pull-to-refresh on top of BaseActivity. initView forwards the layout's refresh gesture to
 * the abstract onRefresh. Subclasses call refreshCompleted when their load ends, to hide the
 * spinner.
 */
package com.peltanix.time.base;

import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.peltanix.time.R;

/**
 * 带下拉刷新的界面，布局里要有 refreshLayout
 */
public abstract class BaseSwipeRefreshActivity extends BaseActivity {

    /**
     * Package-private so that the generated binding class can assign it directly.
     */
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;

    @Override
    protected void initView() {
        // Runs after ButterKnife.bind in onCreate, so mRefreshLayout is already set. A subclass
        // that overrides initView must call super, or gestures never reach onRefresh.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                BaseSwipeRefreshActivity.this.onRefresh();
            }
        });
    }

    protected abstract void onRefresh();

    protected void refreshCompleted() {
        mRefreshLayout.setRefreshing(false);
    }
}
