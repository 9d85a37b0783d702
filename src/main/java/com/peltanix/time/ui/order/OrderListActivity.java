/*
 * Shows the user's orders in a paged, pull-to-refresh list and lets each row act on its own order.
 * initView builds the adapter over mList. initData fetches the first page, onRefresh resets mPage
 * to 1 before fetching, and onLoadMoreRequested advances mPage before fetching, so getListData
 * always sends whatever page the caller set. The delete and confirm-receipt buttons copy their
 * row's order id into the shared id field and then call deleteOrder or harvest. On success, both
 * of those call onRefresh to reload from page one. Tapping a row opens the order detail screen.
 */
package com.peltanix.time.ui.order;

import android.content.Intent;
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
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.peltanix.time.R;
import com.peltanix.time.base.BaseSwipeRefreshActivity;
import com.peltanix.time.bean.BaseResponseBean;
import com.peltanix.time.bean.OrderListBean;
import com.peltanix.time.bean.OrderParamsBean;
import com.peltanix.time.http.Urls;
import com.peltanix.time.http.callback.DialogCallback;
import com.peltanix.time.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderListActivity extends BaseSwipeRefreshActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Page sent as pageNum. It starts at 1, onRefresh sets it back to 1, and onLoadMoreRequested
     * raises it before each further fetch.
     */
    private int mPage = 1;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    /**
     * Rows behind the adapter. getListData keeps this the same object the adapter holds, because
     * the row click handler reads positions from mList.
     */
    List<OrderListBean.DataBean.RecordListBean> mList;
    BaseQuickAdapter mAdapter;
    /**
     * Order id read by deleteOrder and harvest. It is written on every row bind and again by a
     * row's delete or confirm button just before the request.
     */
    int id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("我的订单");
        mList = new ArrayList<>();

        //设置RecyclerView基本参数
        mRecycleview.setLayoutManager(new LinearLayoutManager(this));
        mRecycleview.setHasFixedSize(true);
        SimpleLoadMoreView view = new SimpleLoadMoreView();
        // Each row binds one order: its text fields, its cover image, a status label and the
        // action panel that matches that status.
        mAdapter = new BaseQuickAdapter<OrderListBean.DataBean.RecordListBean, BaseViewHolder>(R.layout.item_order_list, mList) {

            @Override
            protected void convert(BaseViewHolder helper, OrderListBean.DataBean.RecordListBean bean) {
                helper.setText(R.id.tv_order_time, "下单时间:" + bean.getCreateTime());
                helper.setText(R.id.tv_total, "共" + bean.getPurchesCount() + "件商品，合计：￥" + bean.getTotalMoney() + " ");
                helper.setText(R.id.tv_order_price, "￥" + bean.getSampleinfomoney());
                helper.setText(R.id.tv_order_name, "" + bean.getProductName());
                helper.setText(R.id.tv_page_num, bean.getPageNum() + "页");
                helper.setText(R.id.tv_goods_num, "x" + bean.getPurchesCount());
                TextView tvStatus = helper.getView(R.id.tv_status);
                TextView tvSteamDetail = helper.getView(R.id.tv_stream_detail);
                ImageView imageView = helper.getView(R.id.iv_order);
                // Rows are recycled, so every bind first hides all three action panels and shows
                // the repurchase button; the switch then turns on only this status's panel. A
                // status outside 0 to 3 leaves all panels hidden and the status text as the
                // recycled row last set it.
                helper.getView(R.id.ll_wait_send).setVisibility(View.GONE);
                helper.getView(R.id.ll_wait_receive).setVisibility(View.GONE);
                helper.getView(R.id.ll_finshed).setVisibility(View.GONE);
                helper.getView(R.id.tv_again_buy).setVisibility(View.VISIBLE);
                Glide.with(OrderListActivity.this).load(bean.getSampleinfourl()).into(imageView);

                // Statuses 0 and 1 get the red color and their own waiting panels; 2 and 3 get the
                // grey color and share the finished panel.
                switch (bean.getStatus()) {
                    case 0:
                        tvStatus.setText("待发货");
                        tvStatus.setTextColor(getResources().getColor(R.color.color_FF4F4F));
                        helper.getView(R.id.ll_wait_send).setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        tvStatus.setText("待收货");
                        tvStatus.setTextColor(getResources().getColor(R.color.color_FF4F4F));
                        helper.getView(R.id.ll_wait_receive).setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        tvStatus.setText("已完成");
                        tvStatus.setTextColor(getResources().getColor(R.color.color_999999));
                        helper.getView(R.id.ll_finshed).setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        tvStatus.setText("已取消");
                        tvStatus.setTextColor(getResources().getColor(R.color.color_999999));
                        helper.getView(R.id.ll_finshed).setVisibility(View.VISIBLE);
                        // A cancelled order whose logistics value is "0" keeps the repurchase
                        // button hidden. Because the button is made visible again at the top of
                        // every bind, this hide never carries over to another row.
                        if ((bean.getLogistics()).equals("0")) {
                            helper.getView(R.id.tv_again_buy).setVisibility(View.GONE);
                        }
                        break;
                }
                OrderListActivity.this.id = bean.getId();

                // Listeners are set again on every bind so each one captures this row's bean
                // rather than that of whichever order the recycled view showed before.
                helper.getView(R.id.tv_stream_detail).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        // The tracking screen receives only the order's logistics string.
                        bundle.putString("logistics", bean.getLogistics());
                        jumpTo(StreamDetailActivity.class, bundle);
                    }
                });
                helper.getView(R.id.tv_harvest).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // act on the order of this row, not the last bound one
                        OrderListActivity.this.id = bean.getId();
                        harvest();
                    }
                });
                helper.getView(R.id.tv_remind_send).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ToastUtil.toastShow("提醒发货成功，请等待");
                    }
                });
                helper.getView(R.id.tv_delete_order).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // act on the order of this row, not the last bound one
                        OrderListActivity.this.id = bean.getId();
                        deleteOrder();
                    }
                });
                helper.getView(R.id.tv_again_buy).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        // Repurchase hands the whole order bean to the confirm screen as a
                        // Serializable extra.
                        bundle.putSerializable("order", bean);
                        jumpTo(ConfimOrderActivity.class, bundle);
                    }
                });


            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The order id is also stored as a string in a static OrderParamsBean field, and
                // the order itself goes along as an intent extra.
                OrderParamsBean.orderId = mList.get(position).getId() + "";
                Intent intent = new Intent(OrderListActivity.this, OrderDetailActivity.class);
                intent.putExtra("order", mList.get(position));
                startActivity(intent);
            }
        });
        // Load-more calls onLoadMoreRequested near the end of the list. loadMoreEnd and
        // loadMoreComplete in getListData decide whether it may fire again.
        mAdapter.setLoadMoreView(view);
        mAdapter.setOnLoadMoreListener(this, mRecycleview);
        mRecycleview.setAdapter(mAdapter);
    }

    /**
     * Deletes the order held in id. On success the list is fetched again from page one;
     * otherwise the server message is shown.
     */
    private void deleteOrder() {
        PostRequest<String> request = OkGo.<String>post(Urls.DELETE_ORDER)//
                .tag(this);
        request.params("id", id);
        request.execute(new DialogCallback<String>(this) {
            @Override
            public void onSuccess(Response<String> response) {
                BaseResponseBean bean = JSON.parseObject(response.body().toString(), BaseResponseBean.class);
                if (bean.getReturnCode().equals("0000")) {
                    ToastUtil.toastShow("订单删除成功");
                    // Reloading from page one drops the deleted order. If it was the last one,
                    // getListData's empty-page branch clears the list.
                    onRefresh();
                } else {
                    ToastUtil.toastShow(bean.getReturnMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Confirms receipt of the order held in id through updateStatus.do and reloads the list from
     * page one on success.
     */
    private void harvest() {
        PostRequest<String> request = OkGo.<String>post(Urls.CONFIM_RECEIVER)//
                .tag(this);
        request.params("id", id);
        request.execute(new DialogCallback<String>(this) {
            @Override
            public void onSuccess(Response<String> response) {
                BaseResponseBean bean = JSON.parseObject(response.body().toString(), BaseResponseBean.class);
                if (bean.getReturnCode().equals("0000")) {
                    ToastUtil.toastShow("已经确认收货");
                    // Reloading from page one lets the row show its new status.
                    onRefresh();
                } else {
                    ToastUtil.toastShow(bean.getReturnMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    @Override
    protected void initData() {
        getListData();

    }

    /**
     * Posts mPage to the order list endpoint and merges the records it returns: page one replaces
     * the list and later pages are appended. A page of fewer than 10 records ends load-more, while
     * a full page of 10 leaves it open. For example, pages of 10 then 4 records give 14 rows and
     * stop. A non-"0000" return code also ends load-more.
     */
    private void getListData() {
        PostRequest<String> request = OkGo.<String>post(Urls.ORDER_LIST)//
                .tag(this);
        request.params("pageNum", mPage);
        request.execute(new DialogCallback<String>(this) {
            @Override
            public void onSuccess(Response<String> response) {
                // Runs before parsing, so refresh is completed whichever branch follows.
                refreshCompleted();
                OrderListBean bean = JSON.parseObject(response.body().toString(), OrderListBean.class);

                if (bean.getReturnCode().equals("0000")) {
                    List<OrderListBean.DataBean.RecordListBean> recordList = bean.getData().getRecordList();
                    if (recordList != null && recordList.size() > 0) {
                        if (mPage == 1) {
                            // Page one adopts the returned list itself and gives that same object
                            // to the adapter, so later addAll calls on mList change the adapter's
                            // data too.
                            mList = recordList;
                            mAdapter.setNewData(mList);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            mList.addAll(recordList);
                            mAdapter.notifyDataSetChanged();
                        }
                        if (recordList.size() < 10) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                    } else {
                        // An empty page one clears the old list (the last order was deleted); any
                        // empty page ends load-more.
                        if (mPage == 1) {
                            mList = new ArrayList<>();
                            mAdapter.setNewData(mList);
                        }
                        mAdapter.loadMoreEnd();
                    }
                } else {
                    ToastUtil.toastShow(bean.getReturnMsg());
                    mAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A failed request also ends load-more, besides completing the refresh.
                mAdapter.loadMoreEnd();
                refreshCompleted();
            }
        });
    }


    @Override
    protected void onRefresh() {
        // Back to page one, so getListData takes its replace-the-list branch.
        mPage = 1;
        getListData();
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page advances before the request, so getListData asks for the next page.
        mPage++;
        getListData();
    }
}
