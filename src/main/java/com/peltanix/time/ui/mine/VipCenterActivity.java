/*
 * Shows the membership center: a plan list from the server, the user's name, avatar and expiry
 * text, and a choice of two payment channels. getVipInfo fills mList and the adapter. Tapping a
 * row sets type to the row index plus one and marks that row selected, and convert turns the
 * selected row into the shown price. The next button checks that a plan is chosen and the
 * agreement is ticked, then requests an order for type. The Alipay result comes back through
 * mHandler from a worker thread in pay, while WeChat goes through weChatPay; both success paths
 * store type under "vipType".
 */
package com.peltanix.time.ui.mine;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.peltanix.time.R;
import com.peltanix.time.base.BaseActivity;
import com.peltanix.time.bean.VipTyoeBean;
import com.peltanix.time.bean.WeChatPayInfo;
import com.peltanix.time.http.Urls;
import com.peltanix.time.pay.weixin.WXPay;
import com.peltanix.time.ui.register.AgreementActivity;
import com.peltanix.time.ui.register.RegisterActivity;
import com.peltanix.time.utils.AuthResult;
import com.peltanix.time.utils.GlideHelper;
import com.peltanix.time.utils.PayResult;
import com.peltanix.time.utils.SPUtils;
import com.peltanix.time.utils.ToastUtil;
import com.peltanix.time.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会员中心
 */

public class VipCenterActivity extends BaseActivity {


    /**
     * ButterKnife fills these from the layout in VipCenterActivity_ViewBinding; each id must exist
     * in the layout or the binding constructor throws.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tl_title)
    RelativeLayout tlTitle;
    @BindView(R.id.iv_cover)
    CircleImageView ivCover;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_is_vip)
    TextView tvIsVip;
    @BindView(R.id.tv_pay_num)
    TextView tvPayNum;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.ll_ali_pay)
    LinearLayout llAliPay;
    @BindView(R.id.ll_weChat_pay)
    LinearLayout llWeChatPay;
    @BindView(R.id.tv_cancel_autopay)
    TextView tvCancelAutopay;
    @BindView(R.id.cb_ali)
    ImageView cbAli;
    @BindView(R.id.cb_wexin)
    ImageView cbWexin;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    /**
     * Created in initView around mList; getVipInfo later swaps its contents with setNewData.
     */
    BaseQuickAdapter mAdapter;
    /**
     * Plan rows currently shown. It starts as the empty list handed to the adapter and is then
     * reassigned to the server list in getVipInfo, so the click listener's indexes and selected
     * flags act on the same objects the adapter binds.
     */
    List<VipTyoeBean.DataBean.PurchaseVipTypeVOsBean> mList;
    /**
     * Holds only the indicator of the most recently bound row; convert overwrites it on every
     * bind, so it does not track the selected row.
     */
    ImageView ivType;
    /**
     * Last parsed plan response, kept even when its return code is not "0000"; null before the
     * first response arrives.
     */
    VipTyoeBean vipTyoeBean;
    /**
     * Message.what values that mHandler switches on; pay sends SDK_PAY_FLAG with the Alipay result
     * map as obj.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    //支付宝
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            // The no-argument Handler is tied to the Looper of the thread that creates the
            // activity, so this runs there even though pay sends from a worker thread. Other what
            // values are ignored.
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */

