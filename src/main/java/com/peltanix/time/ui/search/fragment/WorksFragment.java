/*
 * Lists the works found by a search, each row showing author, title, cover, like and share counts,
 * and buttons to follow, collect, like and share. updateUi stores the search text in s and calls
 * getList, which posts it to the search endpoint and puts the productInfoVO part of the reply into
 * the adapter; onResume repeats that search. Follow, collect and like taps each post a request
 * and, on success, call getList(s) again, so a row's icons and labels change only when the list is
 * reloaded from the server. The share dialog's actions reload the same way through a ShareUtils
 * listener. NoDoubleClickListener drops like taps that come within a second of the last accepted
 * one.
 */
package com.peltanix.time.ui.search.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.peltanix.time.R;
import com.peltanix.time.base.BaseFragment;
import com.peltanix.time.bean.OrderParamsBean;
import com.peltanix.time.bean.SearchBean;
import com.peltanix.time.http.Urls;
import com.peltanix.time.ui.mine.HomePagectivity;
import com.peltanix.time.ui.webview.ShowH5Activity;
import com.peltanix.time.utils.DialogUtil;
import com.peltanix.time.utils.GlideHelper;
import com.peltanix.time.utils.SPUtils;
import com.peltanix.time.utils.ShareUtils;
import com.peltanix.time.utils.ToastUtil;
import com.peltanix.time.view.CircleImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 作品
 */
public class WorksFragment extends BaseFragment {


