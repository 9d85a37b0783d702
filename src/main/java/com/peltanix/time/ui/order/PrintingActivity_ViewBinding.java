/*
 * Connects PrintingActivity's annotated fields and its back-button click to views under a given
 * root, and releases them again. The one-argument constructor uses the activity's window decor
 * view as that root. The two-argument constructor runs the base binding first, then looks up each
 * required view by id. unbind may run only once; a second call throws.
 */
package com.peltanix.time.ui.order;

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

public class PrintingActivity_ViewBinding extends BaseSwipeRefreshActivity_ViewBinding {
  private PrintingActivity target;

  /**
   * Holds the back button so unbind can detach its click listener.
   */
  private View view2131296463;

  @UiThread
  public PrintingActivity_ViewBinding(PrintingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrintingActivity_ViewBinding(final PrintingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296463 = view;
    // A debouncing listener forwards back-button taps to onViewClicked, which finishes the
    // activity.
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
    PrintingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.mRecycleview = null;
    target.refreshLayout = null;

    view2131296463.setOnClickListener(null);
    view2131296463 = null;

    // The base class clears its own bindings after this class has cleared its fields.
    super.unbind();
  }
}
