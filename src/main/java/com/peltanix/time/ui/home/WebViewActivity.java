/*
 * Shows the page given by the url extra in a WebView under a fixed title, keeps in-page navigation
 * inside the same WebView, and closes when the back icon is tapped. The url is read in initView;
 * initData then applies the settings before loading it.
 */
package com.peltanix.time.ui.home;

import android.graphics.Bitmap;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.peltanix.time.R;
import com.peltanix.time.base.BaseActivity;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    String url;
    @BindView(R.id.wv)
    WebView wv;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_detail;
    }
    @Override
    protected void initView() {
        tvTitle.setText("消息详情");
       // If the extra is absent, url stays null.
       url = getIntent().getStringExtra("url");
    }

    @Override
    protected void initData() {
        initWebSetting();
        initWebview();
    }

    private void initWebview() {
        // initWebSetting runs before this method, so the first load already uses those settings.
        wv.loadUrl(url);

        wv.setFocusable(true);
        //页面内跳转仍在当前WebView中打开
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the new url here and returning true keeps navigation inside this WebView
                // instead of handing it to another app.
                wv.loadUrl(url);
                return true;
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            }
        });
    }

    private void initWebSetting() {
        WebSettings webSettings = wv.getSettings();
        // JavaScript is on; file access, and access from file URLs, is off; built-in zoom is off.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setBuiltInZoomControls(false);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
         finish();
    }
}
