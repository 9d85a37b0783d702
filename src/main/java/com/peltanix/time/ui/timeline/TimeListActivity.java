/*
 * Shows one timeline: its title, share and moment counts, and a list of moments, each with an
 * image, time, location and a delete action. getList fetches the timeline by the id from the
 * launching intent and refills the adapter. deleteTime and addHour post changes and call getList
 * again on success, so the screen redraws from the server's answer. New moments come from the
 * header's gallery button through PictureSelector (request 188, handled in onActivityResult) or
 * from TakePhoto's takeSuccess. Both upload the picked files through OSSUtils and pass the first
 * returned path to addHour, while TakePhoto is created lazily and receives the activity's create,
 * save-state, result and permission callbacks.
 */
package com.peltanix.time.ui.timeline;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.peltanix.time.R;
import com.peltanix.time.base.BaseActivity;
import com.peltanix.time.bean.SimpleBean;
import com.peltanix.time.bean.TimeListBean;
import com.peltanix.time.http.Urls;
import com.peltanix.time.ui.webview.HourH5Activity;
import com.peltanix.time.utils.DensityUtils;
import com.peltanix.time.utils.DialogUtil;
import com.peltanix.time.utils.OSSUtils;

import java.util.ArrayList;
import java.util.List;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;

/**
 * Implements TakePhoto's result listener and its InvokeListener, so the permission checks
 * TakePhoto triggers come back through invoke and onRequestPermissionsResult.
 */
