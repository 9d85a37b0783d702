/*
 * Connects MovementDetail2Activity to its layout: finds the back button, header title, content
 * title, time, WebView and picture views by id, assigns them to the activity's fields, and sends
 * back-button clicks to onViewClicked. unbind nulls those fields, detaches the click listener and
 * refuses to run twice.
 */
package com.peltanix.time.ui.movement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltanix.time.R;

public class MovementDetail2Activity_ViewBinding implements Unbinder {
  private MovementDetail2Activity target;

  private View ivBackView;

  @UiThread
  public MovementDetail2Activity_ViewBinding(MovementDetail2Activity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MovementDetail2Activity_ViewBinding(final MovementDetail2Activity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout, using the given description in the error
    // message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Rapid repeat clicks are dropped before onViewClicked, which finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNewTitle = Utils.findRequiredViewAsType(source, R.id.tv_new_title, "field 'tvNewTitle'", TextView.class);
    target.tvNewsTime = Utils.findRequiredViewAsType(source, R.id.tv_news_time, "field 'tvNewsTime'", TextView.class);
    target.tvRichText = Utils.findRequiredViewAsType(source, R.id.tv_rich_text, "field 'tvRichText'", WebView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MovementDetail2Activity target = this.target;
    // target is nulled just below, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvNewTitle = null;
    target.tvNewsTime = null;
    target.tvRichText = null;
    target.ivPic = null;

    // Removing the listener stops the back button from keeping a reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
