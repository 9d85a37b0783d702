/*
 * Second step of making a work: shows the cover, lets the user pick music, then forwards
 * everything to SubmitActivity as a new work (parent 0). The cover is the cover extra, or the
 * first extra when cover is null or empty.
 */
package com.peltanix.time.ui.webview;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peltanix.time.R;
import com.peltanix.time.base.BaseActivity;
import com.peltanix.time.ui.music.MusicActivity;

/**
 * 制作作品第二步：选背景音乐，再去填写发布信息
 */
public class MakeH5MusicActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvMusic;
    /**
     * Starts empty, so Next sends an empty music value when none was picked and SubmitActivity
     * then leaves musicUrl out.
     */
    private String music = "";
    private String cover;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_make_h5_music;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("选择音乐");
        tvMusic = (TextView) findViewById(R.id.tv_music);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.rl_music).setOnClickListener(this);
        findViewById(R.id.tv_next).setOnClickListener(this);
        //新作品没有封面时用页面传来的第一张照片
        cover = getIntent().getStringExtra("cover");
        if (cover == null || cover.equals("")) {
            cover = getIntent().getStringExtra("first");
        }
        Glide.with(this).load(cover).into((ImageView) findViewById(R.id.iv_cover));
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
            case R.id.rl_music:
                Intent intent = new Intent(this, MusicActivity.class);
                intent.putExtra("parent", 1);
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_next:
                Intent submit = new Intent(this, SubmitActivity.class);
                submit.putExtra("id", getIntent().getIntExtra("id", 0));
                // Read as activityId but written as activityid, the key SubmitActivity reads; a
                // missing extra becomes 0, which SubmitActivity does not send.
                submit.putExtra("activityid", getIntent().getIntExtra("activityId", 0));
                submit.putExtra("name", getIntent().getStringExtra("name"));
                submit.putExtra("cover", cover);
                submit.putExtra("music", music);
                submit.putExtra("parent", 0);
                startActivity(submit);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 1 && data != null) {
            music = data.getStringExtra("music");
            // Shows only the file name: for a/b/song.mp3, lastIndexOf('/') is 3 and substring(4)
            // gives song.mp3; with no slash the whole string is shown.
            tvMusic.setText(music.substring(music.lastIndexOf('/') + 1));
        }
    }
}
