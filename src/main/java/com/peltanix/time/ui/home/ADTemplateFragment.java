/*
 * Paged list of templates for one theme. getInstance stores the theme id, and every request sends
 * it as themeId with pageNum mPage and numPerPage 10. initData and onRefresh load page 1, and the
 * adapter's load-more callback raises mPage before fetching. Page 1 replaces mList, later pages
 * append, and an empty or short page, an error code or a failed request ends load-more. convert
 * binds no data to rows, and item clicks do nothing.
 */
package com.peltanix.time.ui.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.peltanix.time.R;
import com.peltanix.time.base.BaseSwipeRefreshFragment;
import com.peltanix.time.bean.OrderListBean;
import com.peltanix.time.http.Urls;
import com.peltanix.time.http.callback.DialogCallback;
import com.peltanix.time.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ADTemplateFragment extends BaseSwipeRefreshFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    BaseQuickAdapter mAdapter;
    /**
     * One-based page number; only onRefresh and onLoadMoreRequested change it.
     */
    private int mPage = 1;
    /**
     * Theme id from getInstance, sent as themeId.
     */
    private int mIndex;
    List<OrderListBean.DataBean.RecordListBean> mList;
    public static ADTemplateFragment getInstance(int position) {
        ADTemplateFragment fragment = new ADTemplateFragment();
        fragment.mIndex=position;
        return fragment;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mList = new ArrayList<>();
        mRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleview.setHasFixedSize(true);
        SimpleLoadMoreView simpleLoadMoreView = new SimpleLoadMoreView();
        mAdapter = new BaseQuickAdapter<OrderListBean.DataBean.RecordListBean, BaseViewHolder>(R.layout.item_template, mList) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, OrderListBean.DataBean.RecordListBean recordListBean) {
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

            }
        });
        mAdapter.setLoadMoreView(simpleLoadMoreView);
        // Links the adapter to the list, so scrolling to the end calls onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this,mRecycleview);
        mRecycleview.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        getListData();
    }

    @Override
    protected void onRefresh() {
        mPage=1;
        getListData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before the request, so getListData asks for the next page.
        mPage++;
        getListData();
    }

    private void getListData() {
        OkGo.<String>post(Urls.THEME_LIST)
                .tag(getActivity())
                .params("themeId", mIndex)
                .params("pageNum", mPage)
                .params("numPerPage", 10)
                .execute(new DialogCallback<String>(getActivity()) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        refreshCompleted();
                        OrderListBean orderListBean = JSON.parseObject(response.body().toString(), OrderListBean.class);
                        if (orderListBean.getReturnCode().equals("0000")) {
                            List<OrderListBean.DataBean.RecordListBean> list = orderListBean.getData().getRecordList();
                            // A null or empty page ends load-more without touching the shown list.
                            if (list==null||list.size()<=0){
                                mAdapter.loadMoreEnd();
                                return;
                            }
                            if (mPage==1){
                                mList=list;
                                mAdapter.setNewData(mList);
                                mAdapter.notifyDataSetChanged();
                            }else {
                                mList.addAll(list);
                                mAdapter.notifyDataSetChanged();
                            }
                            // A full page keeps paging open: 10 items call loadMoreComplete, so
                            // the next scroll asks for page 2, while 7 items call loadMoreEnd and
                            // stop further requests.
                            if (list.size()<10){
                                mAdapter.loadMoreEnd();
                            }else {
                                mAdapter.loadMoreComplete();
                            }
                        } else {
                            ToastUtil.toastShow(orderListBean.getReturnMsg());
                            // An error code also ends load-more, so the footer does not keep
                            // spinning.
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

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_adtemplate;
    }

}
