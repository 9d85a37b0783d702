/*
 * Edits a work's name, cover, visibility and music and posts them to the update endpoint. The
 * parent extra picks the mode: 1 edits and closes on success, and any other value publishes and
 * returns to MainActivity. cover and music start from the intent, are replaced by the picker and
 * MusicActivity results, and are read only when submit builds the request. musicUrl and activityId
 * are sent only when set.
 */
package com.peltanix.time.ui.webview;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.peltanix.time.R;
import com.peltanix.time.base.BaseActivity;
import com.peltanix.time.bean.SimpleBean;
import com.peltanix.time.http.Urls;
import com.peltanix.time.http.callback.DialogCallback;
import com.peltanix.time.ui.main.MainActivity;
import com.peltanix.time.ui.music.MusicActivity;
import com.peltanix.time.utils.OSSUtils;
import com.peltanix.time.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 作品信息：名称、封面、公开/私密、音乐。parent 0：新作品，保存即发布并回到首页；parent 1：编辑已有作品
 */
public class SubmitActivity extends BaseActivity implements View.OnClickListener {

    private EditText etName;
    private ImageView ivCover;
    private TextView tvMusic;
    private RadioButton rbPrivate;
    /**
     * Only 1 selects edit mode; 0, the default, and any other value behave as publish.
     */
    private int parent;
    private String cover;
    private String music;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        parent = intent.getIntExtra("parent", 0);
        cover = intent.getStringExtra("cover");
        music = intent.getStringExtra("music");
        ((TextView) findViewById(R.id.tv_title)).setText(parent == 1 ? "编辑作品" : "发布作品");
        etName = (EditText) findViewById(R.id.et_name);
        ivCover = (ImageView) findViewById(R.id.iv_cover);
        tvMusic = (TextView) findViewById(R.id.tv_music);
        rbPrivate = (RadioButton) findViewById(R.id.rb_private);
        TextView tvSubmit = (TextView) findViewById(R.id.tv_submit);
        tvSubmit.setText(parent == 1 ? "保存" : "发布");
        tvSubmit.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        ivCover.setOnClickListener(this);
        findViewById(R.id.rl_music).setOnClickListener(this);

        etName.setText(intent.getStringExtra("name"));
        Glide.with(this).load(cover).into(ivCover);
        showMusic();
    }

    @Override
    protected void initData() {
    }

    private void showMusic() {
        if (music != null && !music.equals("")) {
            // Shows the file name only, as x/y/z.mp3 becomes z.mp3; a null or empty value leaves
            // the view's existing text.
            tvMusic.setText(music.substring(music.lastIndexOf('/') + 1));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_cover:
                PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                        .minSelectNum(1)
                        .maxSelectNum(1).compress(true).forResult(188);
                break;
            case R.id.rl_music:
                Intent intent = new Intent(this, MusicActivity.class);
                intent.putExtra("parent", 1);
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    private void submit() {
        // id defaults to 0 when the extra is missing; publicFlag is 0 when the private radio is
        // checked and 1 otherwise.
        PostRequest<String> request = OkGo.<String>post(Urls.UPDATE_PRODUCT).tag(this)
                .params("id", getIntent().getIntExtra("id", 0))
                .params("productName", etName.getText().toString().trim())
                .params("productCover", cover)
                .params("publicFlag", rbPrivate.isChecked() ? 0 : 1);
        //没选新音乐时不带 musicUrl，重新编辑的作品保留原来的音乐
        if (music != null && !music.equals("")) {
            // An empty string, as MakeH5MusicActivity sends when no music was picked, also skips
            // this.
            request.params("musicUrl", music);
        }
        //重新编辑的作品不带活动，不能把原来的活动清掉
        int activityId = getIntent().getIntExtra("activityid", 0);
        // A missing extra reads as 0, and zero or negative ids are not sent.
        if (activityId > 0) {
            request.params("activityId", activityId);
        }
        request.execute(new DialogCallback<String>(this) {
            @Override
            public void onSuccess(Response<String> response) {
                SimpleBean bean = JSON.parseObject(response.body().toString(), SimpleBean.class);
                if (bean.getReturnCode().equals("0000")) {
                    // Edit mode just finishes; publish starts MainActivity with CLEAR_TOP, which
                    // closes the activities above an existing MainActivity in the task, this one
                    // included.
                    if (parent == 1) {
                        ToastUtil.toastShow("保存成功");
                        finish();
                    } else {
                        ToastUtil.toastShow("发布成功");
                        Intent intent = new Intent(SubmitActivity.this, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                } else {
                    ToastUtil.toastShow(bean.getReturnMsg());
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The music and cover results are checked independently; music needs request code 1,
        // result code 1 and non-null data.
        if (requestCode == 1 && resultCode == 1 && data != null) {
            music = data.getStringExtra("music");
            showMusic();
        }
        if (requestCode == 188 && resultCode == RESULT_OK) {
            List<String> paths = new ArrayList<>();
            // Uses the compressed file path because the picker was opened with compress(true).
            paths.add(PictureSelector.obtainMultipleResult(data).get(0).getCompressPath());
            // A loading dialog covers the upload; the listener dismisses it, then stores and shows
            // the new cover.
            final Dialog dialog = new Dialog(this, R.style.dialog2);
            dialog.setContentView(R.layout.dialog_loading);
            dialog.setCanceledOnTouchOutside(false);
            new OSSUtils(new OSSUtils.PriorityListener() {
                @Override
                public void refreshPriorityUI(List<String> urls) {
                    dialog.dismiss();
                    cover = urls.get(0);
                    Glide.with(SubmitActivity.this).load(cover).into(ivCover);
                }
            }).uploadFiles(paths, this, paths.size());
            // Shown after the upload has started; outside touches cannot close it, so the listener
            // or a back press does.
            dialog.show();
        }
    }
}
