/*
 * Finds the RecyclerView with id recycleview and stores it in CouponFragment.mRecycleview, after
 * the base class has bound its own views. unbind clears that field first and then calls the base
 * unbind.
 */
package com.peltanix.time.ui.coupon;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.peltanix.time.R;
import com.peltanix.time.base.BaseSwipeRefreshFragment_ViewBinding;

public class CouponFragment_ViewBinding extends BaseSwipeRefreshFragment_ViewBinding {
  private CouponFragment target;

  @UiThread
  public CouponFragment_ViewBinding(CouponFragment target, View source) {
    super(target, source);
    this.target = target;

    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CouponFragment target = this.target;
    // target is nulled on the first call, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleview = null;

    super.unbind();
  }
}