    @BindView(R.id.listview)
    RecyclerView listview;
    BaseQuickAdapter mAdapter;
    List<SearchBean.DataBean.ProductInfoVOBean> list = new ArrayList<>();
    private String mOpreatType = "";
    private int typeValue = 0;
    private boolean isNeedReflash = false;
    /**
     * Last search text; it is null until updateUi runs and is reused by onResume and by every
     * reload after an action.
     */
    String s;
    int authorId;
    int productId;
    int followedstatus;
    String follow_url = "";
    public WorksFragment() {
        // Required empty public constructor
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_srarch_works;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {
        listview.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Binds each work to an item_home_product row; click listeners are created anew on every
        // bind.
        mAdapter = new BaseQuickAdapter<SearchBean.DataBean.ProductInfoVOBean, BaseViewHolder>(R.layout.item_home_product, list) {
            @Override
            protected void convert(BaseViewHolder helper, SearchBean.DataBean.ProductInfoVOBean item) {
                helper.setText(R.id.tv_nackname, "" + item.getUserName());
                helper.setText(R.id.tv_title, item.getProductName());

                helper.setText(R.id.tv_like_num, "" + item.getLikeNum());
                helper.setText(R.id.tv_share_num, "" + item.getShareNum());
                ImageView iv_cover = helper.getView(R.id.iv_cover);
                // The cover is loaded with Glide into the row's image view, the author's picture
                // through GlideHelper.
                Glide.with(getActivity()).load(item.getProductCover()).into(iv_cover);

                //头像
                CircleImageView iv_avatar = helper.getView(R.id.iv_avatar);
                GlideHelper.load(item.getUserPicture(), iv_avatar);

                ImageView iv_share = helper.getView(R.id.iv_share);
                ImageView iv_fav = helper.getView(R.id.iv_fav);
                ImageView iv_like = helper.getView(R.id.iv_like);
                TextView tv_follow = helper.getView(R.id.tv_follow);
                // Status 0 shows "+ 关注" with the selector background; any other value shows "已关注"
                // with no background.
                if (item.getFollowedstatus() == 0) {
                    helper.setText(R.id.tv_follow, "+ 关注");
                    tv_follow.setBackground(getResources().getDrawable(R.drawable.selector_follow_home_bg));
                } else {
                    helper.setText(R.id.tv_follow, "已关注");
                    tv_follow.setBackground(null);
                }
                //关注
                tv_follow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The label is not changed here; it changes only when a successful follow
                        // reloads the list and this row is bound again.
                        addFollow(item.getAuthorId());
                    }
                });

                // Both flags are captured at bind time, and each click sends the opposite of the
                // captured value, e.g. isCollected 0 sends 1; a row reflects the change only after
                // the reload.
                int isCollected = item.getIsCollected();
                int isLiked = item.getIsLiked();

                //收藏
                if (isCollected == 0) {
                    iv_fav.setImageResource(R.drawable.icn_save);
                } else {
                    iv_fav.setImageResource(R.drawable.saved);
                }
                iv_fav.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isCollected == 0) {
                            setCollected(item.getId(), 1);
                        } else {
                            setCollected(item.getId(), 0);

                        }
                    }
                });
                //点赞
                iv_like.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        // The like handler sends the opposite of the captured flag; a second tap
                        // within the throttle window sends nothing.
                        if (isLiked == 0) {
                            setLiked(item.getId(), 1);
                        } else {
                            setLiked(item.getId(), 0);
                        }
                    }
                });

                if (isLiked == 0) {
                    iv_like.setImageResource(R.drawable.like);
                } else {
                    iv_like.setImageResource(R.drawable.press_like);
                }
                //分享
                iv_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog takes four listeners in order (WeChat friends, WeChat
                        // Moments, QQ friends, QQ Zone); each calls its ShareUtils method with the
                        // product id and a listener that reloads the search with s.
                        DialogUtil.shareDialog(getActivity(),
                                new View.OnClickListener() {//微信好友
                                    @Override
                                    public void onClick(View view) {
                                        ShareUtils.wechatShared(new ShareUtils.PriorityListener() {
                                            @Override
                                            public void refreshPriorityUI() {
                                                getList(s);

                                            }
                                        }, item.getId());

                                    }
                                },
                                new View.OnClickListener() {//微信朋友圈
                                    @Override
                                    public void onClick(View view) {

                                        ShareUtils.WechatMomentsShared(new ShareUtils.PriorityListener() {
                                            @Override
                                            public void refreshPriorityUI() {
                                                getList(s);
                                            }
                                        }, item.getId());

                                    }
                                },
                                new View.OnClickListener() {//qq 好友
                                    @Override
                                    public void onClick(View view) {
                                        ShareUtils.qqShared(new ShareUtils.PriorityListener() {
                                            @Override
                                            public void refreshPriorityUI() {
                                                getList(s);
                                            }
                                        }, item.getId());
                                    }
                                },
                                new View.OnClickListener() {//qq 空间
                                    @Override
                                    public void onClick(View view) {

                                        ShareUtils.qzoneShared(new ShareUtils.PriorityListener() {
                                            @Override
                                            public void refreshPriorityUI() {

                                                getList(s);
                                            }
                                        }, item.getId());

                                    }
                                }

                        ).show();
                    }
                });

                // The signed-in id comes from preferences with "0" as default and is parsed as an
                // int to compare with the author id.
                String userid = SPUtils.getValue(getActivity(), "userid", "0");

                iv_avatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Tapping the avatar on one's own work does nothing; otherwise the author
                        // id goes into the bundle as a string under "id".
                        if (Integer.parseInt(userid) != item.getAuthorId()) {
                            isNeedReflash = true;
                            Bundle bundle = new Bundle();
                            bundle.putString("id", "" + item.getAuthorId());
                            jump(HomePagectivity.class, bundle);
                        }
                    }

                });

                // The follow button is hidden on the signed-in user's own works.
                if (Integer.parseInt(userid) == item.getAuthorId()) {
                    helper.getView(R.id.tv_follow).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.tv_follow).setVisibility(View.VISIBLE);
                }

                //跳转webview
                helper.getView(R.id.iv_cover).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The product's id (as a string), page count, name and cover are put into
                        // OrderParamsBean's static fields, which keep the last opened product
                        // until they are overwritten; the intent itself carries the id as an int
                        // and the title.
                        OrderParamsBean.productionId = "" + item.getId();
                        OrderParamsBean.pageNum = item.getPageNum();
                        OrderParamsBean.productionName = item.getProductName();
                        OrderParamsBean.productionCover = item.getProductCover();
                        Intent intent = new Intent(getActivity(), ShowH5Activity.class);
                        intent.putExtra("id", item.getId());
                        intent.putExtra("title", item.getProductName());
                        getActivity().startActivity(intent);
                    }
                });
            }
        };
        listview.setAdapter(mAdapter);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the last search when the fragment resumes, once a text has been set.
        if (s!=null){
            getList(s);
        }
    }

    /**
     * Stores the text first so that reloads triggered by actions use it.
     */
    public void updateUi(String s1){
        s = s1;
        getList(s1);
    }
    /**
     * The parameter hides the field s; a "0000" return code replaces the list with the server's
     * works, and any other code shows the server's message as a toast.
     */
    private void getList(String s) {
        OkGo.<String>post(Urls.SEARCH)
                .tag(this)
                .params("searchname",s)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        SearchBean searchBean = JSON.parseObject(response.body().toString(), SearchBean.class);
                        if (searchBean.getReturnCode().equals("0000")) {
                           list = searchBean.getData().getProductInfoVO();
                            mAdapter.setNewData(list);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.toastShow(searchBean.getReturnMsg());
                        }
                    }
                });

    }

    //设置收藏状态
    private void setCollected(int productionId, int isCollected) {
        // Posts the product id with isCollected to the shared favourite/like endpoint; success
        // reloads the search and failure gets only the default handling.
        OkGo.<String>post(Urls.ADD_FAV_LIKE)
                .tag(this)
                .params("productionId", productionId)
                .params("isCollected", isCollected)//1为已收藏，0为未收藏
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        getList(s);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    //设置点赞状态
    private void setLiked(int productionId, int isLiked) {
        // The same endpoint as setCollected, but it sends isLiked, so one request changes only one
        // of the two flags.
        OkGo.<String>post(Urls.ADD_FAV_LIKE)
                .tag(this)
                .params("productionId", productionId)
                .params("isLiked", isLiked)//1为已点赞，0为未点赞
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        getList(s);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    private void addFollow(int userId) {

        // Posts the author id as followedUserId with no follow or unfollow flag; success reloads
        // the list so the label matches the server.
        OkGo.<String>post(Urls.FOLLOW)
                .tag(this)
                .params("followedUserId", userId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        getList(s);

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });

    }
    /**
     * Inner abstract listener that keeps its own lastClickTime, so throttling is per listener
     * instance, and a new instance is made each time a row binds. lastClickTime starts at 0, so
     * the first tap passes; e.g. a tap at t, then at t+600 ms (600 is not over 1000, so it is
     * dropped), then at t+1001 ms (passes and becomes the new last time). A gap of exactly 1000 ms
     * is also dropped.
     */
    public abstract class NoDoubleClickListener implements View.OnClickListener {
        public static final int MIN_CLICK_DELAY_TIME = 1000;
        private long lastClickTime = 0;

        @Override
        public void onClick(View v) {
            // Wall-clock time in epoch milliseconds, so a change to the device clock changes the
            // measured gap.
            long currentTime = Calendar.getInstance().getTimeInMillis();
            if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                lastClickTime = currentTime;
                onNoDoubleClick(v);
            }
        }

        protected abstract void onNoDoubleClick(View v);
    }
}
