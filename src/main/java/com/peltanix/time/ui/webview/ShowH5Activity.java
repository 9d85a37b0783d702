/*
 * Shows a work in an X5WebView by loading a bundled HTML page and, once it finishes, calling its
 * showWork function with the work id, the stored userid and token, and the API base URL. Print
 * opens PrintingActivity, and the web view is destroyed before the activity.
 */
package com.peltanix.time.ui.webview;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.peltanix.time.R;
import com.peltanix.time.base.BaseActivity;
import com.peltanix.time.http.Urls;
import com.peltanix.time.ui.order.PrintingActivity;
import com.peltanix.time.utils.SPUtils;
import com.peltanix.time.utils.X5WebView;

/**
 * 作品展示页；打开前调用方已把作品写进OrderParamsBean，可直接去印成书
 */
public class ShowH5Activity extends BaseActivity implements View.OnClickListener {

    private X5WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_h5;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_print).setOnClickListener(this);
        webView = (X5WebView) findViewById(R.id.webview);
        // showWork的参数：作品id、userid、token、后台地址，例如 5,1,'ab','http://host/'
        final String jsArgs = getIntent().getIntExtra("id", 0) + "," + SPUtils.getValue(this, "userid", "")
                + ",'" + SPUtils.getValue(this, "token", "") + "','" + Urls.BASE_URL + "'";
        // showWork is defined by the loaded page, so it is called only once the page has finished
        // loading, and again on every later page finish.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String s) {
                super.onPageFinished(view, s);
                view.loadUrl("javascript:showWork(" + jsArgs + ")");
            }
        });
        // Loads the page from the app's assets, which fires onPageFinished above.
        webView.loadUrl("file:///android_asset/show/show.html");
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_print:
                jumpTo(PrintingActivity.class);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Checked for null in case initView never set it; destroy runs before super.onDestroy.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
