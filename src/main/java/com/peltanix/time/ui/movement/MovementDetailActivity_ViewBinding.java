/*
 * Attaches MovementDetailActivity's annotated view fields by looking up each id under a root view.
 * Clicks on the back icon, the content text and the join button are all sent to onViewClicked.
 * unbind() reverses this: it clears the fields, removes the listeners and drops the target, so it
 * may run only once.
 */
package com.peltanix.time.ui.movement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltanix.time.R;

public class MovementDetailActivity_ViewBinding implements Unbinder {
  private MovementDetailActivity target;

  private View ivBackView;
  private View tvContentView;
  private View tvJoinView;

  @UiThread
  public MovementDetailActivity_ViewBinding(MovementDetailActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MovementDetailActivity_ViewBinding(final MovementDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The message names both the
    // field and the method that need it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The view is kept so that unbind can remove its listener later.
    ivBackView = view;
    // ButterKnife's debouncing listener stops several rapid taps from calling onViewClicked more
    // than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_content, "field 'tvContent' and method 'onViewClicked'");
    target.tvContent = Utils.castView(view, R.id.tv_content, "field 'tvContent'", TextView.class);
    tvContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMember = Utils.findRequiredViewAsType(source, R.id.tv_member, "field 'tvMember'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_join, "field 'tvJoin' and method 'onViewClicked'");
    target.tvJoin = Utils.castView(view, R.id.tv_join, "field 'tvJoin'", TextView.class);
    tvJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MovementDetailActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are reset, which marks this binding as released.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rlTitle = null;
    target.ivImg = null;
    target.tvTime = null;
    target.tvContent = null;
    target.tvMember = null;
    target.tvJoin = null;
    target.mRecycleview = null;

    // Removing the click listeners stops the views from keeping references to the activity after
    // unbind.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvContentView.setOnClickListener(null);
    tvContentView = null;
    tvJoinView.setOnClickListener(null);
    tvJoinView = null;
  }
}
