/*
 * Shows another user's profile header and a paged list of their products, with follow, like,
 * collect and share actions. The profile id arrives as the "id" string extra. initData posts it
 * with the page number to Urls.GET_USER, fills the header views from the response, and replaces or
 * extends mList. Row actions and the header's follow button set shared fields (productId,
 * mOpreatType, typeValue, followedstatus, follow_url) and then call click or addFollow, whose
 * success reloads page 1. onResume also reloads page 1, so the data is fetched again each time the
 * screen comes back.
 */
package com.peltanix.time.ui.mine;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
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
import com.peltanix.time.base.BaseActivity;
import com.peltanix.time.bean.OtherUserBean;
import com.peltanix.time.http.Urls;
import com.peltanix.time.ui.webview.ShowH5Activity;
import com.peltanix.time.utils.DialogUtil;
import com.peltanix.time.utils.GlideHelper;
import com.peltanix.time.utils.ShareUtils;
import com.peltanix.time.utils.StatusBarUtil;
import com.peltanix.time.utils.ToastUtil;
import com.peltanix.time.view.CircleImageView;

import java.util.List;

//他的主页
public class HomePagectivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener{
    /**
     * Product rows; null until the first page-1 response, then replaced on each page 1 and
     * appended to on later pages.
     */
    List<OtherUserBean.DataBean.ProductInfolistBean.RecordListBean> mList;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    BaseQuickAdapter mAdapter;
    CircleImageView ivAvatar;
    TextView tvNackname,tvFollowHeNum,tvHeFollowNum,tvProductNum,tvFollow;
    /**
     * Page number sent as pageNum; reset to 1 by onResume and after each successful action, and
     * raised by one per load-more.
     */
    private int mPage = 1;
    String id;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_pagectivity;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarColor(this,R.color.color_8BDEE0);
        tvTitle.setText("TA的主页");
        // getExtras must not be null here: the screen needs the "id" extra, which
        // FollowListActivity supplies.
        id = getIntent().getExtras().getString("id");
        mRecycleview.setLayoutManager(new LinearLayoutManager(this));
        mRecycleview.setHasFixedSize(true);
        SimpleLoadMoreView loadMoreView = new SimpleLoadMoreView();
        // The header is inflated without a parent and added to the adapter below, so it scrolls
        // together with the product list.
        View view=LayoutInflater.from(this).inflate(R.layout.head_homepage,null);
         ivAvatar = view.findViewById(R.id.iv_avatar);
         tvFollow = view.findViewById(R.id.tv_follow);
         tvFollowHeNum = view.findViewById(R.id.tv_follow_he_num);
         tvHeFollowNum = view.findViewById(R.id.tv_he_follow_num);
         tvNackname = view.findViewById(R.id.tv_nackname);
         tvProductNum = view.findViewById(R.id.tv_product_num);
        mAdapter = new BaseQuickAdapter<OtherUserBean.DataBean.ProductInfolistBean.RecordListBean, BaseViewHolder>(R.layout.item_home_product, mList) {
            @Override
            protected void convert(BaseViewHolder helper, OtherUserBean.DataBean.ProductInfolistBean.RecordListBean item) {
                // The item layout's user block is hidden on this page, since the header already
                // shows the user.
                helper.getView(R.id.ll_user_info).setVisibility(View.GONE);
                helper.setText(R.id.tv_title, item.getProductName());
                helper.setText(R.id.tv_like_num, ""+item.getLikeNum());
                helper.setText(R.id.tv_share_num, ""+item.getShareNum());
                ImageView ivCover = helper.getView(R.id.iv_cover);
                Glide.with(HomePagectivity.this)
                        .load(item.getProductCover())
                        .into(ivCover);
                final ImageView share = helper.getView(R.id.iv_share);
                final ImageView fav = helper.getView(R.id.iv_fav);
                final ImageView iv_like = helper.getView(R.id.iv_like);
                // Flags are captured as they were at bind time; the click handlers below choose
                // the new value from them, not from the views' current selected state.
                final int isCollected = item.getIsCollected();
                final int isLiked = item.getIsLiked();
                if (isCollected == 0){
                    fav.setSelected(false);
                }else {
                    fav.setSelected(true);
                }
                if (isLiked==0){
                    iv_like.setSelected(false);
                }else {
                    iv_like.setSelected(true);
                }
                // Each of the four share buttons in the dialog runs the same callback once
                // ShareUtils calls refreshPriorityUI: it records the product, sets the operation
                // to isShared with value 1, and calls click.
                share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogUtil.shareDialog(HomePagectivity.this, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ShareUtils.wechatShared(new ShareUtils.PriorityListener() {
                                    @Override
                                    public void refreshPriorityUI() {
                                        productId = item.getId();
                                        ToastUtil.toastShow("分享");
                                        mOpreatType="isShared";
                                        typeValue=1;
                                        click();
                                    }
                                },item.getId());
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ShareUtils.WechatMomentsShared(new ShareUtils.PriorityListener() {
                                    @Override
                                    public void refreshPriorityUI() {
                                        productId = item.getId();
                                        ToastUtil.toastShow("分享");
                                        mOpreatType="isShared";
                                        typeValue=1;
                                        click();

                                    }
                                },item.getId());
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ShareUtils.qqShared(new ShareUtils.PriorityListener() {
                                    @Override
                                    public void refreshPriorityUI() {
                                        productId = item.getId();
                                        ToastUtil.toastShow("分享");
                                        mOpreatType="isShared";
                                        typeValue=1;
                                        click();

                                    }
                                },item.getId());
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ShareUtils.qzoneShared(new ShareUtils.PriorityListener() {
                                    @Override
                                    public void refreshPriorityUI() {
                                        productId = item.getId();
                                        ToastUtil.toastShow("分享");
                                        mOpreatType="isShared";
                                        typeValue=1;
                                        click();

                                    }
                                },item.getId());
                            }
                        }).show();
                    }
                });
                fav.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Sends the opposite of the bound flag: a product bound with isCollected 1
                        // sends isCollected=0, and any other value sends 1.
                        if (isCollected==1) {
                            typeValue=0;
                        }else {
                            typeValue=1;
                        }
                        mOpreatType="isCollected";
                        productId = item.getId();
                        click();
                    }
                });
                iv_like.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The same toggle applies to likes: isLiked 1 sends 0, while isLiked 0,
                        // for example, sends isLiked=1.
                        if (isLiked==1) {
                            typeValue=0;
                        }else {
                            typeValue=1;
                        }
                        mOpreatType="isLiked";
                        productId = item.getId();
                        click();
                    }
                });
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                Intent toWebIntent = new Intent(HomePagectivity.this, ShowH5Activity.class);
                toWebIntent.putExtra("parent", 0);
                // Passes the product's id and name to the web page screen, with parent set to 0.
                toWebIntent.putExtra("id", mList.get(i).getId());
                toWebIntent.putExtra("title", mList.get(i).getProductName());
                startActivity(toWebIntent);
            }
        });
        mAdapter.setLoadMoreView(loadMoreView);
        // The header is added before the adapter is attached to the RecyclerView.
        mAdapter.addHeaderView(view);
        mAdapter.setOnLoadMoreListener(this, mRecycleview);
        mRecycleview.setAdapter(mAdapter);
        // Toggles the follow status locally before the request: 1 becomes 2 with the unfollowed
        // label, and any other value, such as 0 from the server, becomes 1. Both branches post to
        // Urls.FOLLOW, and the reload after success then overwrites followedstatus with the server
        // value.
        tvFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (followedstatus == 1){
                    followedstatus = 2;
                    tvFollow.setText("未关注");
                    follow_url=Urls.FOLLOW;
                }else {
                    followedstatus = 1;
                    tvFollow.setText("已关注");
                    follow_url=Urls.FOLLOW;
                }
                addFollow();
            }
        });
    }

    /**
     * Each resume reloads page 1, so the header and the first page are fetched again after
     * returning from another screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mPage = 1;
        initData();
    }

    /**
     * Last profile data from GET_USER; read only inside the success callback.
     */
    OtherUserBean.DataBean user;
    /**
     * Follow status from the server, where 1 gives the followed label; changed locally by the
     * follow button.
     */
    int followedstatus;
    @Override
    protected void initData() {
        Log.e("他的主页","进行请求");
        // The page is captured when the request is sent, so a response is applied to the page it
        // asked for even if mPage has moved meanwhile.
        final int page = mPage;
        OkGo.<String>post(Urls.GET_USER)
                .tag(this)
                .params("userOtherId",id)
                .params("pageNum", mPage)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        OtherUserBean model = JSON.parseObject(response.body().toString(), OtherUserBean.class);
                        if (model.getReturnCode().equals("0000")){
                            user = model.getData();
                            List<OtherUserBean.DataBean.ProductInfolistBean.RecordListBean> recordList = model.getData().getProductInfolist().getRecordList();
                            // The header is refreshed on every successful response, including
                            // load-more pages.
                            GlideHelper.load(model.getData().getUserpicture(),ivAvatar);
                            tvNackname.setText(""+model.getData().getUsername());
                            tvHeFollowNum.setText(""+user.getFollowedForMeCount());
                            tvFollowHeNum.setText(""+user.getFollowedForOtherCount());
                            tvProductNum.setText(""+ user.getProductInfoCount());
                            // Only a status of 1 shows the followed label; 0, 2 or any other value
                            // shows "未关注".
                            followedstatus = user.getFollowedstatus();
                            if (followedstatus == 1){
                                tvFollow.setText("已关注");
                            }else {
                                tvFollow.setText("未关注");
                            }
                            if (recordList == null || recordList.size() < 0) {
                                return;
                            }
                            // Page 1 replaces the data and leaves the load-more state unchanged.
                            // Later pages append and then end load-more when fewer than 10 rows
                            // arrive, for example 4 rows on page 2.
                            if (page == 1) {
                                mList = recordList;
                                mAdapter.setNewData(mList);
                                mAdapter.notifyDataSetChanged();
                            } else {
                                mList.addAll(recordList);
                                mAdapter.notifyDataSetChanged();
                                if (recordList.size() < 10) {
                                    mAdapter.loadMoreEnd();
                                } else {
                                    mAdapter.loadMoreComplete();
                                }
                            }
                        }else {
                            // A return code other than "0000" only shows the server message; the
                            // header and list keep their previous content.
                            ToastUtil.toastShow(model.getReturnMsg());
                        }
                    }
                });
    }



    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
    /**
     * Name of the parameter sent by click (one of isShared, isCollected or isLiked), paired with
     * typeValue as its value.
     */
    private String mOpreatType="";
    /**
     * Posts productId together with the pair mOpreatType=typeValue, for example
     * productionId=productId and isLiked=1. A success resets to page 1 and reloads, which rebinds
     * rows from the server's flags.
     */
    private void click() {
        OkGo.<String>post(Urls.ADD_FAV_LIKE)
                .tag(this)
                .params("productionId",productId)
                .params(mOpreatType,typeValue)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        mPage=1;
                        initData();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }
    /**
     * Product the next click acts on; written by each row action just before it calls click.
     */
    int productId;
    private int typeValue=0;
    /**
     * Set to Urls.FOLLOW by the header follow button before each addFollow; empty until then.
     */
    String follow_url="";
    /**
     * Posts the viewed user's id as followedUserId to follow_url; a success reloads page 1 so the
     * header shows the server's status and counts.
     */
    private void addFollow(){
        OkGo.<String>post(follow_url)
                .tag(this)
                .params("followedUserId", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        mPage=1;
                        initData();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }
    /**
     * Load-more goes through initData with the next page number, and the header is filled again
     * from that response.
     */
    @Override
    public void onLoadMoreRequested() {
        mPage += 1;
        initData();
    }
}
