/*
 * Lets the user create a new timeline, or edit or delete an existing one, by choosing a name and a
 * background track. The parent extra read in initView picks the mode, and every click branch
 * checks that field again; in edit mode the id, track URL and names come from the same intent. A
 * track is chosen through MusicActivity, and onActivityResult then updates musicUrl and the shown
 * track name. Saving or deleting posts a form to the server and closes the screen only when the
 * reply's return code is "0000"; otherwise the server's message is toasted.
 */
package com.peltanix.time.ui.timeline;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.peltanix.time.R;
import com.peltanix.time.base.BaseActivity;
import com.peltanix.time.bean.SimpleBean;
import com.peltanix.time.http.Urls;
import com.peltanix.time.ui.music.MusicActivity;
import com.peltanix.time.utils.DialogUtil;
import com.peltanix.time.utils.SPUtils;
import com.peltanix.time.utils.ToastUtil;

public class EditTlActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_add)
    TextView tv_add;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.lin_music)
    RelativeLayout lin_music;
    @BindView(R.id.bt_ok)
    Button bt_ok;
    @BindView(R.id.et_music)
    TextView et_music;
    @BindView(R.id.tv_title)
    TextView tv_title;
    //1：新建 2：编辑
    private int parent;
    /**
     * Starts empty so the save check treats the track as not chosen until edit-mode data or a pick
     * from MusicActivity fills it.
     */
    private String musicUrl="";
    /**
     * Server id of the timeline being edited; it stays 0 in create mode and is sent only by
     * updateTime and deleteTime.
     */
    private int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {

        //初始化值
        Intent intent = getIntent();
        // A missing extra yields 0, which takes the edit branch below, while onViewClicked acts
        // only on 1 or 2, so callers should pass one of those.
        parent = intent.getIntExtra("parent",0);
        if (parent==1){
            // In create mode there is nothing to delete, so the delete control is hidden.
            tv_add.setVisibility(View.GONE);
            tv_title.setText("新建时光轴");
        }else {
            tv_title.setText("编辑时光轴");
            id = intent.getIntExtra("id",0);
            musicUrl=intent.getStringExtra("musicurl");
            et_name.setText(intent.getStringExtra("name"));
            // Puts the cursor after the prefilled name so typing appends to it.
            et_name.setSelection(et_name.getText().length());
            et_music.setText(intent.getStringExtra("musicname"));
        }
    }

    @OnClick({R.id.tv_add, R.id.iv_back, R.id.lin_music,R.id.bt_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                if (parent==1){
                    finish();
                }else if(parent==2){
                    // Deletion needs confirmation: the first listener does nothing, and only the
                    // second runs deleteTime.
                    DialogUtil.showToastDialog(EditTlActivity.this, "是否删除？删除后将无法找回", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteTime();
                        }
                    });
                }

                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.lin_music:
                Intent intent = new Intent(this,MusicActivity.class);
                // Request code 1 must match the check in onActivityResult, or the chosen track is
                // ignored.
                intent.putExtra("parent",2);
                startActivityForResult(intent,1);
                break;
            case R.id.bt_ok:
                // Both fields are required; for example, a name of "Trip" with musicUrl still ""
                // shows the toast and sends nothing.
                if (musicUrl.equals("")||et_name.getText().toString().equals("")){
                    ToastUtil.toastShow("请输入时光轴名称和选择背景音乐");
                }else {
                    if (parent==1){
                        addTime();
                    }else if(parent==2){
                        updateTime();
                    }

                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only request 1 with result code 1, which is Activity.RESULT_FIRST_USER rather
        // than RESULT_OK (-1), so the picker must set that code.
        if (requestCode == 1 && resultCode == 1) {
            if (data != null) {
                String musicname = data.getStringExtra("name");
                // The shown track name and the stored URL are replaced together, so they reach the
                // server as a matching pair.
                musicUrl = data.getStringExtra("music");
                et_music.setText(musicname);
            }
        }
    }

    private void addTime() {
        // The creating user's id comes from stored preferences and defaults to "" when none is
        // saved.
        String userid = SPUtils.getValue(this,"userid","");
        String url = Urls.ADD_TIMELINE;
        // Tagging the request with this activity lets OkGo cancel it by tag; finish() runs only
        // inside onSuccess, so a failed request leaves the form open.
        OkGo.<String>post(url)
                .params("userId", userid)
                .params("timelineName", et_name.getText().toString())
                .params("musicUrl", musicUrl)
                .params("musicName", et_music.getText().toString())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        SimpleBean simpleBean = JSON.parseObject(response.body().toString(), SimpleBean.class);
                        // "0000" is the success code; any other code leaves the form open and
                        // shows the server's message.
                        if (simpleBean.getReturnCode().equals("0000")){
                            finish();
                        }else {
                            ToastUtil.toastShow(simpleBean.getReturnMsg());
                        }

                    }
                });
    }

    private void updateTime() {
        String url = Urls.UPDATE_TIMELIST;
        // Identifies the row by the id from the intent instead of the user id, and sends the same
        // name and track fields as addTime.
        OkGo.<String>post(url)
                .params("id", id)
                .params("timelineName", et_name.getText().toString())
                .params("musicUrl", musicUrl)
                .params("musicName", et_music.getText().toString())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        SimpleBean simpleBean = JSON.parseObject(response.body().toString(), SimpleBean.class);
                        if (simpleBean.getReturnCode().equals("0000")){
                            finish();
                        }else {
                            ToastUtil.toastShow(simpleBean.getReturnMsg());
                        }

                    }
                });
    }

    private void deleteTime() {
        String url = Urls.DELETE_TIMELISTS;
        // Only the id is needed to delete; the reply is handled the same way as for add and
        // update.
        OkGo.<String>post(url)
                .params("id", id)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        SimpleBean simpleBean = JSON.parseObject(response.body().toString(), SimpleBean.class);
                        if (simpleBean.getReturnCode().equals("0000")){
                            finish();
                        }else {
                            ToastUtil.toastShow(simpleBean.getReturnMsg());
                        }

                    }
                });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        // Layout holding the views that EditTlActivity_ViewBinding looks up by id.
        return R.layout.activity_edit_tl;
    }

}
