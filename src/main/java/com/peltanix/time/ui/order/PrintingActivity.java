/*
 * Lists printable book styles in a paged, pull-to-refresh list and opens the style screen for a
 * tapped row. initView builds the adapter over mList. initData and onRefresh fetch from page 1,
 * and onLoadMoreRequested advances mPage before fetching, so getListData always requests the page
 * the caller set. Tapping a row records the chosen style in static OrderParamsBean fields and also
 * passes it as an intent extra.
 */
package com.peltanix.time.ui.order;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.peltanix.time.R;
import com.peltanix.time.base.BaseSwipeRefreshActivity;
import com.peltanix.time.bean.OrderParamsBean;
import com.peltanix.time.bean.PrintStyleBean;
import com.peltanix.time.http.Urls;
import com.peltanix.time.http.callback.DialogCallback;
import com.peltanix.time.utils.CustomRoundAngleImageView;
import com.peltanix.time.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PrintingActivity extends BaseSwipeRefreshActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    /**
     * Page sent as the page parameter. onRefresh sets it back to 1, and onLoadMoreRequested raises
     * it before each further fetch.
     */
    private int mPage = 1;
    /**
     * Must stay the same object the adapter holds, because row taps read positions from mList.
     */
    List<PrintStyleBean.DataBean> mList;
    BaseQuickAdapter mAdapter;
    private int id = 1;
    private String url = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_follow_list;
    }


    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("作品印成书");
        mList = new ArrayList<>();

        //设置RecyclerView基本参数
        mRecycleview.setLayoutManager(new LinearLayoutManager(this));
        mRecycleview.setHasFixedSize(true);
        SimpleLoadMoreView view = new SimpleLoadMoreView();
        // Each row shows the style's name, price, description, allowed page range and cover image.
        // For example, a minimum of 20 and a maximum of 60 photos displays as "20-60页".
        mAdapter = new BaseQuickAdapter<PrintStyleBean.DataBean, BaseViewHolder>(R.layout.item_printing, mList) {

            @SuppressLint("ResourceAsColor")
            @Override
            protected void convert(BaseViewHolder helper, PrintStyleBean.DataBean bean) {
                CustomRoundAngleImageView imageView = helper.getView(R.id.iv_cover);
                helper.setText(R.id.tv_print_title, bean.getSampleName());
                helper.setText(R.id.tv_price, "￥" + bean.getPrice());
                helper.setText(R.id.tv_mark, bean.getDescription()+"" );
                helper.setText(R.id.tv_page_num, bean.getPhotoMinnum() + "-" + bean.getPhotoMaxnum() + "页");
                Glide.with(PrintingActivity.this).load(bean.getImgUrl()).into(imageView);
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(PrintingActivity.this, PrintingStyleActivity.class);
                PrintStyleBean.DataBean bean = mList.get(position);
                // The style's id as a string, the bean itself and its maximum photo count are
                // stored in static OrderParamsBean fields before the style screen opens.
                OrderParamsBean.sampleId = bean.getId() + "";
                OrderParamsBean.simpleBean = bean;
                OrderParamsBean.pageNumMax = bean.getPhotoMaxnum();
                intent.putExtra("style", bean);
                startActivity(intent);
            }
        });
        mAdapter.setLoadMoreView(view);
        mAdapter.setOnLoadMoreListener(this, mRecycleview);
        mRecycleview.setAdapter(mAdapter);
    }

    /**
     * Converts dp to pixels by multiplying by the screen density and adding 0.5 before the int
     * cast truncates, which rounds positive results to the nearest pixel. For example, 15dp at
     * density 1.5 gives 22.5 + 0.5 = 23.0, which becomes 23.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    protected void initData() {
        getListData();

    }

    @Override
    protected void onRefresh() {
        // Back to page 1, so getListData replaces the whole list.
        mPage = 1;
        getListData();
    }


    @Override
    public void onLoadMoreRequested() {
        // Advanced before the request, so the next page is fetched.
        mPage++;
        getListData();
    }

    /**
     * Posts mPage as page to the style endpoint; page 1 replaces the list and later pages are
     * appended. Fewer than 10 styles ends load-more, while exactly 10 keeps it open, so pages of
     * 10 then 3 show 13 rows and stop. An empty result clears the list only on page 1. A
     * non-"0000" code or a failed request also ends load-more.
     */
    private void getListData() {
        PostRequest<String> request = OkGo.<String>post(Urls.GET_STYLE)//
                .tag(this);
        request.params("page", mPage);
        request.execute(new DialogCallback<String>(this) {
            @Override
            public void onSuccess(Response<String> response) {
                // Runs before parsing, so refresh is completed whatever the response holds.
                refreshCompleted();
                PrintStyleBean bean = JSON.parseObject(response.body().toString(), PrintStyleBean.class);

                if (bean.getReturnCode().equals("0000")) {
                    List<PrintStyleBean.DataBean> recordList = bean.getData();
                    if (recordList != null && recordList.size() > 0) {
                        if (mPage == 1) {
                            // The returned list becomes both mList and the adapter's data, so
                            // appends from later pages reach the adapter.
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
                        // An empty page one clears the old list; any empty page ends load-more.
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
                mAdapter.loadMoreEnd();
                refreshCompleted();
            }
        });
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
