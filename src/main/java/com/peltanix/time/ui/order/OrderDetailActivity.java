/*
 * Shows one order's details. On data init it posts the order id held in the static
 * OrderParamsBean.orderId, parses the JSON reply with fastjson and fills the bound views. It then
 * picks the status image and the action row from the order status. The reply's id and data are
 * kept in fields that the delete request, the confirm-receipt request and the logistics screen
 * read, so those actions rely on a finished load. Confirming receipt reloads the details, and
 * deleting closes the screen.
 */
package com.peltanix.time.ui.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.peltanix.time.R;
import com.peltanix.time.base.BaseActivity;
import com.peltanix.time.bean.BaseResponseBean;
import com.peltanix.time.bean.OrderDetailBean;
import com.peltanix.time.bean.OrderParamsBean;
import com.peltanix.time.http.Urls;
import com.peltanix.time.http.callback.DialogCallback;
import com.peltanix.time.utils.ToastUtil;

public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_state)
    ImageView ivState;
    @BindView(R.id.tv_consignee)
    TextView tvConsignee;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.iv_order)
    ImageView ivOrder;
    @BindView(R.id.tv_order_name)
    TextView tvOrderName;
    @BindView(R.id.tv_page_num)
    TextView tvPageNum;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @BindView(R.id.tv_goods_num)
    TextView tvGoodsNum;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_delete_order)
    TextView tvDeleteOrder;
    @BindView(R.id.tv_again_buy)
    TextView tvAgainBuy;
    @BindView(R.id.ll_finshed)
    LinearLayout llFinshed;
    @BindView(R.id.tv_remind_send)
    TextView tvRemindSend;
    @BindView(R.id.ll_wait_send)
    LinearLayout llWaitSend;
    @BindView(R.id.tv_stream_detail)
    TextView tvStreamDetail;
    @BindView(R.id.tv_harvest)
    TextView tvHarvest;
    @BindView(R.id.ll_wait_receive)
    LinearLayout llWaitReceive;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_status_hint)
    TextView tvStatusHint;
    @BindView(R.id.tv_coupon_value)
    TextView tvCouponValue;

    /**
     * Order id from the last successful detail reply; it stays at the int default of 0 until then,
     * and deleteOrder and harvest send it as the "id" param.
     */
    int id;
    /**
     * Last parsed order data; it is null until a load succeeds, and the logistics click reads its
     * logistics value from it.
     */
    OrderDetailBean.DataBean data;

    @Override
    protected int getLayoutId() {
        // Layout holding every view named by the @BindView fields; ButterKnife throws if any
        // required one is missing.
        return R.layout.activity_order_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the click handler against this activity's window, so it
        // must come before any field is used.
        ButterKnife.bind(this);

    }

    @Override
    protected void initView() {
        tvTitle.setText("订单详情");
    }

    @Override
    protected void initData() {
        // Also called after a successful confirm-receipt, so the same request and view filling run
        // again and redraw the status views.
        getOrderInfo();
    }

    private void getOrderInfo() {
        // The order comes from the static OrderParamsBean.orderId, not from the intent; the
        // request is tagged with this activity so OkGo can match it by tag.
        PostRequest request = OkGo.<String>post(Urls.ORDER_DETAIL)
                .tag(this)
                .params("id", OrderParamsBean.orderId);
        request.execute(new DialogCallback<String>(this) {
            @Override
            public void onSuccess(Response<String> response) {
                // The body is parsed as OrderDetailBean, and only return code "0000" is treated as
                // success.
                OrderDetailBean bean = JSON.parseObject(response.body().toString(), OrderDetailBean.class);
                if (bean.getReturnCode().equals("0000")) {
                    data = bean.getData();
                    // Stored for the later delete and confirm-receipt requests, which post this
                    // value rather than OrderParamsBean.orderId.
                    id = data.getId();
                    tvOrderTime.setText(data.getCreateTime()+"");
                    tvConsignee.setText("收货人：" + data.getAddress().getReceiverName());
                    tvTel.setText(data.getAddress().getMobilePhone());
                    // The address line joins receiverAddress and local with no separator between
                    // them.
                    tvAddress.setText("收货地址：" + data.getAddress().getReceiverAddress()+data.getAddress().getLocal());
                    tvGoodsNum.setText("x" + data.getPurchesCount());
                    tvPageNum.setText(data.getPageNum() + "页");
                    // With purchesCount 3 and totalMoney 59.9 this reads "共3件商品，合计：¥59.9 ",
                    // trailing space included; the same count shows as "x3" in tvGoodsNum.
                    tvTotal.setText("共" + data.getPurchesCount() + "件商品，合计：\u00a5" + data.getTotalMoney() + " ");
                    tvOrderPrice.setText("￥" + data.getSampleinfomoney());
                    Glide.with(OrderDetailActivity.this).load(data.getSampleinfourl()).into(ivOrder);
                    // The coupon line is made visible only for a value above zero; for zero or
                    // less its visibility stays as the layout sets it.
                    if (data.getCoupon()>0){
                        tvCouponValue.setText("优惠券：-￥"+data.getCoupon());
                        tvCouponValue.setVisibility(View.VISIBLE);
                    }
                    // 0: waiting to ship, 1: waiting to receive, 2: finished, 3: cancelled
                    switch (data.getStatus()) {
                        // Each case sets the hint text, the state background and which action row
                        // shows; a status outside 0 to 3 changes none of them.
                        case 0:
                            tvStatus.setVisibility(View.GONE);
                            llWaitSend.setVisibility(View.VISIBLE);
                            ivState.setBackgroundResource(R.drawable.bg_wait);
                            tvStatusHint.setText("等待发货");
                            break;
                        case 1:
                            tvStatus.setVisibility(View.GONE);
                            ivState.setBackgroundResource(R.drawable.bg_wait);
                            llWaitReceive.setVisibility(View.VISIBLE);
                            tvStatusHint.setText("等待收货");
                            break;
                        // The receive row is hidden here because a reload after confirming receipt
                        // may follow a case 1 pass that made it visible.
                        case 2:
                            tvStatusHint.setText("已完成");
                            tvStatus.setVisibility(View.VISIBLE);
                            llWaitReceive.setVisibility(View.GONE);
                            ivState.setBackgroundResource(R.drawable.bg_finish);
                            llFinshed.setVisibility(View.VISIBLE);
                            break;
                        // A cancelled order reuses the finished row.
                        case 3:
                            tvStatusHint.setText("已取消");
                            tvStatus.setText("已取消");
                            ivState.setBackgroundResource(R.drawable.bg_delect);
                            llFinshed.setVisibility(View.VISIBLE);
                            // The re-buy button is hidden only when logistics is exactly the
                            // string "0".
                            if (data.getLogistics().equals("0")){
                                tvAgainBuy.setVisibility(View.GONE);
                            }
                            break;
                    }
                } else {
                    // A code other than "0000" shows the address view and the server's message,
                    // and all other views keep their earlier content.
                    tvAddress.setVisibility(View.VISIBLE);
                    ToastUtil.toastShow(bean.getReturnMsg());
                }
            }
        });
    }

    /**
     * Six views route here through the binding class's debounced listeners.
     */
    @OnClick({R.id.iv_back, R.id.tv_remind_send, R.id.tv_again_buy, R.id.tv_stream_detail, R.id.tv_harvest, R.id.tv_delete_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_remind_send:
                ToastUtil.toastShow("已提醒发货，请等待");
                break;
            case R.id.tv_again_buy:
                Bundle bundle = new Bundle();
                // Passes on the "order" extra from the launching intent unchanged; if the intent
                // has none, the bundle holds null under that key.
                bundle.putSerializable("order", getIntent().getSerializableExtra("order"));
                jumpTo(ConfimOrderActivity.class, bundle);
                break;
            case R.id.tv_stream_detail:
                Bundle bundle1 = new Bundle();
                // Reads data, so this path depends on a completed detail load.
                bundle1.putString("logistics", data.getLogistics());
                jumpTo(StreamDetailActivity.class, bundle1);
                break;
            case R.id.tv_harvest:
                harvest();
                break;
            case R.id.tv_delete_order:
                deleteOrder();
                break;
        }
    }

    private void deleteOrder() {
        // Posts the stored id; on "0000" it shows a toast and finishes this activity, otherwise it
        // shows the server message and stays.
        PostRequest request = OkGo.<String>post(Urls.DELETE_ORDER)
                .tag(this)
                .params("id", id);
        request.execute(new DialogCallback<String>(this) {
            @Override
            public void onSuccess(Response<String> response) {
                BaseResponseBean bean = JSON.parseObject(response.body().toString(), BaseResponseBean.class);
                if (bean.getReturnCode().equals("0000")) {
                    ToastUtil.toastShow("订单删除成功");
                    finish();
                } else {
                    ToastUtil.toastShow(bean.getReturnMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    private void harvest() {
        // Confirms receipt for the stored id; on success initData reloads the order, so the status
        // switch redraws the screen from the status the server now returns.
        PostRequest request = OkGo.<String>post(Urls.CONFIM_RECEIVER)
                .tag(this)
                .params("id", id);
        request.execute(new DialogCallback<String>(this) {
            @Override
            public void onSuccess(Response<String> response) {
                BaseResponseBean bean = JSON.parseObject(response.body().toString(), BaseResponseBean.class);
                if (bean.getReturnCode().equals("0000")) {
                    ToastUtil.toastShow("已经确认收货");
                    initData();
                } else {
                    ToastUtil.toastShow(bean.getReturnMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }
}
