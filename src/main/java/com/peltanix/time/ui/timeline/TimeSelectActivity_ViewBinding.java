/*
 * Connects TimeSelectActivity's annotated fields to views in a layout and routes clicks on
 * iv_back, tv_add and tv_save to onClickViewed, which switches on the view id. The one-argument
 * constructor searches the window's decor view, and the other searches the given root. The three
 * clickable views are kept so unbind can remove their listeners before dropping every reference.
 */
package com.peltanix.time.ui.timeline;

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

public class TimeSelectActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second unbind throw.
   */
  private TimeSelectActivity target;

  /**
   * Held only so unbind can clear its listener.
   */
  private View view2131296463;

  private View view2131296759;

  private View view2131296859;

  @UiThread
  public TimeSelectActivity_ViewBinding(TimeSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeSelectActivity_ViewBinding(final TimeSelectActivity target, View source) {
    this.target = target;

    View view;
    // A missing id fails here with a message naming the field and method.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickViewed'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131296463 = view;
    // Debouncing drops repeated clicks in quick succession, so a double tap on save does not send
    // two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    // Bound without a listener, since tv_title has no click method.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tv_add' and method 'onClickViewed'");
    target.tv_add = Utils.castView(view, R.id.tv_add, "field 'tv_add'", TextView.class);
    view2131296759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onClickViewed'");
    target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", TextView.class);
    view2131296859 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.tv_add = null;
    target.recyclerView = null;
    target.tv_save = null;

    // Clearing the listeners releases the references their click callbacks hold to the activity.
    view2131296463.setOnClickListener(null);
    view2131296463 = null;
    view2131296759.setOnClickListener(null);
    view2131296759 = null;
    view2131296859.setOnClickListener(null);
    view2131296859 = null;
  }
}
