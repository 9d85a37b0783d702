/*
 * Registers a new account from a phone number, SMS code and password. The send-code button reuses
 * LoginActivity.sendCode with this screen's fields. The agreement link sets procotolType to 0 and
 * opens AgreementActivity. register validates the input before posting to Urls.REGIST and closes
 * the screen on success.
 */
package com.peltanix.time.ui.register;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.peltanix.time.R;
import com.peltanix.time.base.BaseActivity;
import com.peltanix.time.bean.SimpleBean;
import com.peltanix.time.http.Urls;
import com.peltanix.time.utils.ToastUtil;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    //协议类型 0：用户协议 1：会员协议
    public static int procotolType;

    private EditText etPhone;
    private EditText etCode;
    private EditText etPassword;
    private TextView tvSendCode;
    private CheckBox cbAgree;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("注册");
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        etPassword = findViewById(R.id.et_password);
        tvSendCode = findViewById(R.id.tv_send_code);
        cbAgree = findViewById(R.id.cb_agree);
        tvSendCode.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_agreement).setOnClickListener(this);
        findViewById(R.id.tv_register).setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_send_code:
                LoginActivity.sendCode(this, etPhone, tvSendCode);
                break;
            case R.id.tv_agreement:
                // AgreementActivity reads this static when it opens, so it must be set before
                // jumpTo; 0 selects the user agreement.
                procotolType = 0;
                jumpTo(AgreementActivity.class);
                break;
            case R.id.tv_register:
                register();
                break;
        }
    }

    private void register() {
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        // The password is left untrimmed, as in LoginActivity, so the same text is sent at
        // registration and at login.
        String password = etPassword.getText().toString();
        // The empty-field check runs before the agreement check, so blank fields give the field
        // message even when the box is unchecked.
        if (phone.equals("") || code.equals("") || password.equals("")) {
            ToastUtil.toastShow("请填写手机号、验证码和密码");
            return;
        }
        // The request is sent only while cbAgree is ticked.
        if (!cbAgree.isChecked()) {
            ToastUtil.toastShow("请阅读并同意用户协议");
            return;
        }
        OkGo.<String>post(Urls.REGIST).tag(this)
                .params("phone", phone)
                .params("code", code)
                .params("password", password)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        SimpleBean bean = JSON.parseObject(response.body().toString(), SimpleBean.class);
                        // One toast covers both outcomes: the fixed success text on "0000" and the
                        // server message otherwise. Only success closes the screen, so the typed
                        // values remain for a retry.
                        ToastUtil.toastShow(bean.getReturnCode().equals("0000") ? "注册成功，请登录" : bean.getReturnMsg());
                        if (bean.getReturnCode().equals("0000")) {
                            finish();
                        }
                    }
                });
    }
}
