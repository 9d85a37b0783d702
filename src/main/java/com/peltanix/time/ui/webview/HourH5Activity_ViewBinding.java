/*
 * Looks up the view with id webviews and assigns it to HourH5Activity.webView, then clears that
 * field on unbind. The one-argument constructor searches the activity's decor view, so the content
 * view must be set before it runs.
 */
package com.peltanix.time.ui.webview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltanix.time.R;
import com.peltanix.time.utils.X5WebView;

public class HourH5Activity_ViewBinding implements Unbinder {
  private HourH5Activity target;

  @UiThread
  public HourH5Activity_ViewBinding(HourH5Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HourH5Activity_ViewBinding(HourH5Activity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webviews, "field 'webView'", X5WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HourH5Activity target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
