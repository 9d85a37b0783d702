/*
 * Shows one tab of a paged product feed in a RecyclerView with swipe-to-refresh and load-more. The
 * tab index given at creation picks the list flag sent to the server, decides whether a banner
 * carousel sits above the list, and decides whether the top three rows get rank icons. Each row
 * binds the author, cover, counts and its follow, like, favorite and share buttons. Those buttons
 * write the product id, operation name and value into shared fields and then call one shared
 * request, whose success reloads page 1. getListData reads mPage, so every caller sets or bumps
 * mPage first. Banner data is fetched on init, when the tab is shown and on each resume, and is
 * kept in bannerBean for click handling.
 */
package com.peltanix.time.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.peltanix.time.R;
import com.peltanix.time.app.App;
import com.peltanix.time.base.BaseSwipeRefreshFragment;
import com.peltanix.time.bean.BannerBean;
import com.peltanix.time.bean.DataSynEvent;
import com.peltanix.time.bean.OrderParamsBean;
import com.peltanix.time.bean.ProductListBean;
import com.peltanix.time.http.Urls;
import com.peltanix.time.ui.mine.HomePagectivity;
import com.peltanix.time.ui.movement.MyMovementDetailActivity;
import com.peltanix.time.ui.register.LoginActivity;
import com.peltanix.time.ui.webview.ShowH5Activity;
import com.peltanix.time.utils.DialogUtil;
import com.peltanix.time.utils.GlideHelper;
import com.peltanix.time.utils.SPUtils;
import com.peltanix.time.utils.ShareUtils;
import com.peltanix.time.utils.ToastUtil;
import com.peltanix.time.view.CircleImageView;
import com.peltanix.time.view.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own load-more listener: the adapter calls onLoadMoreRequested when the list nears
 * its end.
 */
