/*
 * Connects a MineFragment to its inflated layout through ButterKnife: the constructor looks up
 * each required id under the source view, casts it and stores it in the matching field of the
 * fragment. On seventeen of those views it also installs a debouncing click listener that forwards
 * every click to the fragment's single onViewClicked(View) handler. The clickable views are kept
 * again in the binder's own fields so their listeners can be removed later. unbind() must come
 * after the constructor and may run only once; it nulls the fragment's fields, detaches the
 * listeners and throws on a second call.
 */
package com.peltanix.time.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltanix.time.R;
import com.peltanix.time.view.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind(); a null value means the binding has
   * already been released, which is how unbind() rejects a repeated call.
   */
  private MineFragment target;
  /**
   * Each of these seventeen fields keeps the untyped view found for one clickable id. They are
   * separate from the fragment's typed fields so unbind() can still clear the listeners after
   * those fields have been set to null.
   */
  private View viewIvNews;
  private View viewIvMenu;
  private View viewIvAvatar;
  private View viewTvNackname;
  private View viewTvMeFollow;
  private View viewTvFollowMe;
  private View viewLlFav;
  private View viewLlOrder;
  private View viewLlDraft;
  private View viewRlProduct;
  private View viewRlTimeLine;
  private View viewIvVipEnter;
  private View viewTvOpenVip;
  private View viewTvMeFollow2;
  private View viewTvFollowMe2;
  private View viewTvOpenNow;
  private View viewIvClose;

  /**
   * Must be called on the main thread with the root view that contains every id below. A missing
   * id makes findRequiredView throw, with the quoted field description in the message, so a layout
   * change fails at bind time instead of leaving a null field.
   */
  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // Scratch slot reused for each clickable view: it is looked up untyped, cast for the fragment
    // field, then kept untyped in a binder field and given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_news, "field 'ivNews' and method 'onViewClicked'");
    // castView checks that the found view really is an ImageView and throws with the quoted
    // description if the layout declares a different widget class.
    target.ivNews = Utils.castView(view, R.id.iv_news, "field 'ivNews'", ImageView.class);
    viewIvNews = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has run the
    // re-enable step it posts after each click, so a fast double tap reaches onViewClicked once.
    // The handler gets the tapped view and has to tell the ids apart itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_menu, "field 'ivMenu' and method 'onViewClicked'");
    target.ivMenu = Utils.castView(view, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    viewIvMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
    // The avatar is cast to the app's CircleImageView, so the layout must declare that class for
    // this id or binding throws.
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    viewIvAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nackname, "field 'tvNackname' and method 'onViewClicked'");
    target.tvNackname = Utils.castView(view, R.id.tv_nackname, "field 'tvNackname'", TextView.class);
    viewTvNackname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_me_follow, "field 'tvMeFollow' and method 'onViewClicked'");
    target.tvMeFollow = Utils.castView(view, R.id.tv_me_follow, "field 'tvMeFollow'", TextView.class);
    viewTvMeFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_follow_me, "field 'tvFollowMe' and method 'onViewClicked'");
    target.tvFollowMe = Utils.castView(view, R.id.tv_follow_me, "field 'tvFollowMe'", TextView.class);
    viewTvFollowMe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views such as this count label are found and cast in one call and get no
    // listener. That is why they have no binder field and need nothing in unbind() beyond nulling
    // the fragment's reference.
    target.tvFavNum = Utils.findRequiredViewAsType(source, R.id.tv_fav_num, "field 'tvFavNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_fav, "field 'llFav' and method 'onViewClicked'");
    target.llFav = Utils.castView(view, R.id.ll_fav, "field 'llFav'", LinearLayout.class);
    viewLlFav = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_order, "field 'llOrder' and method 'onViewClicked'");
    target.llOrder = Utils.castView(view, R.id.ll_order, "field 'llOrder'", LinearLayout.class);
    viewLlOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDraftNum = Utils.findRequiredViewAsType(source, R.id.tv_draft_num, "field 'tvDraftNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_draft, "field 'llDraft' and method 'onViewClicked'");
    target.llDraft = Utils.castView(view, R.id.ll_draft, "field 'llDraft'", LinearLayout.class);
    viewLlDraft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvProductNum = Utils.findRequiredViewAsType(source, R.id.tv_product_num, "field 'tvProductNum'", TextView.class);
    // Kept as a plain View with no cast, matching a field typed View; a missing id still throws
    // here.
    target.viewBottomLine1 = Utils.findRequiredView(source, R.id.view_bottom_line1, "field 'viewBottomLine1'");
    view = Utils.findRequiredView(source, R.id.rl_product, "field 'rlProduct' and method 'onViewClicked'");
    target.rlProduct = Utils.castView(view, R.id.rl_product, "field 'rlProduct'", RelativeLayout.class);
    viewRlProduct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTimeLineNum = Utils.findRequiredViewAsType(source, R.id.tv_time_line_num, "field 'tvTimeLineNum'", TextView.class);
    target.viewBottomLine2 = Utils.findRequiredView(source, R.id.view_bottom_line2, "field 'viewBottomLine2'");
    view = Utils.findRequiredView(source, R.id.rl_time_line, "field 'rlTimeLine' and method 'onViewClicked'");
    target.rlTimeLine = Utils.castView(view, R.id.rl_time_line, "field 'rlTimeLine'", RelativeLayout.class);
    viewRlTimeLine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_vip_enter, "field 'ivVipEnter' and method 'onViewClicked'");
    target.ivVipEnter = Utils.castView(view, R.id.iv_vip_enter, "field 'ivVipEnter'", ImageView.class);
    viewIvVipEnter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open_vip, "field 'tvOpenVip' and method 'onViewClicked'");
    target.tvOpenVip = Utils.castView(view, R.id.tv_open_vip, "field 'tvOpenVip'", TextView.class);
    viewTvOpenVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_me_follow2, "field 'tvMeFollow2' and method 'onViewClicked'");
    target.tvMeFollow2 = Utils.castView(view, R.id.tv_me_follow2, "field 'tvMeFollow2'", TextView.class);
    viewTvMeFollow2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_follow_me2, "field 'tvFollowMe2' and method 'onViewClicked'");
    target.tvFollowMe2 = Utils.castView(view, R.id.tv_follow_me2, "field 'tvFollowMe2'", TextView.class);
    viewTvFollowMe2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open_now, "field 'tvOpenNow' and method 'onViewClicked'");
    target.tvOpenNow = Utils.castView(view, R.id.tv_open_now, "field 'tvOpenNow'", TextView.class);
    viewTvOpenNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llOpenVip = Utils.findRequiredViewAsType(source, R.id.ll_open_vip, "field 'llOpenVip'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared. The body can then still reach
    // the fragment, while a second call finds null and throws IllegalStateException.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty-six fragment view fields are nulled, display-only ones included, so code that
    // touches a view after unbind fails fast with a NullPointerException rather than working on a
    // detached view.
    target.ivNews = null;
    target.ivMenu = null;
    target.ivAvatar = null;
    target.tvNackname = null;
    target.tvMeFollow = null;
    target.tvFollowMe = null;
    target.tvFavNum = null;
    target.llFav = null;
    target.tvOrderNum = null;
    target.llOrder = null;
    target.tvDraftNum = null;
    target.llDraft = null;
    target.tvProductNum = null;
    target.viewBottomLine1 = null;
    target.rlProduct = null;
    target.tvTimeLineNum = null;
    target.viewBottomLine2 = null;
    target.rlTimeLine = null;
    target.fl = null;
    target.ivVipEnter = null;
    target.tvOpenVip = null;
    target.tvMeFollow2 = null;
    target.tvFollowMe2 = null;
    target.tvOpenNow = null;
    target.ivClose = null;
    target.llOpenVip = null;

    // Each anonymous listener captured the fragment, so it is removed from its view before the
    // binder's reference is dropped. This leaves no path from a surviving view back to the
    // fragment.
    viewIvNews.setOnClickListener(null);
    viewIvNews = null;
    viewIvMenu.setOnClickListener(null);
    viewIvMenu = null;
    viewIvAvatar.setOnClickListener(null);
    viewIvAvatar = null;
    viewTvNackname.setOnClickListener(null);
    viewTvNackname = null;
    viewTvMeFollow.setOnClickListener(null);
    viewTvMeFollow = null;
    viewTvFollowMe.setOnClickListener(null);
    viewTvFollowMe = null;
    viewLlFav.setOnClickListener(null);
    viewLlFav = null;
    viewLlOrder.setOnClickListener(null);
    viewLlOrder = null;
    viewLlDraft.setOnClickListener(null);
    viewLlDraft = null;
    viewRlProduct.setOnClickListener(null);
    viewRlProduct = null;
    viewRlTimeLine.setOnClickListener(null);
    viewRlTimeLine = null;
    viewIvVipEnter.setOnClickListener(null);
    viewIvVipEnter = null;
    viewTvOpenVip.setOnClickListener(null);
    viewTvOpenVip = null;
    viewTvMeFollow2.setOnClickListener(null);
    viewTvMeFollow2 = null;
    viewTvFollowMe2.setOnClickListener(null);
    viewTvFollowMe2 = null;
    viewTvOpenNow.setOnClickListener(null);
    viewTvOpenNow = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
