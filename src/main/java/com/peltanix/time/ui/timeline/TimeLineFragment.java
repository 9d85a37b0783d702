/*
 * Lists the user's timelines and offers three actions: organize, add one photo, and create a new
 * timeline. The list is fetched in onResume, not initData, so it reloads each time the fragment
 * comes back to the foreground. A picked photo's path goes to OSSUtils, and the listener opens
 * ShowHourActivity with both the returned URL and the local path. mList is shared by the adapter
 * and the item-click handler and is replaced on each successful load.
 */
package com.peltanix.time.ui.timeline;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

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
import com.peltanix.time.base.BaseFragment;
import com.peltanix.time.bean.TimeLineBean;
import com.peltanix.time.http.Urls;
import com.peltanix.time.utils.OSSUtils;
import com.peltanix.time.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的时光轴（“我的”里的时光轴标签）
 */
public class TimeLineFragment extends BaseFragment implements View.OnClickListener {

    private BaseQuickAdapter mAdapter;
    private List<TimeLineBean.DataBean.FusionInfolistsBean> mList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_timeline;
    }

    @Override
    protected void initView(View view) {
        view.findViewById(R.id.tv_trim).setOnClickListener(this);
        view.findViewById(R.id.tv_add_photo).setOnClickListener(this);
        view.findViewById(R.id.tv_new_timeline).setOnClickListener(this);
        RecyclerView recyclerView = view.findViewById(R.id.recycleview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Each row shows the timeline name and loads the row's picture with Glide into iv_photo.
        mAdapter = new BaseQuickAdapter<TimeLineBean.DataBean.FusionInfolistsBean, BaseViewHolder>(R.layout.item_my_timeline, mList) {
            @Override
            protected void convert(BaseViewHolder helper, TimeLineBean.DataBean.FusionInfolistsBean item) {
                // Concatenating with an empty string yields a String whatever the value is; a null
                // name shows as the text null.
                helper.setText(R.id.tv_name, "" + item.getTimelineName());
                Glide.with(getActivity()).load(item.getPictureUrl()).into((ImageView) helper.getView(R.id.iv_photo));
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Reads the id from mList at the clicked position; this stays in step after a
                // reload because getList gives the same list object to mList and to the adapter.
                bundle.putInt("id", mList.get(position).getId());
                jump(TimeListActivity.class, bundle);
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from TrimActivity, EditTlActivity or
        // TimeListActivity shows fresh data.
        getList();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_trim://整理
                jump(TrimActivity.class);
                break;
            case R.id.tv_add_photo://添加照片
                // One uncompressed image; 188 is the request code checked in onActivityResult.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .minSelectNum(1)
                        .compress(false)
                        .maxSelectNum(1)
                        .forResult(188);
                break;
            case R.id.tv_new_timeline://新建时光轴
                Bundle bundle = new Bundle();
                bundle.putInt("parent", 1);
                jump(EditTlActivity.class, bundle);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only a successful pick for request code 188.
        if (resultCode == Activity.RESULT_OK && requestCode == 188) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Takes the first selection; the picker was limited to exactly one.
            final String path = selectList.get(0).getPath();
            List<String> list = new ArrayList<>();
            list.add(path);
            // path is final so the listener can pass the local file along with the first entry
            // OSSUtils hands back.
            new OSSUtils(new OSSUtils.PriorityListener() {
                @Override
                public void refreshPriorityUI(List<String> pathNameList) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", pathNameList.get(0));
                    bundle.putString("path", path);
                    jump(ShowHourActivity.class, bundle);
                }
            }).uploadFiles(list, getActivity(), list.size());
        }
    }

    /**
     * On success it replaces mList with the server list and passes it to setNewData; any other
     * code only toasts returnMsg and leaves the old rows shown.
     */
    private void getList() {
        OkGo.<String>post(Urls.TIMELINE).tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        TimeLineBean bean = JSON.parseObject(response.body().toString(), TimeLineBean.class);
                        if (bean.getReturnCode().equals("0000")) {
                            mList = bean.getData().getFusionInfolists();
                            mAdapter.setNewData(mList);
                        } else {
                            ToastUtil.toastShow(bean.getReturnMsg());
                        }
                    }
                });
    }
}