public class TimeListActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.lin_title)
    LinearLayout lin_title;
    @BindView(R.id.recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.tv_hour)
    TextView tv_hour;
    @BindView(R.id.tv_share)
    TextView tv_share;
    @BindView(R.id.iv_photo)
    ImageView iv_photo;
    /**
     * Built in initView with a header view that holds the add button; it is handed list by
     * reference, and getList replaces both together.
     */
    private BaseQuickAdapter maAdapter;
    /**
     * Moments shown in the list; reassigned from each successful getList response, and item clicks
     * read ids from it by position.
     */
    private List<TimeListBean.DataBean.LabelTwoBean> list = new ArrayList<>();
    /**
     * 音乐路径
     */
    String musicurl;
    /**
     * 音乐名称
     */
    String musicname;
    /**
     * id ;
     */
    private int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 透明状态栏，内容延伸到状态栏下方
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            // setStatusBarColor only exists from API 21, which is why this block sits behind the
            // version check.
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // TakePhoto restores its own saved state here, matching what onSaveInstanceState stores.
        getTakePhoto().onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Inflated with no parent and attached through setHeaderView, so it scrolls above the
        // moments as the adapter's first row.
        View view = LayoutInflater.from(this).inflate(R.layout.item_list_time_head, null);
        view.findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the gallery for exactly one uncompressed image; 188 is the request code
                // onActivityResult checks before starting the upload.
                PictureSelector.create(TimeListActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .minSelectNum(1)
                        .compress(false)
                        .maxSelectNum(1)
                        .forResult(188);
            }
        });
        maAdapter = new BaseQuickAdapter<TimeListBean.DataBean.LabelTwoBean, BaseViewHolder>(R.layout.item_list_time, list) {
            @Override
            protected void convert(BaseViewHolder helper, final TimeListBean.DataBean.LabelTwoBean item) {
                String time = item.getTime();
                // The time field holds parts separated by ';': the first fills tv_time and the
                // second fills tv_time2.
                String[] times = time.split(";");
                helper.setText(R.id.tv_time, times[0]);
                helper.setText(R.id.tv_time2, times[1]);
                helper.setText(R.id.tv_address, item.getImgLocation());
                Glide.with(TimeListActivity.this).load(item.getImgUrl()).into((ImageView) helper.getView(R.id.iv_photo));
                helper.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Of the two listeners, the first does nothing and the second sends
                        // deleteTime with this row's id, which reloads the list on success.
                        DialogUtil.showToastDialog(TimeListActivity.this, "是否删除？删除后将无法找回", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                deleteTime(item.getId());
                            }
                        });

                    }
                });
            }
        };
        maAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens HourH5Activity with the timeline id and the clicked moment's id under
                // "hourid".
                Bundle bundle = new Bundle();
                bundle.putInt("id", id);
                bundle.putInt("hourid", list.get(position).getId());
                jumpTo(HourH5Activity.class, bundle);
            }
        });
        maAdapter.setHeaderView(view);
        recyclerView.setAdapter(maAdapter);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_time_list;
    }

    @Override
    protected void initData() {
        // Read here rather than in onCreate; it is 0 when the intent carries no "id" extra.
        id = getIntent().getIntExtra("id", 0);
        getList(id);
    }

    @OnClick({R.id.iv_back, R.id.tv_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_edit:
                // Forwards the current timeline id, title, and the music from the last getList to
                // EditTlActivity, with parent set to 2.
                Bundle bundle = new Bundle();
                bundle.putInt("id", id);
                bundle.putInt("parent", 2);
                bundle.putString("musicurl", musicurl);
                bundle.putString("musicname", musicname);
                bundle.putString("name",tv_title.getText().toString());
                jumpTo(EditTlActivity.class, bundle);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the foreground, so changes made in EditTlActivity or
        // HourH5Activity show without a manual refresh.
        getList(id);
    }

    private void getList(int id) {
        Log.e("时光轴id", id + "");
        // Tags the request with this activity, letting OkGo cancel it by that tag.
        OkGo.<String>post(Urls.GET_TIME_LIST)//
                .tag(this)//
                .params("id", id)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        // Only returnCode "0000" counts as success; any other code closes the
                        // screen.
                        TimeListBean listBean = JSON.parseObject(response.body().toString(), TimeListBean.class);
                        if (listBean.getReturnCode().equals("0000")) {
                            list = listBean.getData().getLabelTwo();
                            tv_title.setText(listBean.getData().getTimelineName());
                            tv_share.setText(listBean.getData().getSharedNumber()+"次分享");
                            tv_hour.setText(listBean.getData().getHourNumber()+"个时刻");
                            // Kept for the edit button, which forwards the music url and name to
                            // EditTlActivity.
                            musicurl=listBean.getData().getMusicUrl();
                            musicname=listBean.getData().getMusicName();
                            list = listBean.getData().getLabelTwo();
                            // setNewData gives the adapter the same list object that item clicks
                            // read, so positions stay in step.
                            maAdapter.setNewData(list);
                            maAdapter.notifyDataSetChanged();
                        } else {
                            finish();
                        }
                    }
                });
    }

    private void deleteTime(int hourId) {
        OkGo.<String>post(Urls.DELETE_TIMEHOUR)//
                .tag(this)//
                .params("id", hourId)//
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        // Any code other than "0000" is ignored, and the list stays as it was.
                        SimpleBean listBean = JSON.parseObject(response.body().toString(), SimpleBean.class);
                        if (listBean.getReturnCode().equals("0000")) {
                            //成功后，更新列表
                            getList(id);
                        }
                    }
                });
    }


    /**
     * Records an uploaded image as a new moment in this timeline, sending location and time as
     * empty strings.
     */
    private void addHour(String url) {
        OkGo.<String>post(Urls.ADD_TIMEHOUR)//
                .tag(this)//
                .params("imgUrl", url)//
                .params("imgLocation", "")
                .params("imgTime", "")
                .params("timelineId", id)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        SimpleBean listBean = JSON.parseObject(response.body().toString(), SimpleBean.class);
                        if (listBean.getReturnCode().equals("0000")) {
                            //成功后，更新列表
                            getList(id);
                        }
                    }
                });
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // TakePhoto's state is written before super, so it lands in the bundle the system keeps.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * 获取TakePhoto实例
     */
    public TakePhoto getTakePhoto() {
        // Built once on first use; onCreate, onSaveInstanceState and onActivityResult all go
        // through here, so whichever of them runs first creates it.
        if (takePhoto == null) {
            // The proxy from TakePhotoInvocationHandler routes calls through invoke, which checks
            // permissions before TakePhotoImpl acts.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
            // Compression limits: 50 * 1024 = 51200 for size and 800 for pixels.
            CompressConfig config = new CompressConfig.Builder()
                    .setMaxSize(50 * 1024)
                    .setMaxPixel(800)
                    .create();
            takePhoto.onEnableCompress(config, false);
        }
        return takePhoto;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Maps the grant result to a permission type and lets PermissionManager resume the call
        // that invoke saved in invokeParam.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions,
                grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto sees every result first, so its own results reach takeSuccess; the gallery
        // result is then matched by request code 188.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == 188) {
            // Paths of the picked items; since maxSelectNum is 1, this holds a single path.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            List<String> list = new ArrayList<>();
            for (int i = 0; i < selectList.size(); i++) {
                list.add(selectList.get(i).getPath());
            }
            // Loading dialog that cannot be closed by touching outside, so it stays up until the
            // upload callback dismisses it.
            final Dialog dialog = new Dialog(this, R.style.dialog2);
            LayoutInflater inflater = LayoutInflater.from(this);
            View v = inflater.inflate(R.layout.dialog_loading, null);
            dialog.setContentView(v);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.height = DensityUtils.dp2px(TimeListActivity.this, 130);
            params.width = DensityUtils.dp2px(TimeListActivity.this, 180);
            window.setGravity(Gravity.CENTER);
            dialog.setCanceledOnTouchOutside(false);
            // Uploads all paths; the listener receives the uploaded names, and the first one
            // becomes the new moment through addHour.
            new OSSUtils(new OSSUtils.PriorityListener() {
                @Override
                public void refreshPriorityUI(List<String> pathNameList) {
                    dialog.dismiss();
                    String url = pathNameList.get(0);
                    addHour(url);
                }
            }).uploadFiles(list, this, list.size());
            // Shown after the upload has started; the upload callback dismisses it.
            dialog.show();

        }
    }

    @Override
    public void takeSuccess(TResult result) {
        // Same upload flow as the gallery path, but using each image's original path and showing
        // no loading dialog.
        List<TImage> imageList = result.getImages();
        List<String> list = new ArrayList<>();
        for (int i = 0; i < imageList.size(); i++) {
            list.add(imageList.get(i).getOriginalPath());
        }
        new OSSUtils(new OSSUtils.PriorityListener() {
            @Override
            public void refreshPriorityUI(List<String> pathNameList) {
                String url = pathNameList.get(0);
                addHour(url);

            }
        }).uploadFiles(list, this, list.size());
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    /**
     * Null until getTakePhoto first builds it.
     */
    TakePhoto takePhoto;
    /**
     * Set by invoke while a permission answer is pending, then handed to PermissionManager in
     * onRequestPermissionsResult.
     */
    InvokeParam invokeParam;

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // Only a WAIT result is remembered, because that is the case where the call must be
        // resumed after the user answers.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

}
