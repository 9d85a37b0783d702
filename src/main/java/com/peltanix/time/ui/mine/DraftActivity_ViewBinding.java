/*
 * Binds `DraftActivity`'s views after the base `BaseSwipeRefreshActivity` binding has run.
 * `iv_back` is found, cast and given a debouncing click listener that calls `onViewClicked`. The
 * title, list and refresh layout are assigned by required lookups. `unbind` clears these fields,
 * detaches the back listener, then lets the base class unbind.
 */
package com.peltanix.time.ui.mine;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltanix.time.R;
import com.peltanix.time.base.BaseSwipeRefreshActivity_ViewBinding;

public class DraftActivity_ViewBinding extends BaseSwipeRefreshActivity_ViewBinding {
  private DraftActivity target;

  /**
   * Kept so `unbind` can remove the click listener from the same view it was set on.
   */
  private View ivBackView;

  @UiThread
  public DraftActivity_ViewBinding(DraftActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DraftActivity_ViewBinding(final DraftActivity target, View source) {
    // The superclass binds its own fields first, before this class assigns its fields.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // ButterKnife's debouncing listener drops a click that follows another too quickly, so rapid
    // taps call `onViewClicked` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DraftActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.mRecycleview = null;
    target.refreshLayout = null;

    // Detaching the listener drops its reference to the activity before the view reference is
    // cleared.
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    // The base unbind runs last, after this class's fields and listener are cleared.
    super.unbind();
  }
}
