/*
 * Fills the view fields of a ShowHourActivity with the views found by id under a root view, which
 * defaults to the window's decor view, and clears them again in unbind. No listeners are attached
 * here, since ShowHourActivity sets its own in initView.
 */
package com.peltanix.time.ui.timeline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltanix.time.R;

public class ShowHourActivity_ViewBinding implements Unbinder {
  private ShowHourActivity target;

  @UiThread
  public ShowHourActivity_ViewBinding(ShowHourActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowHourActivity_ViewBinding(ShowHourActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the expected class, so a
    // layout mismatch fails at bind time.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.ivphoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivphoto'", ImageView.class);
    target.tvtime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvtime'", TextView.class);
    target.tvaddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvaddress'", TextView.class);
    target.bt_save = Utils.findRequiredViewAsType(source, R.id.bt_save, "field 'bt_save'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowHourActivity target = this.target;
    // unbind works once; target is nulled before the fields, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.ivphoto = null;
    target.tvtime = null;
    target.tvaddress = null;
    target.bt_save = null;
  }
}
