/*
 * Wraps an OkGo request callback with a centred loading dialog: onStart shows it, onFinish
 * dismisses it, and onError shows a network-failure toast after the base handling. convertResponse
 * returns the raw body text cast to T, so subclasses work only with T as String.
 */
package com.peltanix.time.http.callback;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.peltanix.time.R;
import com.peltanix.time.utils.DensityUtils;
import com.peltanix.time.utils.ToastUtil;

/**
 * 请求期间显示加载框，结果是返回的字符串，出错时提示
 */
public abstract class DialogCallback<T> extends AbsCallback<T> {

    private final Dialog dialog;

    public DialogCallback(Activity activity) {
        dialog = new Dialog(activity, R.style.dialog2);
        dialog.setContentView(R.layout.dialog_loading);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Both sizes are given in dp and turned into pixels for this screen through DensityUtils.
        attributes.height = DensityUtils.dp2px(activity, 130);
        attributes.width = DensityUtils.dp2px(activity, 180);
        window.setGravity(Gravity.CENTER);
        // Touches outside are ignored, which leaves onFinish to dismiss the dialog.
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        dialog.show();
    }

    @SuppressWarnings("unchecked")
    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        // The body is read as a String; because the cast is unchecked, a T other than String fails
        // with a ClassCastException where the result is used, not here.
        return (T) response.body().string();
    }

    @Override
    public void onError(Response<T> response) {
        super.onError(response);
        ToastUtil.toastShow("网络连接失败，请稍后重试");
    }

    @Override
    public void onFinish() {
        dialog.dismiss();
    }
}
