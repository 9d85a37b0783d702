/*
 * Sends a WeChat pay request and routes the result back to a caller-supplied callback. init
 * creates the single instance and registers the app id, and getInstance returns it. doPay checks
 * the client and the seven parameters before sending a PayReq. onResp, fed by the entry activity
 * named in the class note, maps the SDK code to onSuccess, onCancel or onError and then drops the
 * callback, so one payment's callback is held at a time.
 */
package com.peltanix.time.pay.weixin;

import android.content.Context;
import android.text.TextUtils;

import com.peltanix.time.bean.WeChatPayInfo;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付，结果由 wxapi.WXPayEntryActivity 交回 onResp
 */
public class WXPay {

    /**
     * 未安装微信或版本过低
     */
    private static final int NO_OR_LOW_WX = 1;
    /**
     * 支付参数错误
     */
    private static final int ERROR_PAY_PARAM = 2;
    /**
     * 支付失败
     */
    private static final int ERROR_PAY = 3;

    private static WXPay mWXPay;
    private final IWXAPI mWXApi;
    private WXPayResultCallBack mCallback;

    public interface WXPayResultCallBack {
        void onSuccess();

        void onError(int error_code);

        void onCancel();
    }

    private WXPay(Context context, String wxAppId) {
        mWXApi = WXAPIFactory.createWXAPI(context, wxAppId);
        mWXApi.registerApp(wxAppId);
    }

    public static void init(Context context, String wxAppId) {
        mWXPay = new WXPay(context, wxAppId);
    }

    /**
     * Returns null until init has run, so init must come first.
     */
    public static WXPay getInstance() {
        return mWXPay;
    }

    public IWXAPI getWXApi() {
        return mWXApi;
    }

    public void doPay(WeChatPayInfo.DataBean payInfo, WXPayResultCallBack callback) {
        mCallback = callback;
        // The client is checked first: if it is absent, or its supported API level is below the
        // pay SDK level, the callback gets NO_OR_LOW_WX and nothing is sent.
        if (!mWXApi.isWXAppInstalled() || mWXApi.getWXAppSupportAPI() < Build.PAY_SUPPORTED_SDK_INT) {
            callback.onError(NO_OR_LOW_WX);
            return;
        }
        // A null or empty value in any of the seven fields gives ERROR_PAY_PARAM, since
        // TextUtils.isEmpty treats null and an empty string alike.
        if (TextUtils.isEmpty(payInfo.getAppid()) || TextUtils.isEmpty(payInfo.getPartnerid())
                || TextUtils.isEmpty(payInfo.getPrepayid()) || TextUtils.isEmpty(payInfo.getPackageValue())
                || TextUtils.isEmpty(payInfo.getNoncestr()) || TextUtils.isEmpty(payInfo.getTimestamp())
                || TextUtils.isEmpty(payInfo.getSign())) {
            callback.onError(ERROR_PAY_PARAM);
            return;
        }
        PayReq req = new PayReq();
        req.appId = payInfo.getAppid();
        req.partnerId = payInfo.getPartnerid();
        req.prepayId = payInfo.getPrepayid();
        req.packageValue = payInfo.getPackageValue();
        req.nonceStr = payInfo.getNoncestr();
        req.timeStamp = payInfo.getTimestamp();
        req.sign = payInfo.getSign();
        mWXApi.sendReq(req);
    }

    /**
     * 微信返回的结果：0 成功，-2 取消，其余失败
     */
    public void onResp(int errCode) {
        if (mCallback == null) {
            return;
        }
        // Example: errCode 0 calls onSuccess, -2 calls onCancel, and -1 or any other value calls
        // onError(ERROR_PAY).
        if (errCode == 0) {
            mCallback.onSuccess();
        } else if (errCode == -2) {
            mCallback.onCancel();
        } else {
            mCallback.onError(ERROR_PAY);
        }
        // Cleared after one result, so a repeated or late onResp is stopped by the null check
        // above.
        mCallback = null;
    }
}
