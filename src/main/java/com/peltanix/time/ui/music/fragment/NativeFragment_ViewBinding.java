/*
 * Fills NativeFragment's two view fields from the inflated layout and clears them again on unbind.
 */
package com.peltanix.time.ui.music.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltanix.time.R;

public class NativeFragment_ViewBinding implements Unbinder {
  private NativeFragment target;

  @UiThread
  public NativeFragment_ViewBinding(NativeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up the id in source and casts it; the quoted field name is used
    // in the error raised if the view is absent or of another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecyclerView'", RecyclerView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'search'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NativeFragment target = this.target;
    // A second unbind throws here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields is what lets the guard above catch any later call.
    this.target = null;

    target.mRecyclerView = null;
    target.search = null;
  }
}
