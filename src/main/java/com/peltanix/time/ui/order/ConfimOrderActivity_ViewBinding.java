/*
 * Binds the views of ConfimOrderActivity's layout into the activity's fields and routes clicks on
 * nine views to its onViewClicked method, then undoes all of it in unbind. The constructor looks
 * up each id under a root view and stores the typed view in the matching target field. For each
 * clickable view it also keeps its own reference, so the listener can be removed later. The
 * binding holds the activity in target from construction until unbind, which may run only once;
 * afterwards the bound fields are null and none of the nine views calls back into the activity.
 */
package com.peltanix.time.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltanix.time.R;

public class ConfimOrderActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets this to null, which is also how a second
   * unbind call is detected.
   */
  private ConfimOrderActivity target;

  /**
   * Kept only so unbind can clear this view's click listener; the other View fields below serve
   * the same purpose.
   */
  private View ivBackView;

  private View llCouponView;

  private View tvAddAddressView;

  private View tvSummitView;

  private View ivAddView;

  private View llSelectedAddressView;

  /**
   * These two views get a click listener but no field on the activity, so this reference is the
   * only one the binding holds.
   */
  private View llAliPayView;

  private View llWeChatPayView;

  private View ivRuduceView;

  @UiThread
  public ConfimOrderActivity_ViewBinding(ConfimOrderActivity target) {
    // Uses the window's decor view as the lookup root, so an id anywhere in the activity's window
    // can be found; the content view must already be set, or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfimOrderActivity_ViewBinding(final ConfimOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source and puts the quoted description in
    // the message; castView then checks the type. If a lookup fails partway, the fields assigned
    // before it stay assigned.
    view = Utils.findRequiredView(source, R.id.iv_ruduce, "field 'ivRuduce' and method 'onViewClicked'");
    target.ivRuduce = Utils.castView(view, R.id.iv_ruduce, "field 'ivRuduce'", ImageView.class);
    ivRuduceView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the main thread re-enables
    // it after the previous one, so a fast double tap yields one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType combines the lookup and the cast for views that need only a field and
    // no listener.
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCartNum = Utils.findRequiredViewAsType(source, R.id.tv_cart_num, "field 'tvCartNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tlTitle = Utils.findRequiredViewAsType(source, R.id.tl_title, "field 'tlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_selected_address, "field 'llSelectedAddress' and method 'onViewClicked'");
    target.llSelectedAddress = Utils.castView(view, R.id.ll_selected_address, "field 'llSelectedAddress'", LinearLayout.class);
    llSelectedAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvConsignee = Utils.findRequiredViewAsType(source, R.id.tv_consignee, "field 'tvConsignee'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.ivOrder = Utils.findRequiredViewAsType(source, R.id.iv_order, "field 'ivOrder'", ImageView.class);
    target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tvOrderName'", TextView.class);
    target.tvPageNum = Utils.findRequiredViewAsType(source, R.id.tv_page_num, "field 'tvPageNum'", TextView.class);
    target.tvStyle = Utils.findRequiredViewAsType(source, R.id.tv_style, "field 'tvStyle'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
    // tvMark is bound as an EditText, so the view under tv_mark must be editable; a plain TextView
    // there would fail the cast.
    target.tvMark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'tvMark'", EditText.class);
    target.tvCarriage = Utils.findRequiredViewAsType(source, R.id.tv_carriage, "field 'tvCarriage'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_summit, "field 'tvSummit' and method 'onViewClicked'");
    target.tvSummit = Utils.castView(view, R.id.tv_summit, "field 'tvSummit'", TextView.class);
    tvSummitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbAli = Utils.findRequiredViewAsType(source, R.id.cb_ali, "field 'cbAli'", ImageView.class);
    target.cbWexin = Utils.findRequiredViewAsType(source, R.id.cb_wexin, "field 'cbWexin'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_address, "field 'tvAddAddress' and method 'onViewClicked'");
    target.tvAddAddress = Utils.castView(view, R.id.tv_add_address, "field 'tvAddAddress'", TextView.class);
    tvAddAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon' and method 'onViewClicked'");
    target.llCoupon = Utils.castView(view, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    llCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    // Only the method is named in the description, since no field receives these views; they are
    // bound for clicks alone.
    view = Utils.findRequiredView(source, R.id.ll_ali_pay, "method 'onViewClicked'");
    llAliPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_weChat_pay, "method 'onViewClicked'");
    llWeChatPayView = view;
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
    // Reading target into a local before clearing this.target makes the check below throw on any
    // later call.
    ConfimOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each of the 25 fields assigned in the constructor, so the activity no longer refers to
    // the layout's views through them.
    target.ivRuduce = null;
    target.tvGoodsNum = null;
    target.ivAdd = null;
    target.tvCartNum = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tlTitle = null;
    target.llSelectedAddress = null;
    target.tvConsignee = null;
    target.tvTel = null;
    target.tvAddress = null;
    target.ivOrder = null;
    target.tvOrderName = null;
    target.tvPageNum = null;
    target.tvStyle = null;
    target.tvOrderPrice = null;
    target.tvMark = null;
    target.tvCarriage = null;
    target.tvTotal = null;
    target.tvSummit = null;
    target.cbAli = null;
    target.cbWexin = null;
    target.tvAddAddress = null;
    target.llCoupon = null;
    target.tvCoupon = null;

    // Removes the nine listeners, each of which captures the activity, and then drops the view
    // references.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llCouponView.setOnClickListener(null);
    llCouponView = null;
    tvAddAddressView.setOnClickListener(null);
    tvAddAddressView = null;
    tvSummitView.setOnClickListener(null);
    tvSummitView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    llSelectedAddressView.setOnClickListener(null);
    llSelectedAddressView = null;
    llAliPayView.setOnClickListener(null);
    llAliPayView = null;
    llWeChatPayView.setOnClickListener(null);
    llWeChatPayView = null;
    ivRuduceView.setOnClickListener(null);
    ivRuduceView = null;
  }
}
