/*
 * Shows one activity's detail: initView configures the WebView and reads the "id" extra, then
 * initData posts that id to the single-activity endpoint. On a "0000" reply it fills the header
 * and content titles, creation time, cover picture and a WebView with the activity's HTML body.
 * Other return codes show the server message, and a failed request shows a fixed retry message.
 */
package com.peltanix.time.ui.movement;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.peltanix.time.R;
import com.peltanix.time.base.BaseActivity;
import com.peltanix.time.bean.ActivityDetailBean;
import com.peltanix.time.http.Urls;
import com.peltanix.time.utils.ToastUtil;

public class MovementDetail2Activity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Taken as-is from the intent's "id" extra and sent unchanged as the request's id parameter.
     */
    String id;
    @BindView(R.id.tv_new_title)
    TextView tvNewTitle;
    @BindView(R.id.tv_news_time)
    TextView tvNewsTime;
    @BindView(R.id.tv_rich_text)
    WebView tvRichText;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    private String html;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news2_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields to this activity.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        WebSettings webSettings =   tvRichText.getSettings();
        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings.setDomStorageEnabled(true);
        // Skips the cache so every load fetches the content again.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // With wide viewport, the page is laid out at its viewport width and zoomed out to fit the
        // screen.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setBlockNetworkImage(false);
        webSettings.setDisplayZoomControls(false);

        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void initData() {
        OkGo.<String>post(Urls.ACTIVITY_SINGLE).tag(this)
                .params("id",id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ActivityDetailBean bean = JSON.parseObject(response.body().toString(), ActivityDetailBean.class);
                        if (bean.getReturnCode().equals("0000")) {
                            ActivityDetailBean.DataBean dataBean = bean.getData();
                            Glide.with(MovementDetail2Activity.this).load(dataBean.getImgUrl()).into(ivPic);
                            // Caps each image at the view's width, with height:auto keeping its
                            // aspect ratio.
                            String htmlUnit = "<html><body><style> img{ max-width:100%; height:auto;}</style>"+dataBean.getText()+"</body></html>";
                            // Adds a viewport meta tag that pins the width to the device width and
                            // turns off user scaling, then nests htmlUnit inside a second body.
                            String pageHtml = "<html><header><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no" + ">" + "<style type=\"text/css\"> </style>" +
                                    "</header><body>" + htmlUnit + "</body></html>";
                            // A null base URL makes the WebView treat the page as about:blank; the
                            // string is passed as UTF-8 text/html.
                            tvRichText.loadDataWithBaseURL(null, pageHtml, "text/html", "utf-8", null);
                            tvNewTitle.setText(dataBean.getTitle());
                            tvNewsTime.setText(dataBean.getCreateTime());
                            // The same title appears in the header bar and above the content.
                            tvTitle.setText(dataBean.getTitle());
                        }else {
                            // Appending "" turns a null message into the text "null" rather than
                            // passing null.
                            ToastUtil.toastShow(bean.getReturnMsg() + "");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtil.toastShow("网络连接失败，请稍后重试");
                    }
                });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
