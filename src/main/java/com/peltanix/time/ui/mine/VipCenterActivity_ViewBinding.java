/*
 * Connects VipCenterActivity's fields and click handling to its inflated views. The constructor
 * finds sixteen views by id under the given root, casts each to its field's type and stores it on
 * the activity. For ten of them it also installs a click listener that forwards to onViewClicked,
 * and it keeps those views so the listener can be removed later. unbind reverses both steps and
 * works only once per binding.
 */
package com.peltanix.time.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltanix.time.R;
import com.peltanix.time.view.CircleImageView;

/**
 * One instance per bound activity; it holds the activity only until unbind.
 */
public class VipCenterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private VipCenterActivity target;

  /**
   * Views that received a click listener, kept so unbind can detach it after the activity's own
   * fields have been nulled.
   */
  private View ivBackView;
  private View ivCoverView;
  private View cbAgreeView;
  private View tvCancelAutopayView;
  private View tvAgreementView;
  private View cbAliView;
  private View llAliPayView;
  private View cbWexinView;
  private View llWeChatPayView;
  private View tvNextView;

  @UiThread
  public VipCenterActivity_ViewBinding(VipCenterActivity target) {
    // Searches from the window's decor view, so any id anywhere in the activity window can be
    // found; the layout must already be in the window for the lookups below to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipCenterActivity_ViewBinding(final VipCenterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting the description string when the id is
    // absent, and castView throws when the view is not of the stated class. A layout mismatch
    // therefore fails here rather than leaving a null field for later.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops clicks that arrive before its re-enable has run on the main
    // thread, so rapid double taps reach onViewClicked once. The clicked view is passed on so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without a click handler are found and cast in one call and are not kept here, since
    // there is no listener to remove later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tlTitle = Utils.findRequiredViewAsType(source, R.id.tl_title, "field 'tlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_cover, "field 'ivCover' and method 'onViewClicked'");
    target.ivCover = Utils.castView(view, R.id.iv_cover, "field 'ivCover'", CircleImageView.class);
    ivCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIsVip = Utils.findRequiredViewAsType(source, R.id.tv_is_vip, "field 'tvIsVip'", TextView.class);
    target.tvPayNum = Utils.findRequiredViewAsType(source, R.id.tv_pay_num, "field 'tvPayNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cb_agree, "field 'cbAgree' and method 'onViewClicked'");
    target.cbAgree = Utils.castView(view, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    cbAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_autopay, "field 'tvCancelAutopay' and method 'onViewClicked'");
    target.tvCancelAutopay = Utils.castView(view, R.id.tv_cancel_autopay, "field 'tvCancelAutopay'", TextView.class);
    tvCancelAutopayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_ali, "field 'cbAli' and method 'onViewClicked'");
    target.cbAli = Utils.castView(view, R.id.cb_ali, "field 'cbAli'", ImageView.class);
    cbAliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ali_pay, "field 'llAliPay' and method 'onViewClicked'");
    target.llAliPay = Utils.castView(view, R.id.ll_ali_pay, "field 'llAliPay'", LinearLayout.class);
    llAliPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_wexin, "field 'cbWexin' and method 'onViewClicked'");
    target.cbWexin = Utils.castView(view, R.id.cb_wexin, "field 'cbWexin'", ImageView.class);
    cbWexinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_weChat_pay, "field 'llWeChatPay' and method 'onViewClicked'");
    target.llWeChatPay = Utils.castView(view, R.id.ll_weChat_pay, "field 'llWeChatPay'", LinearLayout.class);
    llWeChatPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The RecyclerView is bound last; initView then gives it its layout manager and adapter.
    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // @CallSuper obliges an overriding subclass to call this. The target is read and cleared
    // first, so a second call throws instead of repeating the work.
    VipCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All sixteen activity fields are nulled so the activity no longer references its views after
    // unbinding.
    target.ivBack = null;
    target.tvTitle = null;
    target.tlTitle = null;
    target.ivCover = null;
    target.tvName = null;
    target.tvIsVip = null;
    target.tvPayNum = null;
    target.cbAgree = null;
    target.tvAgreement = null;
    target.tvCancelAutopay = null;
    target.cbAli = null;
    target.llAliPay = null;
    target.cbWexin = null;
    target.llWeChatPay = null;
    target.tvNext = null;
    target.mRecycleview = null;

    // Listeners are removed through the locally kept views, because the activity's fields were
    // nulled above; each kept view is then dropped.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivCoverView.setOnClickListener(null);
    ivCoverView = null;
    cbAgreeView.setOnClickListener(null);
    cbAgreeView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    tvCancelAutopayView.setOnClickListener(null);
    tvCancelAutopayView = null;
    cbAliView.setOnClickListener(null);
    cbAliView = null;
    llAliPayView.setOnClickListener(null);
    llAliPayView = null;
    cbWexinView.setOnClickListener(null);
    cbWexinView = null;
    llWeChatPayView.setOnClickListener(null);
    llWeChatPayView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
