/*
 * Shows one activity's detail screen. initView builds a list adapter for the activity's products,
 * and initData posts the activity id and page number to the detail endpoint, then fills the header
 * views and the list from the parsed reply. Tapping like, collect or share on a row sets the
 * shared fields productId, mOpreatType and typeValue and then calls click(). Tapping follow sets
 * authorId and calls addFollow(). Both requests call initData again on success. Tapping an avatar
 * opens the author's home page and sets isNeedReflash, so onResume reloads page one when the user
 * comes back.
 */
package com.peltanix.time.ui.movement;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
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
import com.peltanix.time.http.callback.DialogCallback;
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

/**
 * 活动详情
 */
public class MovementDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_member)
    TextView tvMember;
    @BindView(R.id.tv_join)
    TextView tvJoin;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    /**
     * Page number sent as pageNum. A value of 1 makes a reply replace the list and any other value
     * makes it append; onResume resets it to 1.
     */
    private int mPage=1;
    /**
     * Used by click() as the name of a request parameter, with typeValue as its value, so the
     * server receives, for example, isLiked=1 or isCollected=0.
     */
    private String mOpreatType = "";
    private int typeValue = 0;
    /**
     * Set when an avatar is tapped and consumed in onResume, so a return from the author's page
     * triggers one reload.
     */
    private boolean isNeedReflash = false;
    Banner banner;
    BaseQuickAdapter mAdapter;
    List<MovementDetailBean.DataBean.ProductInfoforotherBean> mList;
    /**
     * Product that click() acts on. Every caller assigns it just before calling click(), because
     * click() reads the field at call time.
     */
    int productId;
/**
 * Author id that addFollow() sends as followedUserId.
 */
int authorId;
    /**
     * Follow flag toggled by a row's follow button. The local variable of the same name inside
     * convert hides it, so the listeners reach it through MovementDetailActivity.this.
     */
    int followedstatus;
    int ProductId;
    String follow_url="";
/**
 * Activity id as a string, taken from the intent extra "id". It is sent as activityId and passed
 * on to MovementDetail2Activity.
 */
String id;
/**
 * Numeric activity id copied from the detail reply and passed to ADTemplateActivity. It stays 0
 * until a load succeeds.
 */
