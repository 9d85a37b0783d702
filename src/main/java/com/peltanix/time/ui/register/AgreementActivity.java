package com.peltanix.time.ui.register;

import com.peltanix.time.http.Urls;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.peltanix.time.R;
import com.peltanix.time.base.BaseActivity;
import com.peltanix.time.bean.AgreementBean;
import com.peltanix.time.utils.ToastUtil;

/**
 * 用户协议（procotolType 0）/ 会员协议（1）
 */
public class AgreementActivity extends BaseActivity {

    private WebView wv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_detail;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(RegisterActivity.procotolType == 1 ? "会员协议" : "用户协议");
        wv = findViewById(R.id.wv);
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
                            String html = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\"></head><body>"
                                    + bean.getData().getContent() + "</body></html>";
                            wv.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                        } else {
                            ToastUtil.toastShow(bean.getReturnMsg());
                        }
                    }
                });
    }
}
