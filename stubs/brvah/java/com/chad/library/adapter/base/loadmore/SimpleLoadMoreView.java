// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served here): load-more footer showing one line of text
package com.chad.library.adapter.base.loadmore;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class SimpleLoadMoreView extends LoadMoreView {

    /**
     * Builds a plain TextView, unlike the library, which inflates a layout with a progress bar.
     */
    @Override
    public View createView(ViewGroup parent) {
        TextView view = new TextView(parent.getContext());
        int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(0, padding, 0, padding);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void convert(View view) {
        int status = getLoadMoreStatus();
        ((TextView) view).setText(status == STATUS_END ? "没有更多数据" : status == STATUS_LOADING ? "正在加载中..." : "");
    }
}