int ActivityId;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_movement_detail;
    }

    @Override
    protected void initView() {
        // Read here so that the id is in place before initData sends it.
        id = getIntent().getStringExtra("id");
        mList=new ArrayList<>();
        mRecycleview.setLayoutManager(new LinearLayoutManager(this));
        mRecycleview.setHasFixedSize(true);
        // With nested scrolling off, the list does not take part in nested scrolling itself and
        // moves with its enclosing layout.
        mRecycleview.setNestedScrollingEnabled(false);
      // The adapter renders mList with item_home_product. convert runs for each bound row and
      // attaches listeners that capture that row's item.
      mAdapter  = new BaseQuickAdapter<MovementDetailBean.DataBean.ProductInfoforotherBean, BaseViewHolder>(R.layout.item_home_product, mList) {
            @Override
            protected void convert(BaseViewHolder helper, final MovementDetailBean.DataBean.ProductInfoforotherBean item) {

                helper.setText(R.id.tv_nackname,""+item.getUserName());
                helper.setText(R.id.tv_title, item.getProductName());
                helper.setText(R.id.tv_like_num, "" + item.getLikeNum());
                helper.setText(R.id.tv_share_num, "" + item.getShareNum());
                CircleImageView ivavatar = helper.getView(R.id.iv_avatar);
                GlideHelper.load(item.getUserPicture(),ivavatar);
                ImageView ivcover = helper.getView(R.id.iv_cover);
                Glide.with(MovementDetailActivity.this).load(item.getProductCover()).into(ivcover);
                ImageView ivshare = helper.getView(R.id.iv_share);
                ImageView ivfav = helper.getView(R.id.iv_fav);
                ImageView ivlike = helper.getView(R.id.iv_like);
                // Captured at bind time, so a tap sends the opposite of the state last loaded. For
                // example, isCollected 1 makes the next tap send 0 (cancel). Any nonzero value
                // shows as selected.
                final int isCollected = item.getIsCollected();
                final int isLiked = item.getIsLiked();
                if (isCollected == 0) {
                    ivfav.setSelected(false);
                } else {
                    ivfav.setSelected(true);
                }
                if (isLiked == 0) {
                    ivlike.setSelected(false);
                } else {
                    ivlike.setSelected(true);
                }

                // This local only drives the label. A value of 0 shows "+ 关注"; any other value
                // shows "已关注" and selects the view.
                int  followedstatus = item.getFollowedstatus();
                final TextView tvFollow = helper.getView(R.id.tv_follow);
                if (followedstatus == 0) {
                     tvFollow.setSelected(false);
                    helper.setText(R.id.tv_follow, "+ 关注");
                } else {
                     tvFollow.setSelected(true);
                    helper.setText(R.id.tv_follow, "已关注");
                }
ivavatar.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
        // Set before leaving the screen, so onResume reloads and shows any change of follow state
        // made on the author's page.
        isNeedReflash = true;
        Bundle bundle=new Bundle();
        // The author id is turned into a string because it travels under the key "id" in the
        // bundle.
        bundle.putString("id",""+  item.getAuthorId());
        jumpTo(HomePagectivity.class, bundle);
    }
});

               tvFollow.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
        // Flips the flag from the row's value: 1 becomes 0, and anything else becomes 1.
        // addFollow() sends only authorId, not this flag.
        MovementDetailActivity.this.followedstatus = item.getFollowedstatus();
        authorId = item.getAuthorId();
        if (MovementDetailActivity.this.followedstatus == 1) {
            MovementDetailActivity.this.followedstatus = 0;
            follow_url=Urls.FOLLOW;
        } else {
            MovementDetailActivity.this.followedstatus = 1;
            follow_url=Urls.FOLLOW;
        }
        addFollow();
    }
});

                ivshare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // shareDialog receives four listeners, for WeChat, WeChat Moments, QQ and
                        // QZone in that order. Each one passes a callback that, once the share
                        // reports back, records it with isShared=1, so a share is never cancelled
                        // from here.
                        DialogUtil.shareDialog(MovementDetailActivity.this, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ShareUtils.wechatShared(new ShareUtils.PriorityListener() {
                                            @Override
                                            public void refreshPriorityUI() {
                                                // The fields are assigned inside the callback, right
                                                // before click(), so the share is recorded against
                                                // this row even if another row was tapped in
                                                // between.
                                                productId = item.getId();
                                                ToastUtil.toastShow("分享");
                                                mOpreatType = "isShared";
                                                typeValue = 1;
                                                click();
                                            }
                                        },item.getId());
                                    }
                                }, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ShareUtils.WechatMomentsShared(new ShareUtils.PriorityListener() {
                                            @Override
                                            public void refreshPriorityUI() {
                                                productId = item.getId();
                                                ToastUtil.toastShow("分享");
                                                mOpreatType = "isShared";
                                                typeValue = 1;
                                                click();
                                            }
                                        },item.getId());
                                    }
                                }, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ShareUtils.qqShared(new ShareUtils.PriorityListener() {
                                            @Override
                                            public void refreshPriorityUI() {
                                                productId = item.getId();
                                                ToastUtil.toastShow("分享");
                                                mOpreatType = "isShared";
                                                typeValue = 1;
                                                click();
                                            }
                                        },item.getId());
                                    }
                                }, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ShareUtils.qzoneShared(new ShareUtils.PriorityListener() {
                                            @Override
                                            public void refreshPriorityUI() {
                                                productId = item.getId();
                                                ToastUtil.toastShow("分享");
                                                mOpreatType = "isShared";
                                                typeValue = 1;
                                                click();
                                            }
                                        },item.getId());
                                    }
                                })
                                .show();
                    }
                });

                ivfav.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends the opposite of the bound state: 1 sends 0 to remove the collect,
                        // and 0 sends 1 to add it.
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
                ivlike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Works the same way as collecting: a liked row sends 0 and an unliked row
                        // sends 1.
                        if (isLiked == 1) {
                            typeValue = 0;
                        } else {
                            typeValue = 1;
                        }
                        mOpreatType = "isLiked";
                        productId = item.getId();
                        click();
                        // The event is posted as soon as the request starts, without waiting for
                        // its reply.
                        EventBus.getDefault().post(new DataSynEvent());

                    }
                });
                helper.getView(R.id.iv_cover).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the product's page, passing its id, its name as the title, and
                        // parent 0.
                        Intent intent=new Intent(MovementDetailActivity.this,ShowH5Activity.class);
                        intent.putExtra("id",item.getId());
                        intent.putExtra("title",item.getProductName());
                        intent.putExtra("parent",0);
                        startActivity(intent);
                    }
                });

            }
        };
        // Does nothing. Taps are handled only by the listeners attached to the views inside each
        // row.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        mRecycleview.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        Log.e("huodongid",""+id);
        // The request is tagged with this activity so it can be cancelled by tag. DialogCallback
        // handles the reply on the activity's behalf.
        OkGo.<String>post(Urls.ACTIVITY_DETAIL)
                .tag(this)
                .params("pageNum",mPage)
                .params("activityId",id)
                .execute(new DialogCallback<String>(MovementDetailActivity.this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is parsed with fastjson. The return code "0000" marks success,
                        // and any other code shows the server's message instead.
                        MovementDetailBean bean = JSON.parseObject(response.body().toString(), MovementDetailBean.class);
                        if (bean.getReturnCode().equals("0000")) {
                            List<MovementDetailBean.DataBean.ProductInfoforotherBean> productList = bean.getData().getProductInfoforother();
                            MovementDetailBean.DataBean.ActivityBean activity = bean.getData().getActivity();
                          tvTitle.setText("活动详情");
                            tvMember.setText("参与人数:"+activity.getAttendNum());
                            tvContent.setText(activity.getTitle());
                            // Stored for the join button, which passes it to ADTemplateActivity.
                            ActivityId = bean.getData().getActivity().getId();
                            tvTime.setText("活动时间:"+activity.getStartTime()+"-"+activity.getEndTime());
                            Glide.with(MovementDetailActivity.this).load(activity.getImgUrl()).into(ivImg);

                            if (productList != null && productList.size() >= 0) {
                                if (mPage == 1) {
                                    // On page 1, mList is switched to the reply's own list and
                                    // handed to the adapter, so later pages append to the list the
                                    // adapter shows.
                                    mList = productList;
                                    mAdapter.setNewData(mList);
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    mList.addAll(productList);
                                    mAdapter.notifyDataSetChanged();
                                }
                                // A page of fewer than 10 items is treated as the last page. For
                                // example, 7 items ends loading more, while exactly 10 leaves it
                                // open.
                                if (productList.size() < 10) {
                                    mAdapter.loadMoreEnd();
                                }
                            }
                        }else {
                            ToastUtil.toastShow(bean.getReturnMsg());
                            mAdapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Ends loading more on a network error as well, after the base callback's
                        // own handling.
                        mAdapter.loadMoreEnd();
                    }
                });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //从作者主页回来：关注状态可能变了，重新加载
        if (isNeedReflash) {
            // The flag is cleared before reloading, so each return from the author's page reloads
            // only once.
            isNeedReflash = false;
            // Resets to the first page, so the reply replaces the list rather than appending to
            // it.
            mPage = 1;
            initData();
        }
    }
    /**
     * Posts productId together with one dynamic parameter built from mOpreatType and typeValue. A
     * success reloads the detail to show the new counts and states; a failure shows a network
     * toast.
     */
    private void click(){
        OkGo.<String>post(Urls.ADD_FAV_LIKE)
                .tag(this)
                .params("productionId",productId)
                //点赞(isLiked)、收藏(isCollected)、分享(isShared):0 取消,1 设置
                .params(mOpreatType,typeValue)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Reloads with the current mPage, so the page-one reply replaces the list.
                        initData();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtil.toastShow("网络连接失败，请稍后重试");
                    }
                });
    }

    /**
     * Sends only the author id. On success it reloads the detail to show the new follow label; on
     * error it does nothing beyond the base callback.
     */
    private void addFollow() {
        //关注或取消关注一个用户
        OkGo.<String>post(Urls.FOLLOW)
                .tag(this)
                //被关注人id
                .params("followedUserId",authorId)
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
     * The three ids are wired to this method by MovementDetailActivity_ViewBinding.
     */
    @OnClick({R.id.iv_back, R.id.tv_join ,R.id.tv_content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
               finish();
                break;
            case R.id.tv_join:
                Log.e("活动ID", ""+id );
                Bundle bundle=new Bundle();
                // Passes ActivityId, which is still 0 if the detail has not loaded yet.
                bundle.putInt("activityId",ActivityId);
                jumpTo(ADTemplateActivity.class,bundle);
                break;
            case R.id.tv_content:
                // Passes the string id from the intent, not the numeric ActivityId.
                Intent intent=new Intent(MovementDetailActivity.this,MovementDetail2Activity.class);
                intent.putExtra("id",id);
                startActivity(intent);
                break;
        }
    }
}
