/*
 * Paged list of drafts. `getListData` posts `mPage` to `Urls.GET_DRAFT` and parses the reply with
 * fastjson into `DraftListBean`. It then replaces `mList` on page 1 or appends to it, feeding a
 * `BaseQuickAdapter` with load-more. Pull-to-refresh, and a successful delete or republish, reset
 * `mPage` to 1 and reload; load-more increments it first. Each row offers manage, delete after
 * confirmation and republish. Tapping a row fills `OrderParamsBean`'s static fields and opens
 * `ShowH5Activity`.
 */
package com.peltanix.time.ui.mine;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.peltanix.time.R;
import com.peltanix.time.base.BaseSwipeRefreshActivity;
import com.peltanix.time.bean.DraftListBean;
import com.peltanix.time.bean.OrderParamsBean;
import com.peltanix.time.bean.SimpleBean;
import com.peltanix.time.http.Urls;
import com.peltanix.time.http.callback.DialogCallback;
import com.peltanix.time.ui.webview.MakeH5Activity;
import com.peltanix.time.ui.webview.ShowH5Activity;
import com.peltanix.time.utils.DialogUtil;
import com.peltanix.time.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class DraftActivity extends BaseSwipeRefreshActivity implements BaseQuickAdapter.RequestLoadMoreListener{

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;


    /**
     * One-based page number sent as `pageNum`. `getListData`'s callback reads it when the reply
     * arrives, not when the request was made, to choose between replace and append.
     */
    private int mPage = 1;
    /**
     * On page 1 this field is replaced by the server's list object. `setNewData` hands that same
     * object to the adapter so the two stay in step.
     */
    List<DraftListBean.DataBean.RecordListBean> mList;
    BaseQuickAdapter mAdapter;

    @Override
    protected void initView() {
        super.initView();

        tvTitle.setText("草稿箱");
        mList = new ArrayList<>();
        mRecycleview.setLayoutManager(new LinearLayoutManager(this));
        mRecycleview.setHasFixedSize(true);
        // Footer view the adapter shows while a further page loads.
        SimpleLoadMoreView view = new SimpleLoadMoreView();
        mAdapter = new BaseQuickAdapter<DraftListBean.DataBean.RecordListBean, BaseViewHolder>(R.layout.item_draft,mList) {
            @Override
            protected void convert(BaseViewHolder holder, final DraftListBean.DataBean.RecordListBean item) {
                holder.setText(R.id.tv_creat_time,"创建时间：" + item.getCreateTime());
                holder.setText(R.id.tv_title, item.getProductName());
                ImageView imageView = holder.getView(R.id.iv_cover);
                // Glide is tied to this activity, so image loads follow its lifecycle.
                Glide.with(DraftActivity.this).load(item.getProductCover()).into(imageView);
                holder.getView(R.id.tv_manager).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the editor with `parent` 1 and the draft's id, cover and name as
                        // extras. The row tap below passes `parent` 0 instead.
                        Intent intent = new Intent(DraftActivity.this,MakeH5Activity.class);
                        intent.putExtra("parent",1);
                        intent.putExtra("h5id",item.getId());
                        intent.putExtra("cover",item.getProductCover());
                        intent.putExtra("name",item.getProductName());
                        startActivity(intent);
                    }
                });

                holder.getView(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping `tv_share` shows a confirmation through `DialogUtil`. Only the
                        // second listener acts, calling `deleteWork`; the first leaves the list
                        // unchanged.
                        DialogUtil.showToastDialog(DraftActivity.this, "是否删除？删除后将无法找回", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                deleteWork(item.getId());
                            }
                        });

                    }
                });

                holder.getView(R.id.tv_print).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // `tv_print` republishes this draft; on success the list reloads from page
                        // 1.
                        rePublish(item.getId());
                    }
                });

            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Static fields on `OrderParamsBean` hold the chosen draft globally and are set
                // before `ShowH5Activity` starts. The int id becomes a string by concatenation,
                // for example 57 becomes "57".
                OrderParamsBean.productionId = "" + mList.get(position).getId();
                OrderParamsBean.pageNum = mList.get(position).getPageNum();

                OrderParamsBean.productionName = mList.get(position).getProductName();
                OrderParamsBean.productionCover = mList.get(position).getProductCover();

                Intent intent = new Intent(DraftActivity.this, ShowH5Activity.class);
                intent.putExtra("parent",0);
                intent.putExtra("id",mList.get(position).getId());
                intent.putExtra("title",mList.get(position).getProductName());
                startActivity(intent);
            }
        });
        mAdapter.setLoadMoreView(view);
        // Registers this activity's `onLoadMoreRequested` to fire when `mRecycleview` scrolls to
        // its end.
        mAdapter.setOnLoadMoreListener(this,mRecycleview);
        mRecycleview.setAdapter(mAdapter);

    }

    @Override
    protected void initData() {
        getListData();
    }

    @Override
    protected void onRefresh() {
        // Resetting to 1 makes the reply replace `mList` rather than append to it.
        mPage = 1;
        getListData();
    }


    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request, so the reply sees `mPage` above 1 and appends.
        mPage++;
        getListData();
    }

    private void getListData(){
        OkGo.<String>post(Urls.GET_DRAFT)
                .tag(this)
                .params("pageNum",mPage)
                .execute(new DialogCallback<String>(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Both the refresh indicator and the load-more footer are stopped,
                        // whichever of the two started the request.
                        refreshCompleted();
                        mAdapter.loadMoreComplete();
                        DraftListBean bean = JSON.parseObject(response.body().toString(),DraftListBean.class);
                        // "0000" is the success code; anything else shows the server message and
                        // ends load-more.
                        if(bean.getReturnCode().equals("0000")){
                            List<DraftListBean.DataBean.RecordListBean> list = bean.getData().getRecordList();
                            if(list !=null && list.size() >= 0){
                                // Page 1 hands the adapter the new list object. Later pages are
                                // appended in place with no duplicate filtering.
                                if(mPage ==1) {
                                    mList = list;
                                    mAdapter.setNewData(mList);
                                    mAdapter.notifyDataSetChanged();
                                }else{
                                    mList.addAll(list);
                                    mAdapter.notifyDataSetChanged();
                                }
                                // A page shorter than 10 ends load-more. Example: page 3 returning
                                // 7 records appends them and stops. A full page of 10 keeps
                                // load-more on, and an empty next page (0 < 10) then ends it.
                                if(list.size()<10){
                                    mAdapter.loadMoreEnd();
                                }
                            }
                        }else{
                            ToastUtil.toastShow(bean.getReturnMsg());
                            mAdapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Errors also end load-more and stop the refresh indicator, so neither
                        // keeps spinning after a failed request.
                        super.onError(response);
                        mAdapter.loadMoreEnd();
                        refreshCompleted();
                    }
                });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_draft;
    }


    /**
     * Posts the draft id to `Urls.DELETE_WORK`. On "0000" it reloads from page 1 so the removed
     * row disappears; otherwise it toasts the server message.
     */
    private void deleteWork(int id){
        OkGo.<String>post(Urls.DELETE_WORK)
                .tag(this)
                .params("id",id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        SimpleBean bean = JSON.parseObject(response.body().toString(),SimpleBean.class);
                        if(bean.getReturnCode().equals("0000")){
                            mPage = 1;
                            getListData();
                        }else{
                            ToastUtil.toastShow(bean.getReturnMsg());
                        }
                    }

                });
    }

    /**
     * Same flow as `deleteWork`, posting the id to `Urls.REPUBLISH` and reloading page 1 on
     * success.
     */
    private void rePublish(int id){
        OkGo.<String>post(Urls.REPUBLISH)
                .tag(this)
                .params("id",id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        SimpleBean bean = JSON.parseObject(response.body().toString(),SimpleBean.class);
                        if(bean.getReturnCode().equals("0000")){
                            mPage = 1;
                            getListData();
                        }else{
                            ToastUtil.toastShow(bean.getReturnMsg());
                        }
                    }

                });
    }

}
