/*
 * Loads and shows the user or member agreement text. The type comes from
 * RegisterActivity.procotolType, a static that the launching screen sets before opening this one.
 * It chooses the title, where 1 gives 会员协议 and any other value gives 用户协议, and it is also sent as
 * the request's type. On a "0000" reply the content is rendered as HTML into tvContent; otherwise
 * the server message is toasted.
 */
package com.peltanix.time.ui.register;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.peltanix.time.R;
import com.peltanix.time.base.BaseActivity;
import com.peltanix.time.bean.AgreementBean;
import com.peltanix.time.http.Urls;
import com.peltanix.time.utils.ToastUtil;

/**
 * 用户协议（procotolType 0）/ 会员协议（1）
 */
public class AgreementActivity extends BaseActivity {

    private TextView tvContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(RegisterActivity.procotolType == 1 ? "会员协议" : "用户协议");
        tvContent = findViewById(R.id.tv_content);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        OkGo.<String>post(Urls.GET_AGREEMENT).tag(this)
                .params("type", RegisterActivity.procotolType)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        AgreementBean bean = JSON.parseObject(response.body().toString(), AgreementBean.class);
                        if (bean.getReturnCode().equals("0000")) {
                            // Html.fromHtml turns the markup into styled text; no movement method
                            // is set, so links in it are not clickable.
                            tvContent.setText(Html.fromHtml(bean.getData().getContent()));
                        } else {
                            ToastUtil.toastShow(bean.getReturnMsg());
                        }
                    }
                });
    }
}