                    String resultInfo = payResult.getResult();//同步返回需要验证的信息
                    // Only "9000" stores the chosen plan. Any other status leaves the preference
                    // untouched, shows no message and keeps the screen open.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        SPUtils.putValue(VipCenterActivity.this, "vipType", type);
                    }

                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    // Success needs both status "9000" and result code "200"; every other pair
                    // shows the failure toast, and the auth code is appended either way.
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(VipCenterActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(VipCenterActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Chosen plan as sent in the vipType parameter. It is -1 until a row is tapped, then the row
     * position plus one: tapping the first row gives 1 and the third gives 3. tv_next refuses
     * anything below 1.
     */
    private int type = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_center;
    }

    @Override
    protected void initView() {
        // The name falls back to a single space when no "userName" preference exists; the avatar
        // starts from the stored picture and is replaced by the server image once getVipInfo
        // succeeds.
        tvTitle.setText("会员中心");
        tvName.setText(SPUtils.getValue(this, "userName", " "));
        GlideHelper.load(SPUtils.getValue(this, "userpicture", ""), ivCover);
        // Alipay starts marked to match payType's initial value of 2; after that only the
        // ll_ali_pay and ll_weChat_pay clicks keep the two indicators and payType in step.
        cbAli.setSelected(true);
        mList = new ArrayList<>();
        mRecycleview.setLayoutManager(new LinearLayoutManager(this));
        mRecycleview.setHasFixedSize(true);
        mAdapter = new BaseQuickAdapter<VipTyoeBean.DataBean.PurchaseVipTypeVOsBean, BaseViewHolder>(R.layout.item_vip, mList) {

            @Override
            protected void convert(BaseViewHolder holder, VipTyoeBean.DataBean.PurchaseVipTypeVOsBean bean) {
                holder.setText(R.id.tv_time, bean.getTypeName());
                holder.setText(R.id.tv_price, "¥" + bean.getMoney());
                ivType = holder.getView(R.id.iv_vip_type);
                // A selected row also writes its price into tvPayNum, so after a tap the rebind of
                // the chosen row updates the total. Unselected rows never touch tvPayNum, so it
                // keeps its last value when nothing is selected.
                if (bean.isSelected()) {
                    ivType.setSelected(true);
                    tvPayNum.setText("¥" + bean.getMoney());
                } else {
                    ivType.setSelected(false);
                }
            }
        };

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every flag is cleared before one is set, so exactly one row stays selected.
                // notifyDataSetChanged then rebinds all rows, which clears the old indicator and
                // lets tvPayNum pick up the new price. Example: tapping position 1 sets type to 2
                // and selects that row.
                type = position + 1;
                for (int j = 0; j < mList.size(); j++) {
                    mList.get(j).setSelected(false);
                }
                mList.get(position).setSelected(true);
                mAdapter.notifyDataSetChanged();
            }
        });
        mRecycleview.setAdapter(mAdapter);

        getVipInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume, so coming back to this screen reloads the expiry text and
        // plans. The new list replaces mList and the adapter contents, while type keeps its
        // previous value.
        getVipInfo();
    }

    private void getVipInfo(){
        // tag(this) groups the request under this activity for OkGo's cancel-by-tag; the body is
        // parsed with fastjson into VipTyoeBean.
        OkGo.<String>post(Urls.GET_VIPTYPE).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                vipTyoeBean = JSON.parseObject(response.body().toString(), VipTyoeBean.class);
                // Only return code "0000" updates the screen; any other code leaves the previous
                // contents in place.
                if (vipTyoeBean.getReturnCode().equals("0000")) {
                    tvIsVip.setText("" + vipTyoeBean.getData().getVipEndtimeStr());
                    Glide.with(VipCenterActivity.this).load(vipTyoeBean.getData().getImg()).into(ivCover);
                    // mList is reassigned before setNewData so the click listener indexes the list
                    // the adapter now shows.
                    mList = vipTyoeBean.getData().getPurchaseVipTypeVOs();
                    mAdapter.setNewData(mList);
                }
            }

        });
    }
    // 2 = 支付宝, 3 = 微信
    public int payType = 2;

    @Override
    protected void initData() {
    }

    @OnClick({R.id.iv_back, R.id.iv_cover, R.id.cb_ali, R.id.tv_next, R.id.cb_wexin, R.id.cb_agree, R.id.ll_ali_pay, R.id.ll_weChat_pay, R.id.tv_cancel_autopay, R.id.tv_agreement})
    public void onViewClicked(View view) {
        // Every click id wired in the ViewBinding arrives here; ids without a case below pass
        // through the switch with no effect.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            //支付宝
            case R.id.ll_ali_pay:
                // payType follows the channel indicator. A value of 2 routes tv_next to
                // getPayString and 3 to getWxPayString, and each of those requests sends the
                // matching number as paymethodType.
                payType = 2;
                cbAli.setSelected(true);
                cbWexin.setSelected(false);
                break;
            //微信
            case R.id.ll_weChat_pay:
                payType = 3;
                cbAli.setSelected(false);
                cbWexin.setSelected(true);
                break;
            case R.id.tv_agreement:
                // The static field is written before startActivity, so its value is already set
                // when the agreement screen starts.
                RegisterActivity.procotolType = 1;
                startActivity(new Intent(this, AgreementActivity.class));
                break;
            case R.id.tv_next:
                // The checks run in order: first a plan must be chosen, then the agreement must be
                // ticked. Either failure shows a toast and sends no request. Any payType other
                // than 2 goes to the WeChat request.
                if (type < 1) {
                    ToastUtil.toastShow("请选择开通会员类型");
                    return;
                }

                if (!cbAgree.isChecked()) {
                    ToastUtil.toastShow("请同意会员协议");
                    return;
                }
                if (payType == 2) {
                    getPayString();
                } else {
                    getWxPayString();
                }
                break;
        }
    }

    /**
     * payV2 blocks until the Alipay flow returns, so it runs on a new thread. The result map is
     * then handed to mHandler instead of touching views from here.
     */
    private void pay(final String payString) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(VipCenterActivity.this);
                Map<String, String> result = alipay.payV2(payString, true);
                Log.e("msp", result.toString());
                Log.e("支付宝", "" + payString);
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

    /**
     * 微信支付
     */
    private void weChatPay(WeChatPayInfo.DataBean wxPayInfo) {

        //微信id
        String appid = wxPayInfo.getAppid();
        //初始化微信参数
        WXPay.init(getApplicationContext(), appid);
        // init runs before getInstance on every payment, using the app id from this server
        // response. On success the plan is stored under "vipType" and the screen closes.
        WXPay.getInstance().doPay(wxPayInfo, new WXPay.WXPayResultCallBack() {
            @Override
            public void onSuccess() {
                SPUtils.putValue(VipCenterActivity.this, "vipType", type);
                ToastUtil.toastShow("微信支付成功");
                finish();
            }

            @Override
            public void onError(int error_code) {
                // Error codes 1 to 3 each show their own toast; any other code shows nothing.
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
     * 得到支付宝所需要的信息
     */
    private void getPayString() {
        // Requests an Alipay order for the chosen plan. The body must hold data.payString; a
        // missing key or malformed JSON throws JSONException, which is printed, and no payment
        // starts.
        OkGo.<String>post(Urls.OPEN_VIP)
                .params("paymethodType", 2)
                .params("vipType", type)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            JSONObject data = jsonObject.getJSONObject("data");
                            String payString = data.getString("payString");
                            pay(payString);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取微信支付消息
     */
    private void getWxPayString() {
        OkGo.<String>post(Urls.OPEN_VIP)
                .params("paymethodType", 3)
                .params("vipType", type)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        WeChatPayInfo wxpayInfo = JSON.parseObject(response.body().toString(), WeChatPayInfo.class);
                        // The WeChat payment starts only when code is 0; any other code ends with
                        // no toast.
                        if (wxpayInfo.getCode() == 0) {
                            weChatPay(wxpayInfo.getData());
                        }
                    }
                });
    }
}
