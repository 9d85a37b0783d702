/*
 * Shows a paged list of favourited productions loaded from FAV_LIST, with pull-to-refresh from the
 * base activity and load-more from the adapter. initView builds the adapter and requests page 1.
 * onRefresh resets mPage to 1 and onLoadMoreRequested advances it, and getListData replaces or
 * appends depending on mPage. The share, cancel-favourite and like buttons on each row fill the
 * shared fields productId, mOpreatType and typeValue, then click() posts them to ADD_FAV_LIKE and
 * reloads from page 1 on success. Tapping a row opens the production in ShowH5Activity.
 */
package com.peltanix.time.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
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
import com.peltanix.time.bean.FavListBean;
import com.peltanix.time.http.Urls;
import com.peltanix.time.ui.webview.ShowH5Activity;
import com.peltanix.time.utils.DialogUtil;
import com.peltanix.time.utils.EmptyViewUtil;
import com.peltanix.time.utils.ShareUtils;
import com.peltanix.time.utils.ToastUtil;
import com.peltanix.time.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MyFavActivity extends BaseSwipeRefreshActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;

    /**
     * The adapter is handed mList when it is built, and again on each page-1 load, so mList is the
     * very list the adapter displays and appends to.
     */
    BaseQuickAdapter mAdapter;
    List<FavListBean.DataBean> mList;
    @BindView(R.id.tv_title)
    TextView tv_Title;
    /**
     * Page number sent to FAV_LIST, starting at 1. onRefresh and a successful click() reset it,
     * and onLoadMoreRequested raises it before fetching.
     */
    private int mPage = 1;

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_fav;
    }

    @Override
    protected void initView() {
        super.initView();
        tv_Title.setText("我的收藏");
        mList = new ArrayList<>();
        mRecycleview.setLayoutManager(new LinearLayoutManager(this));
        mRecycleview.setHasFixedSize(true);

        SimpleLoadMoreView loadMoreView = new SimpleLoadMoreView();
        // convert runs each time a row is bound, so every listener below is created anew per bind
        // and captures that row's item.
        mAdapter = new BaseQuickAdapter<FavListBean.DataBean, BaseViewHolder>(R.layout.item_fav, mList) {
            @Override
            protected void convert(BaseViewHolder helper, final FavListBean.DataBean item) {
                // Title, counts and cover come from the nested production, while the owner's name
                // and picture come from the item itself. Appending an empty string turns the
                // counts into text, and a null user name would show as the text null.
                FavListBean.DataBean.ProductionBean production = item.getProduction();
                helper.setText(R.id.tvtitle, production.getProductName())
                        .setText(R.id.tv_like_num, production.getLikeNum() + "")
                        .setText(R.id.tv_share_num, production.getShareNum() + "")
                        .setText(R.id.tv_nackname, item.getUserName() + "");
                ImageView ivCover = helper.getView(R.id.iv_cover);
                Glide.with(MyFavActivity.this).load(production.getProductCover()).into(ivCover);

                Glide.with(MyFavActivity.this).load(item.getUserPicture()).into((CircleImageView) helper.getView(R.id.iv_avatar));

                final ImageView ivShare = helper.getView(R.id.iv_share);
                ImageView ivFav = helper.getView(R.id.iv_fav);
                final ImageView ivLike = helper.getView(R.id.iv_like);
                final TextView tvFav = helper.getView(R.id.tv_cancel_fav);
                // isLiked is read once at bind time, and only 0 counts as not liked, so any other
                // value selects the like icon. The like listener below uses this same captured
                // value.
                final int isLiked = item.getIsLiked();
                // Every row in this list starts as a favourite, so the label starts at the cancel
                // text. Until the list reloads, the label itself, not a field, records whether the
                // row was toggled.
                tvFav.setText("取消收藏");
                if (isLiked == 0) {
                    ivLike.setSelected(false);
                } else {
                    ivLike.setSelected(true);
                }

                // The dialog gets four listeners, one per share target. Each passes the production
                // id to ShareUtils and, in the PriorityListener callback, records a share by
                // sending isShared with typeValue 1 through click().
                ivShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.shareDialog(MyFavActivity.this, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ShareUtils.wechatShared(new ShareUtils.PriorityListener() {
                                    @Override
                                    public void refreshPriorityUI() {
                                        // The shared request fields are filled immediately before
                                        // click() reads them. Since every row writes the same
                                        // fields, the request carries whatever the most recent
                                        // action set.
                                        productId = item.getProductionId();
                                        ToastUtil.toastShow("分享");
                                        mOpreatType = "isShared";
                                        typeValue = 1;
                                        click();
                                    }
                                }, item.getProductionId());
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ShareUtils.WechatMomentsShared(new ShareUtils.PriorityListener() {
                                    @Override
                                    public void refreshPriorityUI() {
                                        productId = item.getProductionId();
                                        ToastUtil.toastShow("分享");
                                        mOpreatType = "isShared";
                                        typeValue = 1;
                                        click();
                                    }
                                }, item.getProductionId());
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ShareUtils.qqShared(new ShareUtils.PriorityListener() {
                                    @Override
                                    public void refreshPriorityUI() {
                                        productId = item.getProductionId();
                                        ToastUtil.toastShow("分享");
                                        mOpreatType = "isShared";
                                        typeValue = 1;
                                        click();
                                    }
                                }, item.getProductionId());
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ShareUtils.qzoneShared(new ShareUtils.PriorityListener() {
                                    @Override
                                    public void refreshPriorityUI() {
                                        productId = item.getProductionId();
                                        ToastUtil.toastShow("分享");
                                        mOpreatType = "isShared";
                                        typeValue = 1;
                                        click();
                                    }
                                }, item.getProductionId());
                            }
                        }).show();
                    }
                });

                helper.getView(R.id.tv_cancel_fav).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The trimmed label decides the direction. While the cancel text is
                        // showing, the request sends 0 and the label flips to the add text;
                        // otherwise it sends 1 and the label flips back.
                        if (tvFav.getText().toString().trim().equals("取消收藏")) {
                            typeValue = 0;
                            tvFav.setText("添加收藏");
                        } else {
                            typeValue = 1;
                            tvFav.setText("取消收藏");
                        }
                        mOpreatType = "isCollected";
                        productId =   item.getProductionId();
                        click();
                    }
                });
                ivLike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends the opposite of the state captured at bind time under the isLiked
                        // parameter: a bound value of 1 sends 0, and anything else sends 1.
                        if (isLiked == 1){
                            typeValue = 0;
                        }else {
                            typeValue = 1;
                        }
                        mOpreatType = "isLiked";
                        productId =  item.getProductionId();
                        click();
                    }
                });
            }
        };
        // Position i indexes mList directly, which lines up with the adapter rows because both use
        // the same list. The detail page receives parent 0, the production id, and the production
        // name as its title.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                    Intent intent = new Intent(MyFavActivity.this, ShowH5Activity.class);
                    intent.putExtra("parent",0);
                    intent.putExtra("id",mList.get(i).getProductionId());
                    intent.putExtra("title",mList.get(i).getProduction().getProductName());
                    startActivity(intent);

            }
        });
        // Shown in place of the rows whenever the adapter's data list is empty.
        mAdapter.setEmptyView(EmptyViewUtil.getEmptyView(this, "还没有收藏"));
        mAdapter.setLoadMoreView(loadMoreView);
        // Ties load-more to this recycler view, so scrolling to the end calls onLoadMoreRequested
        // on this activity.
        mAdapter.setOnLoadMoreListener(this, mRecycleview);
        mRecycleview.setAdapter(mAdapter);
        // The first page is requested here because initData is empty.
        getListData();
    }

    String follow_url = "";
    int followedstatus;
    String id;
    FavListBean.DataBean user;
    /**
     * productId, mOpreatType and typeValue together make up one pending request; every row action
     * sets all three and then calls click().
     */
    int productId;
    private String mOpreatType = "";
    private int typeValue = 0;
    /**
     * Posts the production id plus one parameter whose name is mOpreatType and whose value is
     * typeValue. For example, cancelling a favourite sends isCollected=0. On success the list
     * reloads from page 1 so states and counts come from the server. On error only the default
     * handling runs, and a flipped label stays as it is.
     */
    private void click(){
        OkGo.<String>post(Urls.ADD_FAV_LIKE)
                .tag(this)
                .params("productionId", productId)
                .params(mOpreatType, typeValue)
                .execute(new StringCallback() {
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
    }

    @Override
    protected void onRefresh() {
        mPage = 1;
        getListData();

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onLoadMoreRequested() {
        // The page is raised before the request, so the response handler appends because mPage is
        // no longer 1.
        mPage++;
        getListData();
    }

    /**
     * Fetches page mPage and stops the refresh indicator whether the request succeeds or fails.
     */
    private void getListData() {
        OkGo.<String>post(Urls.FAV_LIST)
                .tag(this)
                .params("page", mPage)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        refreshCompleted();
                        // fastjson parses the body. Only return code 0000 counts as success; any
                        // other code shows the server's message and ends load-more.
                        FavListBean bean = JSON.parseObject(response.body().toString(), FavListBean.class);
                        if (bean.getReturnCode().equals("0000")) {
                            List<FavListBean.DataBean> data = bean.getData();
                            if (data != null && data.size() >= 0) {
                                if (mPage == 1) {
                                    // Reassigning mList keeps the field pointing at the list the
                                    // adapter now shows, which the row click handler indexes.
                                    mList = data;
                                    mAdapter.setNewData(mList);
                                } else {
                                    // the adapter holds mList, so this appends to it and refreshes the view
                                    mAdapter.addData(data);
                                }


                                // A full page is taken to be 10 items. A page of 10 leaves
                                // load-more open for another request, while 7 items, or an empty
                                // page, ends it.
                                if (data.size() < 10) {
                                    //设置到达最后一个条目的事件
                                    mAdapter.loadMoreEnd();

                                } else {
                                    mAdapter.loadMoreComplete();
                                }
                            }
                        } else {
                            ToastUtil.toastShow(bean.getReturnMsg());
                            mAdapter.loadMoreEnd();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On failure load-more is ended and the refresh indicator stopped, so
                        // neither one keeps spinning.
                        mAdapter.loadMoreEnd();
                        refreshCompleted();
                    }
                });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the iv_back click handler to this activity once the base
        // onCreate has returned.
        ButterKnife.bind(this);
    }
}
