/*
 * Finds the RecyclerView with id recycleview and stores it in ADTemplateFragment.mRecycleview,
 * after the base class has bound its own views. unbind clears that field and then calls the base
 * unbind.
 */
package com.peltanix.time.ui.home;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.peltanix.time.R;
import com.peltanix.time.base.BaseSwipeRefreshFragment_ViewBinding;

public class ADTemplateFragment_ViewBinding extends BaseSwipeRefreshFragment_ViewBinding {
  private ADTemplateFragment target;

  @UiThread
  public ADTemplateFragment_ViewBinding(ADTemplateFragment target, View source) {
    super(target, source);
    this.target = target;

    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ADTemplateFragment target = this.target;
    // The first unbind nulls target, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleview = null;

    super.unbind();
  }
}
