/*
 * Looks up the back button, title and recycler view by id in the given root and stores them in the
 * target's fields. The back button also gets a debouncing click listener that forwards to
 * target.onViewClicked. unbind clears those fields and that listener, and a second unbind throws
 * IllegalStateException because target is already null.
 */
package com.peltanix.time.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltanix.time.R;

public class HomePagectivity_ViewBinding implements Unbinder {
  private HomePagectivity target;

  private View ivBackView;

  @UiThread
  public HomePagectivity_ViewBinding(HomePagectivity target) {
    // Activity form: the window's decor view is the root searched for each id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomePagectivity_ViewBinding(final HomePagectivity target, View source) {
    this.target = target;

    View view;
    // The description string is what gets reported if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePagectivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.mRecycleview = null;

    // Removing the listener means the view no longer holds a reference to target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
