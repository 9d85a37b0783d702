/*
 * Previews a template: the title and the required photo count come from the intent extras, and
 * initData fetches the template by the id extra to show its cover. The use button forwards the
 * same extras to MakeH5Activity.
 */
package com.peltanix.time.ui.webview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.peltanix.time.R;
import com.peltanix.time.base.BaseActivity;
import com.peltanix.time.http.Urls;
import com.peltanix.time.http.callback.DialogCallback;
import com.peltanix.time.utils.ToastUtil;

/**
 * 多页模板预览，"使用此模板"带着同样的参数进入MakeH5Activity
 */
public class PreviewActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_preview;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("name"));
        ((TextView) findViewById(R.id.tv_num)).setText("共需" + getIntent().getIntExtra("num", 0) + "张照片");
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_use).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The id is read with getStringExtra, so the caller must put it as a String; an int extra
        // under id would send null.
        OkGo.<String>post(Urls.BASE_URL + "onepageTemplet/getById.do").tag(this)
                .params("id", getIntent().getStringExtra("id"))
                .execute(new DialogCallback<String>(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject json = JSON.parseObject(response.body().toString());
                        // Parsed as a plain JSONObject rather than a bean; "0000" shows
                        // data.templetCover, and any other code toasts returnMsg.
                        if (json.getString("returnCode").equals("0000")) {
                            Glide.with(PreviewActivity.this).load(json.getJSONObject("data").getString("templetCover"))
                                    .into((ImageView) findViewById(R.id.iv_cover));
                        } else {
                            ToastUtil.toastShow(json.getString("returnMsg"));
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_use:
                // Forwards getIntent().getExtras() unchanged, so MakeH5Activity receives the same
                // id, name and num.
                jumpTo(MakeH5Activity.class, getIntent().getExtras());
                break;
        }
    }
}