public class TopFragment extends BaseSwipeRefreshFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recycleview)
    RecyclerView              mRecycleview;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout        refreshLayout;
    Unbinder unbinder;
    /**
     * Tab index, set only by getInstance. 0 requests the FOLLOWED list, 1 requests POPULAR with
     * the banner header, and 2 requests RANKED with rank icons; any other value sends an empty
     * flag.
     */
    private int        mIndex;
    /**
     * Page number sent with the next list request. It starts at 1, is reset to 1 by refresh, by
     * resume and by a successful like, favorite or share request, and is incremented by load-more.
     */
    private int        mPage   = 1;
    /**
     * Operation name and value for the next like, favorite or share request. The name is sent as
     * the parameter key, so liking an unliked item posts isLiked=1.
     */
    private String     mOpreatType = "";
    private int        typeValue = 0  ;
    /**
     * Set when the user taps another author's avatar; onResume clears it and reloads either way.
     */
    private boolean    isNeedReflash = false  ;
    /**
     * Holds the most recently created instance; each getInstance call overwrites it, so with
     * several tabs it points at the last one built.
     */
    public static TopFragment instance;
    /**
     * Header layout that holds the banner; it is attached to the adapter only on tab 1.
     */
    View view ;
    Banner          banner ;
    BaseQuickAdapter mAdapter;
    /**
     * Last banner response that carried the success code; the banner click listener reads it to
     * map a position to its entry.
     */
    BannerBean bannerBean;
    List<ProductListBean.DataBean.RecordListBean> mList;
    /**
     * Author id and follow state of the row last toggled; authorId is set just before addFollow
     * reads it.
     */
    int authorId;
    int productId ;
    int followedstatus;
    String follow_url ="";

    /**
     * Creates a fragment for the given tab index and records it as the static instance.
     */
    public static TopFragment getInstance(int index) {
        TopFragment tab = new TopFragment();
        instance = tab;
        tab.mIndex = index;
        return tab;
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        // The banner header is built on every tab, even tabs that never show it, because the
        // banner click listener and getBannerData use it on all tabs.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.custom_banner, null, false);
        banner =  view.findViewById(R.id.banner);
        mList = new ArrayList<>();
        mRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleview.setHasFixedSize(true);

        SimpleLoadMoreView loadMoreView = new SimpleLoadMoreView();
        // Row binder over mList. Because getListData may replace mList with a new list on page 1,
        // it also passes that list to setNewData so the adapter and the field refer to the same
        // list.
        mAdapter = new BaseQuickAdapter<ProductListBean.DataBean.RecordListBean, BaseViewHolder>(R.layout.item_home_product, mList) {

            @Override
            protected void convert(BaseViewHolder helper, final ProductListBean.DataBean.RecordListBean item) {
                // String concatenation turns a null nickname into the text "null" instead of
                // throwing; the numeric counts are converted the same way.
                helper.setText(R.id.tv_nackname, "" + item.getNickName());
                helper.setText(R.id.tv_title, item.getProductName());
                helper.setText(R.id.tv_like_num, "" + item.getLikeNum());
                helper.setText(R.id.tv_share_num, "" + item.getShareNum());
                final CircleImageView iv_avatar = helper.getView(R.id.iv_avatar);
                GlideHelper.load(item.getImg(), iv_avatar);
                ImageView iv_cover = helper.getView(R.id.iv_cover);
                Glide.with(getActivity()).load(item.getProductCover()).into(iv_cover);
                final ImageView iv_share = helper.getView(R.id.iv_share);
                final ImageView iv_hg = helper.getView(R.id.iv_hg);
                final ImageView iv_fav = helper.getView(R.id.iv_fav);
                final ImageView iv_like = helper.getView(R.id.iv_like);
                int isCollected = item.getIsCollected();

                // Stored user id, defaulting to "0" when absent. When it equals the row's author
                // id, the follow button is hidden and the avatar listener is cleared; clearing
                // matters because recycled rows keep the previous item's listener.
                String userid= SPUtils.getValue(getActivity(),"userid", "0");
                if(userid.equals("" + item.getAuthorId())){
                    helper.getView(R.id.tv_follow).setVisibility(View.GONE);
                    iv_avatar.setOnClickListener(null);
                }else{
                    helper.getView(R.id.tv_follow).setVisibility(View.VISIBLE);
                    iv_avatar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Marks that the user left for an author page; the reload in onResume
                            // happens either way.
                            isNeedReflash = true ;
                            Bundle bundle = new Bundle();
                            bundle.putString("id", "" +item.getAuthorId());
                            jump(HomePagectivity.class,bundle);
                        }
                    });
                }
                int isLiked = item.getIsLiked();
                //排行榜前三名显示名次图标
                if(mIndex == 2){
                    if (helper.getAdapterPosition() == 0) {
                        iv_hg.setVisibility(View.VISIBLE);
                        iv_hg.setImageDrawable(getResources().getDrawable(R.drawable.ones));
                    }else if (helper.getAdapterPosition() == 1) {
                        iv_hg.setVisibility(View.VISIBLE);
                        iv_hg.setImageDrawable(getResources().getDrawable(R.drawable.twos));
                    }else if (helper.getAdapterPosition() == 2) {
                        iv_hg.setVisibility(View.VISIBLE);
                        iv_hg.setImageDrawable(getResources().getDrawable(R.drawable.threes));
                    }else {
                        // Rows past the third hide the icon, because a recycled view may still
                        // show one.
                        iv_avatar.setBackground(null);
                        iv_hg.setVisibility(View.GONE);
                    }
                }

                // The selected state drives the favorite and like icons; any nonzero flag counts
                // as set.
                if(isCollected==0) iv_fav.setSelected(false);
                else iv_fav.setSelected(true);
                if(isLiked==0) iv_like.setSelected(false);
                else iv_like.setSelected(true);

               int isFollowed = item.getIsFollowed();
               final TextView tv_follow= helper.getView(R.id.tv_follow);
               // The follow label tracks isFollowed: 0 shows "+ 关注" and any other value shows
               // "已关注".
               if(isFollowed==0) {
                   tv_follow.setSelected(false);
                   helper.setText(R.id.tv_follow,"+ 关注");
               }
               else  {
                   tv_follow.setSelected(true);
                   helper.setText(R.id.tv_follow,"已关注");
               }

                // Flips the item's follow flag, label and selected state locally first, then sends
                // the author id to the follow endpoint; the same request goes out for both follow
                // and unfollow. For example, isFollowed 1 becomes 0 and "+ 关注" shows at once.
                tv_follow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        followedstatus = item.getIsFollowed();
                        authorId = item.getAuthorId();
                        if(followedstatus==1) {
                            followedstatus=0;
                            item.setIsFollowed(0);
                            tv_follow.setText("+ 关注");
                            tv_follow.setSelected(false);
                            follow_url =Urls.FOLLOW;
                        }
                        else{
                            followedstatus=1;
                            tv_follow.setText("已关注");
                            tv_follow.setSelected(true);
                            item.setIsFollowed(1);
                            follow_url =Urls.FOLLOW;
                        }
                        // addFollow reads authorId, so authorId must be set above before this
                        // call.
                        addFollow();
                    }
                });

                //分享
                iv_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Offers four share targets. Each passes the product id to its share
                        // helper; in the helper's callback it records the share as isShared=1 and
                        // posts it through click().
                        DialogUtil.shareDialog(getActivity(),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ShareUtils.wechatShared(new ShareUtils.PriorityListener() {
                                            @Override
                                            public void refreshPriorityUI() {
                                                // productId and the operation fields are set inside
                                                // the callback, right before click(), because a tap
                                                // on another row may have changed these shared
                                                // fields in the meantime.
                                                productId = item.getId();
                                                mOpreatType ="isShared";
                                                typeValue =1 ;
                                                click();
                                            }
                                        }, item.getId());

                                    }
                                },
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ShareUtils.WechatMomentsShared(new ShareUtils.PriorityListener() {
                                            @Override
                                            public void refreshPriorityUI() {
                                                productId = item.getId();
                                                mOpreatType ="isShared";
                                                typeValue =1 ;
                                                click();
                                            }
                                        }, item.getId());

                                    }
                                },

                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ShareUtils.qqShared(new ShareUtils.PriorityListener() {
                                            @Override
                                            public void refreshPriorityUI() {
                                                productId = item.getId();
                                                mOpreatType ="isShared";
                                                typeValue =1 ;
                                                click();
                                            }
                                        },item.getId());
                                    }
                                },
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ShareUtils.qzoneShared(new ShareUtils.PriorityListener() {
                                            @Override
                                            public void refreshPriorityUI() {
                                                productId = item.getId();
                                                mOpreatType ="isShared";
                                                typeValue =1 ;
                                                click();
                                            }
                                        },item.getId());
                                    }

                                }).show();
                    }
                });

                //收藏
                iv_fav.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // isCollected is the value captured when the row was bound, so the request
                        // asks for the opposite: a collected item (1) sends isCollected=0, and
                        // anything else sends 1. The list reload after success rebinds the row
                        // with the server's new state.
                        if(isCollected ==1) typeValue=0;
                        else    typeValue =1 ;
                        mOpreatType = "isCollected";
                        productId =  item.getId();
                        click();
                    }
                });

                //点赞
                iv_like.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same toggle as the favorite button, applied to isLiked.
                        if(isLiked ==1) typeValue=0;
                        else    typeValue =1 ;
                        mOpreatType = "isLiked";
                        productId =  item.getId();
                        click();
                        // Posts a DataSynEvent right after starting the request, without waiting
                        // for its result.
                        EventBus.getDefault().post(new DataSynEvent());
                    }
                });

                // Before the product page opens, the product's id, page number, name and cover are
                // stored in static OrderParamsBean fields, where other screens can read them.
                helper.getView(R.id.iv_cover).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //商品ID
                        OrderParamsBean.productionId = ""+item.getId();
                        //商品页数
                        OrderParamsBean.pageNum = item.getPageNum();
                        //商品名称
                        OrderParamsBean.productionName= item.getProductName();
                        //商品封面
                        OrderParamsBean.productionCover = item.getProductCover();
                        Intent intent = new Intent(getActivity(), ShowH5Activity.class);
                        intent.putExtra("id", item.getId());
                        intent.putExtra("title", item.getProductName());
                        intent.putExtra("parent", 0);
                        getActivity().startActivity(intent);
                    }
                });
            }
        };
        // Only the POPULAR tab (index 1) shows the banner header; on the other tabs the banner is
        // loaded but never attached.
        if (mIndex == 1) mAdapter.addHeaderView(view);
        mAdapter.setLoadMoreView(loadMoreView);
        // Load-more is triggered on this RecyclerView and routes to onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, mRecycleview);
        mRecycleview.setAdapter(mAdapter);
        //监听轮播图
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Clicks made before any successful banner response are ignored.
                if (bannerBean == null) {
                    return;
                }
                // The position indexes bannerBean's data, which getBannerData also used to build
                // the image list in the same order.
                BannerBean.DataBean banner = bannerBean.getData().get(position);
                int bannerType = banner.getBannerType();
                int activityId = banner.getActivityId();
                // bannerType 1 opens adUrl in WebViewActivity, and type 2 opens the activity
                // detail screen with activityId as a string; other types do nothing.
                if (bannerType == 1) {
                    //跳转H5页面
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("url", banner.getAdUrl());
                    startActivity(intent);
                } else if (bannerType == 2) {
                    Intent intent = new Intent(getActivity(), MyMovementDetailActivity.class);
                    intent.putExtra("id", "" + activityId);
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * Posts the like, favorite or share change from the shared productId, mOpreatType and
     * typeValue fields, so callers must set all three first. On success it reloads from page 1 so
     * rows show the new counts and states; on error only the base callback runs.
     */
    private  void  click(){
        PostRequest postRequest = OkGo.<String>post(Urls.ADD_FAV_LIKE)
                .tag(this)//
                .params("productionId",productId)
                .params(mOpreatType,typeValue)
                ;
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mPage = 1;
                getListData();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    };

    @Override
    protected void initData() {
        getBannerData();
        refreshBanner();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads the banner each time this tab is shown to the user.
        if (isVisibleToUser) {
            getBannerData();
        }
    }
    /**
     * Calls the same banner endpoint as getBannerData, but only stores a successful response in
     * bannerBean so banner clicks work; it does not change the carousel images.
     */
    public void refreshBanner() {
        String url = Urls.GET_BANNER;
        PostRequest postRequest = OkGo.<String>post(url)
                .tag(this);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                BannerBean banners = JSON.parseObject(response.body().toString(),BannerBean.class);
                // "0000" is the success code checked throughout; any other code leaves bannerBean
                // unchanged.
                if (banners.getReturnCode().equals("0000")) {
                    bannerBean = banners ;
                    List<BannerBean.DataBean> dataBeanList = bannerBean.getData();
                    // The null and empty checks guard the get(0) used for logging.
                    if (dataBeanList != null && !dataBeanList.isEmpty()) {
                        Log.e("bannners",""+dataBeanList.get(0).getUserstatus());
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Loads banners and restarts the carousel with their pictures in order.
     */
    private void getBannerData() {
        String url = Urls.GET_BANNER;
        PostRequest postRequest = OkGo.<String>post(url)
                .tag(this)//
                .params("productionId",productId)
                .params(mOpreatType,typeValue)
                ;
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                BannerBean banners = JSON.parseObject(response.body().toString(),BannerBean.class);
                if (banners.getReturnCode().equals("0000")) {
                    bannerBean = banners ;
                    List<BannerBean.DataBean> dataBeanList = bannerBean.getData();
                    List  imageUrls = new ArrayList<>();
                    // Image URLs are collected in data order, so carousel position i matches
                    // bannerBean entry i when clicked.
                    for(int i = 0 ;i<dataBeanList.size();i++){
                        imageUrls.add(dataBeanList.get(i).getActivitypicture());
                    }
                    banner.setBannerStyle(1);
                    banner.setImageLoader(new GlideImageLoader());
                    banner.setImages(imageUrls);
                    banner.setBannerAnimation(Transformer.Default);
                    banner.isAutoPlay(true);
                    // Slides advance automatically every 1500 ms.
                    banner.setDelayTime(1500);
                    banner.setIndicatorGravity(6);
                    // start() applies all the settings above, so it must come last.
                    banner.start();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }


    /**
     * Requests one page of 10 products for this tab and merges it into mList. The page number is
     * copied to a local before the request, so the response is handled as the page that was asked
     * for even if mPage changes meanwhile.
     */
    private void getListData() {
        final int page = mPage;
        String flag = "" ;
        if(mIndex==0){
            flag = "FOLLOWED";
        }else if(mIndex==1){
            flag = "POPULAR";
        }else if(mIndex==2){
            flag = "RANKED";
        }
        PostRequest postRequest = OkGo.<String>post(Urls.PRODUCT_LIST)
                .tag(this)//
                .params("pageNum",mPage)
                .params("numPerPage",10)
                .params("flag",flag)
              ;
        postRequest.execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The refresh spinner and the load-more footer are both released on every
                        // successful response, before it is parsed.
                        refreshCompleted();
                        mAdapter.loadMoreComplete();
                        ProductListBean productListBean = JSON.parseObject(response.body().toString(),ProductListBean.class);
                        if (productListBean.getReturnCode().equals("0000")) {
                            List<ProductListBean.DataBean.RecordListBean> list = productListBean.getData().getRecordList();
                            if (list != null && list.size() >= 0) {
                                // Page 1 replaces the list and hands the new list to the adapter;
                                // later pages append to it. For example, a page 3 response with 7
                                // items is appended and, because 7 is under 10, load-more ends.
                                if (page == 1) {
                                    mList = list;
                                    mAdapter.setNewData(mList);
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    mList.addAll(list);
                                    mAdapter.notifyDataSetChanged();
                                    if (list.size() < 10) {
                                        mAdapter.loadMoreEnd();
                                    }
                                }
                            }
                        } else if (productListBean.getReturnCode().equals("999")) {
                            SPUtils.putValue(getActivity(), "userid", "");
                            SPUtils.putValue(getActivity(), "token", "");
                            App.instance().initOkGo();
                            ToastUtil.toastShow(productListBean.getReturnMsg());
                            getActivity().finish();
                            jump(LoginActivity.class);
                        } else {
                            ToastUtil.toastShow(productListBean.getReturnMsg());
                            mAdapter.loadMoreEnd();
                        }
                    }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // On failure, load-more is ended and the refresh spinner is stopped.
                mAdapter.loadMoreEnd();
                refreshCompleted();
            }
        });
    }

    /**
     * 关注或取消关注作者
     */
    private void addFollow() {
        // Sends authorId as followedUserId. Success and error do nothing beyond the base callback,
        // so the row keeps the state set on click.
        PostRequest request = OkGo.<String>post(Urls.FOLLOW).tag(this).
                params("followedUserId", authorId);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);

            }
        });
    }

    @Override
    protected void onRefresh() {
        // Swipe-to-refresh reloads page 1 only; the banner is not reloaded here.
        mPage = 1;
        getListData();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_top;
    }

    @Override
    public void onResume() {
        Log.e("topfragment===>>","onResume");
        super.onResume();
        if (isNeedReflash) {
            isNeedReflash = false;
          }
        // Every resume reloads page 1 and the banner, so returning from an author page, a product
        // page or login shows fresh data.
        mPage = 1;
        getListData();
        getBannerData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances the page before requesting it, because getListData reads mPage.
        mPage++;
        getListData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives DataSynEvent on the main thread; the handler takes no action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(DataSynEvent event) {
    }
}
