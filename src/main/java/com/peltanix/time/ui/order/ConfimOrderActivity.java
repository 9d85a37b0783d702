/*
 * Runs an order-confirmation screen. It fills in product, page count and unit price from the
 * static OrderParamsBean fields for a fresh purchase, or from a serialized order passed under
 * "order" for a repeat purchase. The user then adjusts quantity, picks a coupon and an address
 * through result-returning activities, and chooses Alipay or WeChat. modifyOrderNum combines
 * quantity, price and coupon into the displayed total. Submitting posts OrderParamsBean plus local
 * fields, then hands the server reply either to the Alipay SDK on a worker thread, which reports
 * back through mHandler, or to WXPay.
 */
package com.peltanix.time.ui.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.peltanix.time.R;
import com.peltanix.time.base.BaseActivity;
import com.peltanix.time.bean.AddressListBean;
import com.peltanix.time.bean.CouponListBean;
import com.peltanix.time.bean.DefaultAddBean;
import com.peltanix.time.bean.OrderListBean;
import com.peltanix.time.bean.OrderParamsBean;
import com.peltanix.time.bean.OrderResultBean;
import com.peltanix.time.bean.SimpleBean;
import com.peltanix.time.bean.WeChatPayInfo;
import com.peltanix.time.http.Urls;
import com.peltanix.time.http.callback.DialogCallback;
import com.peltanix.time.pay.weixin.WXPay;
import com.peltanix.time.ui.coupon.CouponActivity;
import com.peltanix.time.ui.main.MainActivity;
import com.peltanix.time.utils.AuthResult;
import com.peltanix.time.utils.PayResult;
import com.peltanix.time.utils.ToastUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Map;

public class ConfimOrderActivity extends BaseActivity {


    @BindView(R.id.iv_ruduce)
    ImageView ivRuduce;
    @BindView(R.id.tv_goods_num)
    TextView tvGoodsNum;
    @BindView(R.id.iv_add)
    ImageView ivAdd;

