/*
 * Connects OrderDetailActivity's fields to views found by id under a source view, throwing when a
 * required view is missing or has the wrong type. Six of those views also get debounced click
 * listeners that forward to the activity's onViewClicked. The binding keeps those six views so
 * unbind can detach their listeners. unbind clears every field it set and drops the target, and a
 * second call throws.
 */
package com.peltanix.time.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltanix.time.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private OrderDetailActivity target;

  /**
   * Views that carry click listeners, kept only so unbind can remove those listeners.
   */
  private View ivBackView;
  private View tvDeleteOrderView;
  private View tvAgainBuyView;
  private View tvRemindSendView;
  private View tvStreamDetailView;
  private View tvHarvestView;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are looked up as plain View and then cast, so the same reference can be
    // stored for listener removal; the description names both field and method for the error text.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a fast double
    // tap does not send two requests or open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are found and type-checked in one call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
    target.tvConsignee = Utils.findRequiredViewAsType(source, R.id.tv_consignee, "field 'tvConsignee'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.ivOrder = Utils.findRequiredViewAsType(source, R.id.iv_order, "field 'ivOrder'", ImageView.class);
    target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tvOrderName'", TextView.class);
    target.tvPageNum = Utils.findRequiredViewAsType(source, R.id.tv_page_num, "field 'tvPageNum'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete_order, "field 'tvDeleteOrder' and method 'onViewClicked'");
    target.tvDeleteOrder = Utils.castView(view, R.id.tv_delete_order, "field 'tvDeleteOrder'", TextView.class);
    tvDeleteOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_again_buy, "field 'tvAgainBuy' and method 'onViewClicked'");
    target.tvAgainBuy = Utils.castView(view, R.id.tv_again_buy, "field 'tvAgainBuy'", TextView.class);
    tvAgainBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llFinshed = Utils.findRequiredViewAsType(source, R.id.ll_finshed, "field 'llFinshed'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_remind_send, "field 'tvRemindSend' and method 'onViewClicked'");
    target.tvRemindSend = Utils.castView(view, R.id.tv_remind_send, "field 'tvRemindSend'", TextView.class);
    tvRemindSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llWaitSend = Utils.findRequiredViewAsType(source, R.id.ll_wait_send, "field 'llWaitSend'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_stream_detail, "field 'tvStreamDetail' and method 'onViewClicked'");
    target.tvStreamDetail = Utils.castView(view, R.id.tv_stream_detail, "field 'tvStreamDetail'", TextView.class);
    tvStreamDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_harvest, "field 'tvHarvest' and method 'onViewClicked'");
    target.tvHarvest = Utils.castView(view, R.id.tv_harvest, "field 'tvHarvest'", TextView.class);
    tvHarvestView = view;
    // Clicks on this view reach harvest through onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llWaitReceive = Utils.findRequiredViewAsType(source, R.id.ll_wait_receive, "field 'llWaitReceive'", LinearLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvStatusHint = Utils.findRequiredViewAsType(source, R.id.tv_status_hint, "field 'tvStatusHint'", TextView.class);
    target.tvCouponValue = Utils.findRequiredViewAsType(source, R.id.tv_coupon_value, "field 'tvCouponValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of clearing
    // things again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the views.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivState = null;
    target.tvConsignee = null;
    target.tvTel = null;
    target.tvAddress = null;
    target.tvOrderTime = null;
    target.ivOrder = null;
    target.tvOrderName = null;
    target.tvPageNum = null;
    target.tvOrderPrice = null;
    target.tvGoodsNum = null;
    target.tvTotal = null;
    target.tvDeleteOrder = null;
    target.tvAgainBuy = null;
    target.llFinshed = null;
    target.tvRemindSend = null;
    target.llWaitSend = null;
    target.tvStreamDetail = null;
    target.tvHarvest = null;
    target.llWaitReceive = null;
    target.tvStatus = null;
    target.tvStatusHint = null;
    target.tvCouponValue = null;

    // Removing the listeners stops later clicks from reaching an activity whose view fields are
    // now null.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvDeleteOrderView.setOnClickListener(null);
    tvDeleteOrderView = null;
    tvAgainBuyView.setOnClickListener(null);
    tvAgainBuyView = null;
    tvRemindSendView.setOnClickListener(null);
    tvRemindSendView = null;
    tvStreamDetailView.setOnClickListener(null);
    tvStreamDetailView = null;
    tvHarvestView.setOnClickListener(null);
    tvHarvestView = null;
  }
}
