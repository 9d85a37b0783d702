/*
 * Connects a detail screen's layout to its fields by looking up each view by id in the source root
 * and storing it on the target. Nine views get debouncing click listeners that all forward to
 * target.onViewClicked, which tells them apart by the view passed in. Each clickable view is also
 * kept in its own ...View field, because unbind still needs it after the target's fields are
 * cleared. unbind nulls every target field and then removes each listener; calling it twice throws
 * IllegalStateException.
 */
package com.peltanix.time.ui.movement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltanix.time.R;
import com.peltanix.time.view.CircleImageView;

public class MyMovementDetailActivity_ViewBinding implements Unbinder {
  private MyMovementDetailActivity target;

  /**
   * These ...View fields hold clickable views only so unbind can remove their listeners; iv_share2
   * is held only here, with no field on the target.
   */
  private View ivBackView;

  private View tvMovenTitleView;

  private View tvJoinView;

  private View ivLikeView;

  private View ivShareView;

  private View ivShare2View;

  private View ivCoverView;

  private View llLikeView;

  private View ivFavView;

  @UiThread
  public MyMovementDetailActivity_ViewBinding(MyMovementDetailActivity target) {
    // Activity form: the decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMovementDetailActivity_ViewBinding(final MyMovementDetailActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener.
    View view;
    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    // findRequiredView followed by castView, rather than findRequiredViewAsType, keeps the plain
    // View for the listener while the cast view goes into the field.
    view = Utils.findRequiredView(source, R.id.tv_join, "field 'tvJoin' and method 'onViewClicked'");
    target.tvJoin = Utils.castView(view, R.id.tv_join, "field 'tvJoin'", TextView.class);
    tvJoinView = view;
    // DebouncingOnClickListener drops a click that comes too soon after the previous one, so a
    // rapid double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click method are found and cast in a single call.
    target.lin_join = Utils.findRequiredViewAsType(source, R.id.lin_join, "field 'lin_join'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_moven_title, "field 'tvMovenTitle' and method 'onViewClicked'");
    target.tvMovenTitle = Utils.castView(view, R.id.tv_moven_title, "field 'tvMovenTitle'", TextView.class);
    tvMovenTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPersonNum = Utils.findRequiredViewAsType(source, R.id.tv_person_num, "field 'tvPersonNum'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvMember = Utils.findRequiredViewAsType(source, R.id.tv_member, "field 'tvMember'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvNackname = Utils.findRequiredViewAsType(source, R.id.tv_nackname, "field 'tvNackname'", TextView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
    target.tvShareNum = Utils.findRequiredViewAsType(source, R.id.tv_share_num, "field 'tvShareNum'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_cover, "field 'ivCover' and method 'onViewClicked'");
    target.ivCover = Utils.castView(view, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    ivCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_like, "field 'llLike' and method 'onViewClicked'");
    target.llLike = Utils.castView(view, R.id.ll_like, "field 'llLike'", LinearLayout.class);
    llLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'llUserInfo'", LinearLayout.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fav, "field 'ivFav' and method 'onViewClicked'");
    target.ivFav = Utils.castView(view, R.id.iv_fav, "field 'ivFav'", ImageView.class);
    ivFavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lin_my = Utils.findRequiredViewAsType(source, R.id.lin_my, "field 'lin_my'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_like, "field 'ivLike' and method 'onViewClicked'");
    target.ivLike = Utils.castView(view, R.id.iv_like, "field 'ivLike'", ImageView.class);
    ivLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_share2 gets only a click listener, so its description names just the method and no field
    // receives it.
    view = Utils.findRequiredView(source, R.id.iv_share2, "method 'onViewClicked'");
    ivShare2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMovementDetailActivity target = this.target;
    // A null target marks an earlier unbind; a repeat call fails here before touching anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the activity's views be collected even while this binding
    // object is still held.
    target.mRecycleview = null;
    target.tvFollow = null;
    target.tvJoin = null;
    target.lin_join = null;
    target.tvMovenTitle = null;
    target.tvPersonNum = null;
    target.ivImg = null;
    target.tvMember = null;
    target.tvTime = null;
    target.tvContent = null;
    target.ivAvatar = null;
    target.tvNackname = null;
    target.tvLikeNum = null;
    target.tvShareNum = null;
    target.tvTitle = null;
    target.ivCover = null;
    target.llLike = null;
    target.llUserInfo = null;
    target.llShare = null;
    target.rlTitle = null;
    target.ivBack = null;
    target.ivShare = null;
    target.ivFav = null;
    target.lin_my = null;
    target.ivLike = null;

    // Listeners are removed through the saved views, because the target's fields were already
    // nulled above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvMovenTitleView.setOnClickListener(null);
    tvMovenTitleView = null;
    tvJoinView.setOnClickListener(null);
    tvJoinView = null;
    ivLikeView.setOnClickListener(null);
    ivLikeView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ivShare2View.setOnClickListener(null);
    ivShare2View = null;
    ivCoverView.setOnClickListener(null);
    ivCoverView = null;
    llLikeView.setOnClickListener(null);
    llLikeView = null;
    ivFavView.setOnClickListener(null);
    ivFavView = null;
  }
}
