/*
 * Shows a paged, pull-to-refresh list of follow relations and lets each row's button send a follow
 * request. initView picks the title and endpoint from the "type" extra and builds the adapter.
 * initData, onRefresh and onLoadMoreRequested all go through getListData, which posts the current
 * mPage and then either replaces or extends mList. A row's follow button flips its own label and
 * selected state, stores that row's user in the shared userId field, then calls addFollow, which
 * reads the field. Tapping a row opens HomePagectivity with that user's id as a string extra.
 */
package com.peltanix.time.ui.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.peltanix.time.R;
import com.peltanix.time.base.BaseSwipeRefreshActivity;
import com.peltanix.time.bean.FollowsBean;
import com.peltanix.time.http.Urls;
import com.peltanix.time.http.callback.DialogCallback;
import com.peltanix.time.utils.GlideHelper;
import com.peltanix.time.utils.ToastUtil;
import com.peltanix.time.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

//我的关注
public class FollowListActivity extends BaseSwipeRefreshActivity implements BaseQuickAdapter.RequestLoadMoreListener{
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Rows shown by the adapter; replaced by the server list on page 1 and appended to on later
     * pages.
     */
    List<FollowsBean.DataBean.RecordListBean> mList;
    /**
     * Page number sent as pageNum; starts at 1, is reset by onRefresh and goes up by one for each
     * load-more request.
     */
    private int mPage = 1;
    BaseQuickAdapter mAdapter;
    private int id=1;

    /**
     * Endpoint posted by getListData; set once in initView, and left empty if the type extra is
     * outside 0 to 3.
     */
    private String url="";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_follow_list;
    }

    @Override
    protected void initView() {
        super.initView();
        // Types 0 and 2 use ME_FOLLOW, and 1 and 3 use FOLLOW_ME; the pairs differ only in the
        // title. With no extras at all the screen falls back to the FOLLOW_ME list.
        Bundle bundle=getIntent().getExtras();
        if (bundle!=null){
            type=bundle.getInt("type",0);
            if (type==0){
                tvTitle.setText("我的关注");
                url=Urls.ME_FOLLOW;
            }else if (type==1){
                tvTitle.setText("关注我的");
                url=Urls.FOLLOW_ME;
            } else if (type==2){
                tvTitle.setText("他关注的");
                url=Urls.ME_FOLLOW;
            }else if (type==3){
                tvTitle.setText("关注他的");
                url=Urls.FOLLOW_ME;
            }
        }else {
            tvTitle.setText("关注我的");
            url=Urls.FOLLOW_ME;
        }
        mList = new ArrayList<>();
        mRecycleview.setLayoutManager(new LinearLayoutManager(this));
        mRecycleview.setHasFixedSize(true);
        SimpleLoadMoreView loadMoreView = new SimpleLoadMoreView();

        mAdapter = new BaseQuickAdapter<FollowsBean.DataBean.RecordListBean, BaseViewHolder>(R.layout.item_follower, mList) {
            @SuppressLint("ResourceAsColor")
            @Override
            protected void convert(final BaseViewHolder helper, final FollowsBean.DataBean.RecordListBean item) {
                helper.setText(R.id.tv_nackname, ""+item.getNickName());
                CircleImageView ivAvatar = helper.getView(R.id.iv_avatar);
                GlideHelper.load(item.getImg(), ivAvatar);
                final TextView tvFollow = helper.getView(R.id.tv_follow);
                // A followedstatus of 0 shows the unfollowed label; any other value, not just 1,
                // shows the followed label with the button selected.
                if (item.getFollowedstatus() == 0){
                    helper.setText(R.id.tv_follow,"关注");
                    tvFollow.setSelected(false);
                }else {
                    helper.setText(R.id.tv_follow,"已关注");
                    tvFollow.setSelected(true);
                }
                tvFollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The label is chosen from the state before the flip, so an unselected
                        // button becomes "已关注" and selected. Only the view changes here; item's
                        // followedstatus is not updated, so rebinding this row shows the server
                        // value again.
                        if (!tvFollow.isSelected()){
                            helper.setText(R.id.tv_follow,"已关注");
                        }else {
                            helper.setText(R.id.tv_follow,"关注");
                        }
                        tvFollow.setSelected(!tvFollow.isSelected());
                        // addFollow reads userId from the field, so it must be set before the
                        // call; the same request is sent whether the button just turned on or off.
                        userId = item.getUserId();
                        addFollow();
                    }
                });
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                Bundle bundle = new Bundle();
                // The id is sent as a string because HomePagectivity reads it with getString.
                bundle.putString("id",""+mList.get(i).getUserId());
                jumpTo(HomePagectivity.class,bundle);
            }
        });
        mAdapter.setLoadMoreView(loadMoreView);
        mAdapter.setOnLoadMoreListener(this, mRecycleview);
        mRecycleview.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        getListData();
    }
    /**
     * Read in initView; holds the "type" extra, 0 when the extra is absent.
     */
    int type=0;

    @Override
    protected void onRefresh() {
        mPage = 1;
        getListData();
    }

    @Override
    public void onLoadMoreRequested() {
        mPage += 1;
        getListData();
    }

    /**
     * The callback reads mPage when the response arrives, not when the request is sent.
     */
    private void getListData() {
        OkGo.<String>post(url)
                .tag(this)
                .params("pageNum", mPage)
                .execute(new DialogCallback<String>(this) {
                    @Override
                    public void onSuccess(Response<String> s) {
                        // Stopped first so the refresh indicator ends even when the body returns
                        // early below.
                        refreshCompleted();
                        FollowsBean model = JSON.parseObject(s.body().toString(), FollowsBean.class);
                        if (model.getReturnCode().equals("0000")){
                            List<FollowsBean.DataBean.RecordListBean> recordList = model.getData().getRecordList();
                            if (recordList == null || recordList.size() < 0) {
                                return;
                            }
                            // Page 1 swaps in the returned list as the new data set, so a refresh
                            // drops rows from earlier pages.
                            if (mPage == 1) {
                                mList = recordList;
                                mAdapter.setNewData(mList);
                                mAdapter.notifyDataSetChanged();
                            } else {
                                mList.addAll(recordList);
                                mAdapter.notifyDataSetChanged();
                            }
                            // Pages are treated as holding 10 rows. A page of 7, for example,
                            // marks the end and stops further load-more calls, while a full 10
                            // lets the next scroll request page mPage + 1.
                            if (recordList.size() < 10) {
                                mAdapter.loadMoreEnd();
                            } else {
                                mAdapter.loadMoreComplete();
                            }
                        }else {
                            // A return code other than "0000" shows the server message and also
                            // ends load-more.
                            ToastUtil.toastShow(model.getReturnMsg());
                            mAdapter.loadMoreEnd();
                        }
                        }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // After a network error, load-more is ended and the refresh indicator is
                        // stopped.
                        mAdapter.loadMoreEnd();
                        refreshCompleted();
                    }
                });
    }
    /**
     * Target of the next addFollow call; written by a row's follow button just before that call.
     */
    int userId;
    /**
     * Posts followedUserId to Urls.FOLLOW. Neither callback does anything further, so the list and
     * the button keep their local state whatever the outcome.
     */
    private void addFollow(){
        OkGo.<String>post(Urls.FOLLOW)
                .tag(this)
                .params("followedUserId", userId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Bound to the back arrow; closes this screen.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
