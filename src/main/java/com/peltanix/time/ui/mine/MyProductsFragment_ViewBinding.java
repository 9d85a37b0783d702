/*
 * Binds the fragment's recycler view from the given root into mRecycleview, and unbind sets it
 * back to null; a second unbind throws IllegalStateException.
 */
package com.peltanix.time.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltanix.time.R;

public class MyProductsFragment_ViewBinding implements Unbinder {
  private MyProductsFragment target;

  @UiThread
  public MyProductsFragment_ViewBinding(MyProductsFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or that view is not a RecyclerView.
    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyProductsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleview = null;
  }
}
