/*
 * Shows a bundled HTML page in a WebView and, when the page finishes loading, calls its photoShows
 * function with the intent's id and hourid plus the stored user id and token. Page script reaches
 * back through the "android" bridge to open the template picker or to close the screen.
 */
package com.peltanix.time.ui.webview;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.webkit.JavascriptInterface;

import butterknife.BindView;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.peltanix.time.R;
import com.peltanix.time.base.BaseActivity;
import com.peltanix.time.http.Urls;
import com.peltanix.time.ui.template.ADTemplateActivity;
import com.peltanix.time.utils.SPUtils;
import com.peltanix.time.utils.X5WebView;

public class HourH5Activity extends BaseActivity {

    @BindView(R.id.webviews)
    X5WebView webView;

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    @Override
    protected void initView() {
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // The bridge is registered before loadUrl because an interface added to an Android WebView
        // only takes effect on the next page load.
        webView.addJavascriptInterface(new JsInteration(), "android");
        webView.loadUrl("file:///android_asset/animation3/tour.html?base=" + Urls.BASE_URL);
        Intent intent = getIntent();
        int id = intent.getIntExtra("id", 0);
        int hourid = intent.getIntExtra("hourid", 0);

        // For id 5, userid "12", token "abc" and hourid 3 this reads 5,12,'abc',3; only the token
        // is quoted as a JS string.
        String jsArgs = id + "," + SPUtils.getValue(this,"userid","") + ",'" + SPUtils.getValue(this,"token","") + "'," + hourid;



        // The client is set after loadUrl is issued, and onPageFinished re-runs photoShows on each
        // finished load of this WebView.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(final WebView view, String s) {
                super.onPageFinished(view, s);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.loadUrl("javascript:photoShows(" + jsArgs + ")");
                    }
                });
            }
        });

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The WebView is destroyed before the superclass teardown runs.
            webView.destroy();
        }

        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hour_h5;
    }

    public class JsInteration {
        @JavascriptInterface
        public void makebook() {
            Intent intent=new Intent(HourH5Activity.this, ADTemplateActivity.class);
            intent.putExtra("parent",2);
            // Opens the template picker with parent 2 under request code 2.
            startActivityForResult(intent,2);
        }
        @JavascriptInterface
        public void close() {
            finish();
        }
        @JavascriptInterface
        public void share(){

        }
    }
}
