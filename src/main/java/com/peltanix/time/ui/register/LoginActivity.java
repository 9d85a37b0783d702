/*
 * Logs a user in with a phone number plus either a password or an SMS code, switched by byCode.
 * The switch button flips byCode and swaps the password field for the code row. login posts to the
 * endpoint and parameter name of the current mode. On success it stores the returned user data
 * through SPUtils, re-runs App's OkGo setup and opens MainActivity. sendCode is static and
 * package-visible so RegisterActivity can reuse it with its own views.
 */
package com.peltanix.time.ui.register;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.peltanix.time.R;
import com.peltanix.time.app.App;
import com.peltanix.time.base.BaseActivity;
import com.peltanix.time.bean.LoginBean;
import com.peltanix.time.bean.SimpleBean;
import com.peltanix.time.http.Urls;
import com.peltanix.time.ui.main.MainActivity;
import com.peltanix.time.utils.SPUtils;
import com.peltanix.time.utils.TimeCountUtil;
import com.peltanix.time.utils.ToastUtil;

/**
 * 登录：密码登录 / 验证码登录
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private EditText etPhone;
    private EditText etPassword;
    private EditText etCode;
    private LinearLayout llCode;
    private TextView tvSendCode;
    private TextView tvSwitch;
    //true：验证码登录
    private boolean byCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        etPhone = findViewById(R.id.et_phone);
        etPassword = findViewById(R.id.et_password);
        etCode = findViewById(R.id.et_code);
        llCode = findViewById(R.id.ll_code);
        tvSendCode = findViewById(R.id.tv_send_code);
        tvSwitch = findViewById(R.id.tv_switch);
        tvSendCode.setOnClickListener(this);
        tvSwitch.setOnClickListener(this);
        findViewById(R.id.tv_login).setOnClickListener(this);
        findViewById(R.id.tv_register).setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_switch:
                // Visibility and label are derived from the new value each time, so repeated taps
                // alternate; text already typed in the hidden field is kept.
                byCode = !byCode;
                etPassword.setVisibility(byCode ? View.GONE : View.VISIBLE);
                llCode.setVisibility(byCode ? View.VISIBLE : View.GONE);
                tvSwitch.setText(byCode ? "密码登录" : "验证码登录");
                break;
            case R.id.tv_send_code:
                sendCode(this, etPhone, tvSendCode);
                break;
            case R.id.tv_login:
                login();
                break;
            case R.id.tv_register:
                jumpTo(RegisterActivity.class);
                break;
        }
    }

    //发验证码，成功后按钮倒计时；注册页也用
    static void sendCode(Object tag, EditText etPhone, final TextView tvSendCode) {
        // An empty phone number after trimming stops here with a toast and sends nothing; the
        // format is not checked. The tag lets the caller's requests be cancelled together.
        String phone = etPhone.getText().toString().trim();
        if (phone.equals("")) {
            ToastUtil.toastShow("请输入手机号");
            return;
        }
        OkGo.<String>post(Urls.SEND_CODE).tag(tag)
                .params("phone", phone)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        SimpleBean bean = JSON.parseObject(response.body().toString(), SimpleBean.class);
                        if (bean.getReturnCode().equals("0000")) {
                            // The countdown gets 60000 ms in 1000 ms steps, along with the button.
                            // It starts only on a "0000" reply, so a failed send leaves the button
                            // untouched.
                            new TimeCountUtil(60000, 1000, tvSendCode).start();
                        } else {
                            ToastUtil.toastShow(bean.getReturnMsg());
                        }
                    }
                });
    }

    private void login() {
        String phone = etPhone.getText().toString().trim();
        // The code is trimmed but the password is taken as typed, so leading or trailing spaces
        // count as part of it.
        String secret = byCode ? etCode.getText().toString().trim() : etPassword.getText().toString();
        // If either value is empty, the method stops with a toast worded for the current mode.
        if (phone.equals("") || secret.equals("")) {
            ToastUtil.toastShow(byCode ? "请输入手机号和验证码" : "请输入手机号和密码");
            return;
        }
        // The mode picks both the endpoint and the parameter name: code mode sends phone and code
        // to LOGIN_CODE, and password mode sends phone and password to LOGIN_PASSWORD.
        OkGo.<String>post(byCode ? Urls.LOGIN_CODE : Urls.LOGIN_PASSWORD).tag(this)
                .params("phone", phone)
                .params(byCode ? "code" : "password", secret)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LoginBean bean = JSON.parseObject(response.body().toString(), LoginBean.class);
                        if (bean.getReturnCode().equals("0000")) {
                            LoginBean.DataBean data = bean.getData();
                            // userid is stored as text by prefixing "", so 42 becomes "42".
                            SPUtils.putValue(LoginActivity.this, "userid", "" + data.getUserid());
                            SPUtils.putValue(LoginActivity.this, "token", data.getToken());
                            SPUtils.putValue(LoginActivity.this, "userName", data.getUserName());
                            SPUtils.putValue(LoginActivity.this, "userpicture", data.getUserpicture());
                            SPUtils.putValue(LoginActivity.this, "vipType", data.getVipType());
                            // Runs only after all five values are saved.
                            App.instance().initOkGo();
                            // MainActivity is opened before finish, so the login screen leaves the
                            // back stack.
                            jumpTo(MainActivity.class);
                            finish();
                        } else {
                            ToastUtil.toastShow(bean.getReturnMsg());
                        }
                    }
                });
    }
}
