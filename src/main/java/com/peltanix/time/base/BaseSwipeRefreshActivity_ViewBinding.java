package com.peltanix.time.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltanix.time.R;

/**
 * Fills BaseSwipeRefreshActivity.mRefreshLayout from the inflated layout and clears it again in
 * unbind.
 */
public class BaseSwipeRefreshActivity_ViewBinding implements Unbinder {
  private BaseSwipeRefreshActivity target;

  @UiThread
  public BaseSwipeRefreshActivity_ViewBinding(BaseSwipeRefreshActivity target) {
    // The one-argument form searches the whole window by using its decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseSwipeRefreshActivity_ViewBinding(BaseSwipeRefreshActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with id refreshLayout, or if that view is not a
    // SwipeRefreshLayout. The quoted field name appears in that error message.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseSwipeRefreshActivity target = this.target;
    // After one unbind, target is null, so a second call throws instead of clearing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
  }
}