    @BindView(R.id.tv_cart_num)
    TextView tvCartNum;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tl_title)
    RelativeLayout tlTitle;
    @BindView(R.id.ll_selected_address)
    LinearLayout llSelectedAddress;
    @BindView(R.id.tv_consignee)
    TextView tvConsignee;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_order)
    ImageView ivOrder;
    @BindView(R.id.tv_order_name)
    TextView tvOrderName;
    @BindView(R.id.tv_page_num)
    TextView tvPageNum;
    @BindView(R.id.tv_style)
    TextView tvStyle;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @BindView(R.id.tv_mark)
    EditText tvMark;
    @BindView(R.id.tv_carriage)
    TextView tvCarriage;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_summit)
    TextView tvSummit;
    @BindView(R.id.cb_ali)
    ImageView cbAli;
    @BindView(R.id.cb_wexin)
    ImageView cbWexin;
    @BindView(R.id.tv_add_address)
    TextView tvAddAddress;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    /**
     * Request code for the coupon picker; onActivityResult tells the two pickers apart only by
     * these codes.
     */
    private static final int REQUESTCODE = 1;
    private static final int ADDRESS_REQUESTCODE = 100;
    /**
     * Quantity, kept at 1 or more by the reduce button; a repeat purchase overwrites it with the
     * old order's count.
     */
    private int orderNum = 1;
    OrderListBean.DataBean.RecordListBean orderBean;
    /**
     * Subtracted once from the whole total, not per item; stays 0 until a coupon comes back from
     * CouponActivity.
     */
    float couponValue = 0;
    /**
     * Sent as-is with the order, so it is an empty string whenever no coupon was picked.
     */
    String couponId = "";
    float price;
    /**
     * -1 means no address yet, and addOrder refuses to submit while it holds. It is set by the
     * default-address request, the address picker or the repeated order.
     */
    public int addressId = -1;
    public static boolean isBack; //从确认订单进入优惠券界面或地址列表时置为true
    /**
     * Besides the sent payType, this value also decides how addOrder parses the server's reply.
     */
    public int payType = 2;  //2支付宝 3微信
    private String purchesRemark = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confim_order;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        tvTitle.setText("确认订单");

        // Whether an order object was passed decides which source fills the screen.
        orderBean = (OrderListBean.DataBean.RecordListBean) getIntent().getSerializableExtra("order");
        if (orderBean == null) { //不是从再次购买过来的，是正常购买
            // Relies on OrderParamsBean.simpleBean having been set before this screen is opened.
            price = (float) OrderParamsBean.simpleBean.getPrice();
            tvStyle.setText(OrderParamsBean.simpleBean.getSampleName());
            // Falls back to productionName when the user-entered title is null or empty.
            if (OrderParamsBean.title == null || OrderParamsBean.title.equals("")){
                tvOrderName.setText(OrderParamsBean.productionName);
            }else {
                tvOrderName.setText(OrderParamsBean.title);
            }

            tvPageNum.setText(OrderParamsBean.pageNumMax+"页");
            Glide.with(ConfimOrderActivity.this).load(OrderParamsBean.simpleBean.getImgUrl()).into(ivOrder);

            tvOrderPrice.setText("￥" +price);

            // Only fresh purchases ask the server for a default address; repeat purchases reuse
            // the old order's addressId.
            getDefafultAddress();
        } else {
            initAgainBuyData();
        }

        // Runs after both branches, so price and orderNum are already set when the first total is
        // computed.
        modifyOrderNum();
        cbAli.setSelected(true);
    }

    /**
     * PayTask.payV2 blocks until the payment UI finishes, so it runs on its own thread. Its result
     * map travels back in a Message to mHandler, whose handleMessage runs on the main thread,
     * where the UI may be touched.
     */
    private void pay(final String orderInfo) {
        //必须异步调用
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(ConfimOrderActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.e("msp", result.toString());
                Log.e("支付宝", orderInfo + "");

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;

                Log.e("支付宝", msg.obj.toString());
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Only status "9000" leads anywhere (to MainActivity); any other status leaves
                    // the user here with no message.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        jumpTo(MainActivity.class);
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(ConfimOrderActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()),
                                Toast.LENGTH_SHORT).show();

                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(ConfimOrderActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()),
                                Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    /**
     * Copies the earlier order into the static OrderParamsBean fields that addOrder sends, turning
     * numeric ids into strings by concatenation. The purchase count copied here is overwritten
     * again by modifyOrderNum.
     */
    private void initAgainBuyData() {

        OrderParamsBean.sampleId = "" + orderBean.getSampleId();
        OrderParamsBean.productionId =  "" + orderBean.getProductionId();
        OrderParamsBean.addressId =   "" + orderBean.getAddressId();
        addressId = orderBean.getAddressId();
        OrderParamsBean.title = orderBean.getTitle();
        OrderParamsBean.author = orderBean.getAuthor();
        OrderParamsBean.filledTime = orderBean.getFilledTime();
        OrderParamsBean.preface = orderBean.getPreface();
        OrderParamsBean.purchesCount =  "" + orderBean.getPurchesCount();
        OrderParamsBean.purchesRemark =  orderBean.getPurchesRemark();

        // With an old count of 3, the first modifyOrderNum shows "x3" and three times the old unit
        // price.
        orderNum = orderBean.getPurchesCount();

        Glide.with(ConfimOrderActivity.this).load(orderBean.getSampleinfourl()).into(ivOrder);
        tvOrderName.setText(orderBean.getProductName());
        ToastUtil.toastShow(""+orderBean.getProductName());
        llSelectedAddress.setVisibility(View.VISIBLE);
        tvOrderPrice.setText("￥" + orderBean.getSampleinfomoney());
        tvPageNum.setText(orderBean.getPageNum() + "页");
        tvMark.setText(""+orderBean.getPurchesRemark());
        // The old order's sample price becomes the unit price for all later totals.
        price = orderBean.getSampleinfomoney();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.ll_coupon, R.id.tv_add_address, R.id.tv_summit, R.id.iv_add, R.id.ll_selected_address, R.id.ll_ali_pay, R.id.ll_weChat_pay,R.id.iv_ruduce})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add:
                orderNum += 1;
                modifyOrderNum();

                break;
            case R.id.iv_back:
                finish();
                break;
            // Decrements first, then clamps. At 1 a press gives 0, which is reset to 1 with a
            // toast, and the early return skips modifyOrderNum, so the display stays as it was.
            case R.id.iv_ruduce:
                orderNum -= 1;
                if (orderNum < 1) {
                    orderNum = 1;
                    ToastUtil.toastShow("数量至少为1");
                    return;
                }
                modifyOrderNum();
                break;
            case R.id.ll_coupon:
                isBack = true;
                startActivityForResult(new Intent(ConfimOrderActivity.this, CouponActivity.class), REQUESTCODE);

                break;
            // Has no break, so it falls through and opens the same address picker as the
            // selected-address row.
            case R.id.tv_add_address:

            case R.id.ll_selected_address:
                isBack = true;
                startActivityForResult(new Intent(ConfimOrderActivity.this, AddressListActivity.class), ADDRESS_REQUESTCODE);
                break;
            case R.id.tv_summit:
                // The remark is read only at submit time, so edits are picked up just before the
                // request.
                OrderParamsBean.purchesRemark =""+ tvMark.getText().toString().trim();
                addOrder();
                break;

            case R.id.ll_ali_pay:   //支付宝支付
                payType = 2;
                cbAli.setSelected(true);
                cbWexin.setSelected(false);

                break;
            case R.id.ll_weChat_pay:   //微信支付
                payType = 3;
                cbAli.setSelected(false);
                cbWexin.setSelected(true);

                break;
        }
    }

    /**
     * The address check happens before any request is built. The request sends the addressId field
     * rather than OrderParamsBean.addressId, and payType tells the server which payment string to
     * prepare.
     */
    private void addOrder() {

        if (addressId == -1){
            ToastUtil.toastShow("请选择收货地址");
            return;
        }

        OkGo.<String>post(Urls.ADD_ORDER)
                .tag(this)
                .params("couponId", couponId)
                .params("sampleId", OrderParamsBean.sampleId)
                .params("productionId", OrderParamsBean.productionId)
                .params("addressId", addressId)
                .params("title", OrderParamsBean.title)
                .params("author", OrderParamsBean.author)
                .params("filledTime", OrderParamsBean.filledTime)
                .params("preface", OrderParamsBean.preface)
                .params("purchesCount", OrderParamsBean.purchesCount)
                .params("purchesRemark", OrderParamsBean.purchesRemark)
                .params("payType", payType)

                .execute(new DialogCallback<String>(this) {
                    @Override
                    public void onSuccess(Response<String> response) {

                        // Alipay reply: returnCode "0000" stores the order id and passes the
                        // signed pay string to pay(); any other code shows the server's message.
                        if (payType == 2){
                            OrderResultBean resultBean = JSON.parseObject(response.body().toString(), OrderResultBean.class);
                            if (resultBean.getReturnCode().equals("0000")){
                                //申请成功
                                OrderParamsBean.orderId = ""+resultBean.getData().getOrderId();
                                pay(resultBean.getData().getPayString());

                            }else {
                                ToastUtil.toastShow(resultBean.getReturnMsg());
                            }
                        }else {  //wei'xin
                            // WeChat reply is parsed into a different bean; only code 0 starts
                            // payment, and other codes give the user no feedback.
                            WeChatPayInfo weChatPayInfo = JSON.parseObject(response.body().toString(), WeChatPayInfo.class);
                            if (weChatPayInfo.getCode() == 0){
                                weChatPay(weChatPayInfo.getData());
                            }
                        }

                    }
                });
    }


    private void weChatPay(WeChatPayInfo.DataBean dataBean) {
        // The WeChat app id comes from each order's server reply rather than from a constant.
        String appId = dataBean.getAppid();

        WXPay.init(getApplicationContext(), appId);  //要在支付前调用
        // Success opens MainActivity and closes this screen; errors and cancel only show a toast
        // and leave the order screen open.
        WXPay.getInstance().doPay(dataBean, new WXPay.WXPayResultCallBack() {

            @Override
            public void onSuccess() {
                jumpTo(MainActivity.class);
                ToastUtil.toastShow("微信支付成功");
                finish();
            }

            @Override
            public void onError(int error_code) {
                // Codes 1 to 3 each get their own toast; any other code is silent.
                switch (error_code) {
                    case 1:
                        Toast.makeText(getApplication(), "未安装微信或微信版本过低", Toast.LENGTH_SHORT).show();
                        break;
                    case 2:
                        Toast.makeText(getApplication(), "参数错误", Toast.LENGTH_SHORT).show();
                        break;
                    case 3:
                        Toast.makeText(getApplication(), "支付失败", Toast.LENGTH_SHORT).show();
                        break;
                }
            }

            @Override
            public void onCancel() {
                Toast.makeText(getApplication(), "支付取消", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Both pickers are handled only when they return data, so backing out without a choice changes
     * nothing. The result code itself is not checked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && requestCode == REQUESTCODE) {
            CouponListBean.DataBean coupon = (CouponListBean.DataBean) data.getSerializableExtra("coupon");
            // A new coupon replaces any earlier one, and the total is recomputed at once.
            couponValue = coupon.getCouponValue();
            couponId ="" +coupon.getId();
            tvCoupon.setText("-￥" + couponValue);

            modifyOrderNum();//计算总价
        }
        if (data != null && requestCode == ADDRESS_REQUESTCODE) {
            AddressListBean.DataBean.RecordListBean dataBean = (AddressListBean.DataBean.RecordListBean) data.getSerializableExtra("address");

            llSelectedAddress.setVisibility(View.VISIBLE);
            tvAddress.setText(dataBean.getReceiverAddress() + dataBean.getLocal());
            tvConsignee.setText(dataBean.getReceiverName());
            tvTel.setText(""+dataBean.getMobilePhone());
            // Stored both as a string in OrderParamsBean and as the int field; addOrder sends the
            // int field.
            OrderParamsBean.addressId =""+ dataBean.getId();

            addressId = dataBean.getId();
            // Hides the add-address prompt, which the default-address request may have shown.
            tvAddAddress.setVisibility(View.GONE);
        }
    }

    /**
     * Refreshes both quantity labels and the total. The total is quantity times unit price minus
     * the coupon, rounded half-up to two decimals and floored at zero.
     */
    public void modifyOrderNum() {
        tvGoodsNum.setText("x" + orderNum);


        tvCartNum.setText("" + orderNum);

        // Example: 3 × 19.9 − 5 gives about 54.7, with float error such as 54.69999…; 1 × 3 − 5
        // gives −2.
        double v = orderNum * price - couponValue;
        // Rounding to two places removes the float noise, so 54.69999… is shown as 54.7.
        BigDecimal bigDecimal = new BigDecimal(v).setScale(2, RoundingMode.HALF_UP);
        double total = bigDecimal.doubleValue();
        // A coupon worth more than the order yields 0 rather than a negative price.
        total = total < 0 ? 0 : total;

        tvTotal.setText("￥" + total);
        // Keeps the quantity string sent by addOrder in step with the quantity on screen.
        OrderParamsBean.purchesCount = ""+orderNum;
    }

    /**
     * 获取默认地址
     */
    private void getDefafultAddress() {
        // The reply is parsed twice: first as SimpleBean to read the return code, then as
        // DefaultAddBean for the address data.
        OkGo.<String>post(Urls.GET_DEFAULT_ADDRES)
                .tag(this)
                .execute(new DialogCallback<String>(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body().toString();
                        SimpleBean simpleBean = JSON.parseObject(json, SimpleBean.class);

                        if (simpleBean.getReturnCode().equals("0000")) {
                            DefaultAddBean defaultAddBean = JSON.parseObject(json, DefaultAddBean.class);
                            llSelectedAddress.setVisibility(View.VISIBLE);
                            DefaultAddBean.DataBean dataBean = defaultAddBean.getData();

                            // A null creation time is treated as "no default address", so
                            // addressId stays -1 and the add-address prompt is shown.
                            if (dataBean.getCreateTime() != null) {
                                tvAddress.setText("收货地址：" + dataBean.getReceiverAddress() + dataBean.getLocal());
                                tvTel.setText(""+dataBean.getMobilePhone());
                                addressId = dataBean.getId();

                                tvConsignee.setText("收货人：" + dataBean.getReceiverName());
                            } else {
                                tvAddAddress.setVisibility(View.VISIBLE);
                            }

                        } else {

                            tvAddAddress.setVisibility(View.VISIBLE);
                            ToastUtil.toastShow(simpleBean.getReturnMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        tvAddAddress.setVisibility(View.VISIBLE);
                    }
                });
    }
}
