/*
 * Looks up the view with id webview and assigns it to MakeH5Activity.webView, then clears that
 * field on unbind. The one-argument constructor searches the activity's decor view, so the content
 * view must be set first.
 */
package com.peltanix.time.ui.webview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltanix.time.R;
import com.peltanix.time.utils.X5WebView;

public class MakeH5Activity_ViewBinding implements Unbinder {
  private MakeH5Activity target;

  @UiThread
  public MakeH5Activity_ViewBinding(MakeH5Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MakeH5Activity_ViewBinding(MakeH5Activity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", X5WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MakeH5Activity target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
