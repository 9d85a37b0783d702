/*
 * Shows one activity's detail screen: the activity header, the current user's own entry and a list
 * of other users' entries, all filled from a single ACTIVITY_DETAIL response in initData. Like,
 * collect and share actions on either the header entry or a list row work the same way. The
 * handler writes the shared fields productId, mOpreatType and typeValue, then calls click(), which
 * posts them and reloads through initData on success. Follow taps set authorId and call addFollow,
 * which also reloads on success. initData runs on every onResume, so returning from any screen
 * opened here refreshes the whole page.
 */
package com.peltanix.time.ui.movement;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.youth.banner.Banner;
import com.peltanix.time.R;
import com.peltanix.time.base.BaseActivity;
import com.peltanix.time.bean.DataSynEvent;
import com.peltanix.time.bean.MovementDetailBean;
import com.peltanix.time.http.Urls;
import com.peltanix.time.ui.mine.HomePagectivity;
import com.peltanix.time.ui.template.ADTemplateActivity;
import com.peltanix.time.ui.webview.ShowH5Activity;
import com.peltanix.time.utils.DialogUtil;
import com.peltanix.time.utils.GlideHelper;
import com.peltanix.time.utils.ShareUtils;
import com.peltanix.time.utils.ToastUtil;
import com.peltanix.time.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyMovementDetailActivity extends BaseActivity {


    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.tv_join)
    TextView tvJoin;
    @BindView(R.id.lin_join)
    LinearLayout lin_join;
    @BindView(R.id.tv_moven_title)
    TextView tvMovenTitle;
    @BindView(R.id.tv_person_num)
    TextView tvPersonNum;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_member)
    TextView tvMember;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_nackname)
    TextView tvNackname;
    @BindView(R.id.tv_like_num)
    TextView tvLikeNum;
    @BindView(R.id.tv_share_num)
    TextView tvShareNum;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.ll_like)
    LinearLayout llLike;
    @BindView(R.id.ll_user_info)
    LinearLayout llUserInfo;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_fav)
    ImageView ivFav;
    @BindView(R.id.lin_my)
    LinearLayout lin_my;
    @BindView(R.id.iv_like)
    ImageView ivLike;
    Banner banner;
    /**
     * Sent as pageNum; the value 1 makes initData replace the list, and any other value makes it
     * append.
     */
    private int mPage = 1;
    BaseQuickAdapter mAdapter;
    /**
     * On page 1 this reference is swapped for the list parsed from the response, and the same list
     * is handed to the adapter.
     */
    List<MovementDetailBean.DataBean.ProductInfoforotherBean> mList;
    /**
     * Activity id taken from the last successful response and passed to the join screen; it stays
     * 0 until the first load succeeds.
     */
    int ActivityId;
    //操作类型(点赞、收藏、分享)
    private String mOpreatType = "";
    /**
     * Product that click() posts against; every like, collect or share handler overwrites it just
     * before calling click(), and initData also sets it to the own entry's id.
     */
    int productId;
    /**
     * Header entry state from the last response: 0 means not liked or not collected, and any other
     * value counts as set.
     */
    int myIsLike;
    int myProductId;
    /**
     * Value posted under the key held in mOpreatType: 1 to set the flag, 0 to clear it; shares
     * always send 1.
     */
    private int typeValue = 0;
    int followedstatus;
    /**
     * Author whose id addFollow posts as followedUserId; written by a row's follow tap right
     * before addFollow runs.
     */
    int authorId;
    private boolean isNeedReflash = false;
    String follow_url = "";
    /**
     * Activity id string from the launching intent's "id" extra; posted as activityId and
     * forwarded unchanged to MovementDetail2Activity.
     */
    String id;
    int myisCollected;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_movement_detail;
    }

    @Override
    protected void initView() {

        // Read before any request is made, because onResume's initData sends this value.
        id = getIntent().getStringExtra("id");
        tvFollow.setVisibility(View.GONE);

        mList = new ArrayList<>();
        mRecycleview.setLayoutManager(new LinearLayoutManager(this));

        // Fixed size tells RecyclerView that item changes don't resize it, and disabling nested
        // scrolling stops the list from passing its scroll to a parent.
        mRecycleview.setHasFixedSize(true);
        mRecycleview.setNestedScrollingEnabled(false);

        // Binds each other-user entry to item_home_product; each bind sets texts, images and
        // selected states and attaches fresh listeners that capture that row's item.
        mAdapter = new BaseQuickAdapter<MovementDetailBean.DataBean.ProductInfoforotherBean, BaseViewHolder>(R.layout.item_home_product, mList) {


            @Override
            protected void convert(BaseViewHolder holder, MovementDetailBean.DataBean.ProductInfoforotherBean item) {

                holder.setText(R.id.tv_nackname, "" + item.getUserName());
                holder.setText(R.id.tv_title, item.getProductName());
                // Concatenating with "" hands setText a String; a bare int would pick the
                // resource-id overload of setText.
                holder.setText(R.id.tv_like_num, "" + item.getLikeNum());
                holder.setText(R.id.tv_share_num, "" + item.getShareNum());
                CircleImageView iv_avatar = holder.getView(R.id.iv_avatar);
                GlideHelper.load(item.getUserPicture(), iv_avatar);
                ImageView iv_cover = holder.getView(R.id.iv_cover);
                Glide.with(MyMovementDetailActivity.this).load(item.getProductCover()).into(iv_cover);
                final ImageView iv_share = holder.getView(R.id.iv_share);
                final ImageView iv_fav = holder.getView(R.id.iv_fav);
                final ImageView iv_like = holder.getView(R.id.iv_like);

                // Captured at bind time, so the toggle direction comes from the last response
                // until a reload rebinds the row; tapping twice before a reload sends the same
                // value twice.
                final int isCollected = item.getIsCollected();
                final int isLiked = item.getIsLiked();
                // Selected state mirrors the flag: 0 clears it and any other value sets it.
                if (isCollected == 0) {
                    iv_fav.setSelected(false);
                } else {
                    iv_fav.setSelected(true);
                }
                if (isLiked == 0) {
                    iv_like.setSelected(false);
                } else {
                    iv_like.setSelected(true);
                }

                // This local shadows the field of the same name and only drives the follow label
                // and selected state.
                int followedstatus = item.getFollowedstatus();

                TextView tv_follow = holder.getView(R.id.tv_follow);
                if (followedstatus == 0) {
                    tv_follow.setSelected(false);
                    holder.setText(R.id.tv_follow, "+ 关注");
                } else {
                    tv_follow.setSelected(true);
                    holder.setText(R.id.tv_follow, "已关注");
                }
                //个人主页
                iv_avatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Marks that a profile screen was opened; the page reloads anyway on
                        // return through onResume.
                        isNeedReflash = true;
                        Bundle bundle = new Bundle();
                        // Author id goes over as a String extra under "id".
                        bundle.putString("id", "" + item.getAuthorId());
                        jumpTo(HomePagectivity.class, bundle);
                    }
                });
                //关注
                tv_follow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the row's follow status, stores the opposite value in the activity
                        // field and records the author. Example: status 1 makes the field 0,
                        // status 0 makes it 1. addFollow then posts only authorId.
                        MyMovementDetailActivity.this.followedstatus = item.getFollowedstatus();
                        authorId = item.getAuthorId();
                        if (MyMovementDetailActivity.this.followedstatus == 1) {
                            MyMovementDetailActivity.this.followedstatus = 0;
                            follow_url = Urls.FOLLOW;
                        } else {
                            MyMovementDetailActivity.this.followedstatus = 1;
                            follow_url = Urls.FOLLOW;
                        }
                        addFollow();
                    }
                });
                //分享
                iv_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens a dialog with four share targets, given as four listeners. Each
                        // passes the row's product id to a ShareUtils method, and the callback
                        // records the share through click() with typeValue 1.
                        DialogUtil.shareDialog(MyMovementDetailActivity.this, new View.OnClickListener() {//分享至微信
                            @Override
                            public void onClick(View v) {
                                ShareUtils.wechatShared(new ShareUtils.PriorityListener() {
                                    @Override
                                    public void refreshPriorityUI() {
                                        // Fields are set inside the callback, not at tap time,
                                        // because another action may have changed productId in
                                        // between.
                                        productId = item.getId();
                                        mOpreatType = "isShared";
                                        typeValue = 1;
                                        click();
                                    }
                                }, item.getId());
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ShareUtils.WechatMomentsShared(new ShareUtils.PriorityListener() {
                                    @Override
                                    public void refreshPriorityUI() {
                                        productId = item.getId();
                                        mOpreatType = "isShared";
                                        typeValue = 1;
                                        click();
                                    }
                                }, item.getId());//朋友圈
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ShareUtils.qqShared(new ShareUtils.PriorityListener() {
                                    @Override
                                    public void refreshPriorityUI() {
                                        productId = item.getId();
                                        mOpreatType = "isShared";
                                        typeValue = 1;
                                        click();
                                    }
                                }, item.getId());//qq
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ShareUtils.qzoneShared(new ShareUtils.PriorityListener() {
                                    @Override
                                    public void refreshPriorityUI() {
                                        productId = item.getId();
                                        mOpreatType = "isShared";
                                        typeValue = 1;
                                        click();
                                    }
                                }, item.getId());//QQ空间
                            }
                        }).show();


                    }
                });
                //收藏
                iv_fav.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Example: a row bound with isCollected 1 sets typeValue 0, so click()
                        // posts isCollected=0 for this product, and any other stored value sends
                        // 1.
                        if (isCollected == 1) {
                            typeValue = 0;
                        } else {
                            typeValue = 1;
                        }
                        mOpreatType = "isCollected";
                        productId = item.getId();
                        click();
                    }
                });
                //点赞
                iv_like.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same toggle rule as collect: a stored 1 sends 0, anything else sends 1.
                        if (isLiked == 1) {
                            typeValue = 0;
                        } else {
                            typeValue = 1;
                        }
                        mOpreatType = "isLiked";
                        productId = item.getId();
                        click();
                        // Posted right after the like request starts, not after it succeeds, so
                        // subscribers hear of it even if the request fails.
                        EventBus.getDefault().post(new DataSynEvent());
                    }
                });
                //点击产品逻辑
                holder.getView(R.id.iv_cover).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the product page with the row's id and name and parent 0.
                        Intent intent = new Intent(MyMovementDetailActivity.this, ShowH5Activity.class);
                        intent.putExtra("id", item.getId());
                        intent.putExtra("title", item.getProductName());
                        intent.putExtra("parent", 0);
                        startActivity(intent);
                    }
                });
            }

        };

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        mRecycleview.setAdapter(mAdapter);

    }

    /**
     * Reloads on every resume, which covers the first display and each return from the profile,
     * product, join or second detail screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    /**
     * Binding happens once super.onCreate has returned; initView reads bound views such as
     * tvFollow and mRecycleview.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // tag(this) lets OkGo cancel this request by the activity tag; the body is parsed with
        // fastjson into MovementDetailBean.
        OkGo.<String>post(Urls.ACTIVITY_DETAIL).tag(this)
                .params("pageNum", mPage)
                .params("activityId", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body().toString();
                        MovementDetailBean bean = JSON.parseObject(body, MovementDetailBean.class);
                        // Only a return code equal to "0000" fills the screen; any other code
                        // shows returnMsg and stops load-more.
                        if (bean.getReturnCode().equals("0000")) {
                            List<MovementDetailBean.DataBean.ProductInfoforotherBean> productInfoforother = bean.getData().getProductInfoforother();
                            MovementDetailBean.DataBean.ActivityBean activity = bean.getData().getActivity();
                            tvMovenTitle.setText(activity.getTitle());
                            tvPersonNum.setText("参与人数:" + activity.getAttendNum());
                            tvMember.setText("参与人数:" + activity.getAttendNum());
                            tvTime.setText("活动时间:" + activity.getStartTime() + "-" + activity.getEndTime());

                            Glide.with(MyMovementDetailActivity.this).load(activity.getImgUrl()).into(ivImg);
                            // Stored for the join button, which otherwise has no activity id to
                            // send.
                            ActivityId = bean.getData().getActivity().getId();

                            // A non-null own-product block fills the header entry and sets both
                            // productId and myProductId. Otherwise the join panel is shown.
                            if (bean.getData().getProductInfoforme() != null) {
                                lin_my.setVisibility(View.VISIBLE);
                                lin_join.setVisibility(View.GONE);
                                MovementDetailBean.DataBean.ProductInfoformeBean productInfoforme = bean.getData().getProductInfoforme();
                                // Both fields get the own entry's id; productId is the shared
                                // action target, while myProductId is what the header handlers
                                // restore into it.
                                productId = productInfoforme.getId();
                                myProductId = productInfoforme.getId();
                                myIsLike = productInfoforme.getIsLiked();
                                myisCollected = productInfoforme.getIsCollected();
                                if (myisCollected == 0) {
                                    ivFav.setSelected(false);
                                } else {
                                    ivFav.setSelected(true);
                                }
                                if (myIsLike == 0) {
                                    ivLike.setSelected(false);
                                } else {
                                    ivLike.setSelected(true);
                                }

                                tvNackname.setText("" + productInfoforme.getUserName());
                                tvLikeNum.setText("" + productInfoforme.getLikeNum());
                                tvShareNum.setText("" + productInfoforme.getShareNum());
                                tvTitle.setText("" + productInfoforme.getProductName());
                                GlideHelper.load(productInfoforme.getUserPicture(), ivAvatar);
                                Glide.with(MyMovementDetailActivity.this).load(productInfoforme.getProductCover()).into(ivCover);
                            } else {
                                lin_join.setVisibility(View.VISIBLE);
                                lin_my.setVisibility(View.GONE);
                            }

                            // The null check guards against a response without the list; an empty
                            // list still replaces the adapter data on page 1.
                            if (productInfoforother != null && productInfoforother.size() >= 0) {
                                if (mPage == 1) {
                                    // Page 1 swaps the whole list, so rows from a previous load
                                    // never stay around after a reload.
                                    mList = productInfoforother;
                                    mAdapter.setNewData(mList);
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    mList.addAll(productInfoforother);
                                    mAdapter.notifyDataSetChanged();
                                }

                                // Example: a response with 7 entries calls loadMoreEnd; 10 or more
                                // leaves load-more open.
                                if (productInfoforother.size() < 10) {
                                    mAdapter.loadMoreEnd();
                                }
                            }
                        } else {
                            ToastUtil.toastShow(bean.getReturnMsg());
                            mAdapter.loadMoreEnd();
                        }
                    }

                    // A failed request only ends load-more, so the views keep what the last
                    // successful load showed.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        mAdapter.loadMoreEnd();
                    }
                });
    }

    /**
     * Handles clicks on header controls bound by ButterKnife; the like, collect, share and cover
     * cases act on the own entry through myProductId.
     */
    @OnClick({R.id.iv_back, R.id.tv_moven_title, R.id.tv_join, R.id.iv_like, R.id.iv_share, R.id.iv_share2, R.id.iv_cover, R.id.ll_like, R.id.iv_fav})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_cover:
                Intent intent = new Intent(MyMovementDetailActivity.this, ShowH5Activity.class);
                // myProductId holds the int default 0 until a response containing an own entry has
                // arrived.
                intent.putExtra("id", myProductId);
                // The title is whatever the header currently shows.
                intent.putExtra("title", "" + tvTitle.getText().toString());
                intent.putExtra("parent", 0);
                startActivity(intent);
                break;
            case R.id.iv_fav:
                // Example: myisCollected 0 sets typeValue 1, so click() posts isCollected=1 for
                // the own entry.
                if (myisCollected == 1) {
                    typeValue = 0;
                } else {
                    typeValue = 1;
                }
                mOpreatType = "isCollected";
                productId = myProductId;
                click();
                break;
            // Both the like icon and its surrounding layout fall through to the same toggle.
            case R.id.iv_like:
            case R.id.ll_like://点赞

                // Toggle direction comes from the last response, not from the icon's selected
                // state.
                if (myIsLike == 1) {
                    typeValue = 0;
                } else {
                    typeValue = 1;
                }
                mOpreatType = "isLiked";
                productId = myProductId;
                click();
                break;

            case R.id.iv_share://分享
                DialogUtil.shareDialog(MyMovementDetailActivity.this, new View.OnClickListener() {//分享至微信
                    @Override
                    public void onClick(View v) {
                        ShareUtils.wechatShared(new ShareUtils.PriorityListener() {
                            @Override
                            public void refreshPriorityUI() {
                                // Own-entry shares follow the same pattern as row shares, but
                                // target myProductId.
                                productId = myProductId;
                                mOpreatType = "isShared";
                                typeValue = 1;
                                click();
                            }
                        }, myProductId);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShareUtils.WechatMomentsShared(new ShareUtils.PriorityListener() {
                            @Override
                            public void refreshPriorityUI() {
                                productId = myProductId;
                                mOpreatType = "isShared";
                                typeValue = 1;
                                click();
                            }
                        }, myProductId);//朋友圈
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShareUtils.qqShared(new ShareUtils.PriorityListener() {
                            @Override
                            public void refreshPriorityUI() {
                                productId = myProductId;
                                mOpreatType = "isShared";
                                typeValue = 1;
                                click();
                            }
                        }, myProductId);//qq
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShareUtils.qzoneShared(new ShareUtils.PriorityListener() {
                            @Override
                            public void refreshPriorityUI() {
                                productId = myProductId;
                                mOpreatType = "isShared";
                                typeValue = 1;
                                click();
                            }
                        }, myProductId);//QQ空间
                    }
                }).show();
                break;
            case R.id.tv_join:
                // Hands the stored activity id to the template screen under "activityId" as an
                // int.
                Bundle bundle = new Bundle();
                bundle.putInt("activityId", ActivityId);
                jumpTo(ADTemplateActivity.class, bundle);
                break;
            case R.id.tv_moven_title:
                // Passes the raw string id from the launching intent, not the numeric ActivityId
                // from the response.
                Intent i = new Intent(MyMovementDetailActivity.this, MovementDetail2Activity.class);
                i.putExtra("id", id);
                startActivity(i);
                break;
        }
    }


    /**
     * 点赞分享等
     */
    private void click() {
        OkGo.<String>post(Urls.ADD_FAV_LIKE).tag(this)
                .params("productionId", productId)
                .params(mOpreatType, typeValue)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        initData();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Posts followedUserId=authorId to the follow endpoint and reloads the page on success, which
     * rebinds every row's follow label from the server.
     */
    private void addFollow() {
        OkGo.<String>post(Urls.FOLLOW).tag(this)
                .params("followedUserId", authorId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        initData();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }
}
