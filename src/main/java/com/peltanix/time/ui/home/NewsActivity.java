/*
 * Shows the user's messages as a paged list and marks a message read when it is tapped. Swipe
 * refresh sets mPage back to 1 and load-more raises it, and both then call getListData, which
 * posts the page number and either replaces mList (page 1) or appends to it. The adapter draws
 * from mList, so mList and mPage are the state every callback shares. Tapping an unread row calls
 * readMsg, which on success flips that row's isRead to 1 and redraws only that row.
 */
package com.peltanix.time.ui.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.peltanix.time.R;
import com.peltanix.time.base.BaseSwipeRefreshActivity;
import com.peltanix.time.bean.NewsBean;
import com.peltanix.time.bean.SimpleBean;
import com.peltanix.time.http.Urls;
import com.peltanix.time.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表，点开一条即标记已读
 */
public class NewsActivity extends BaseSwipeRefreshActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Built in initView as an anonymous typed subclass and kept raw here so the callbacks can call
     * setNewData and the load-more methods on it.
     */
    private BaseQuickAdapter mAdapter;
    /**
     * Page number sent with the next request; the first load uses 1 unchanged.
     */
    private int mPage = 1;
    /**
     * Backing rows: replaced by the server list on page 1 and appended to on later pages.
     */
    private List<NewsBean.DataBean.RecordListBean> mList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_follow_list;
    }

    @Override
    protected void initView() {
        super.initView();
        ((TextView) findViewById(R.id.tv_title)).setText("消息");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recycleview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts on the same list object as mList, so rows appended to mList show
        // after a notify.
        mAdapter = new BaseQuickAdapter<NewsBean.DataBean.RecordListBean, BaseViewHolder>(R.layout.item_news, mList) {
            @Override
            protected void convert(BaseViewHolder helper, NewsBean.DataBean.RecordListBean item) {
                // Concatenating each field onto a string turns it into text before setText.
                helper.setText(R.id.tv_news_title, "" + item.getTitle());
                helper.setText(R.id.tv_news_content, "" + item.getContent());
                helper.setText(R.id.tv_news_time, "" + item.getCreateTime());
                // Unread rows (isRead 0) show the dot; read rows use INVISIBLE, so the row keeps
                // its layout space.
                helper.getView(R.id.view_dot).setVisibility(item.getIsRead() == 0 ? View.VISIBLE : View.INVISIBLE);
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows that are already read send no request, so repeated taps do nothing.
                if (mList.get(position).getIsRead() == 0) {
                    readMsg(position);
                }
            }
        });
        // Load-more calls onLoadMoreRequested when the list is scrolled to its end.
        mAdapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        getListData();
    }

    @Override
    protected void onRefresh() {
        mPage = 1;
        getListData();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is raised before fetching so getListData sends the next number, e.g. 1 becomes
        // 2.
        mPage++;
        getListData();
    }

    private void getListData() {
        OkGo.<String>post(Urls.GET_NEWS).tag(this)
                .params("pageNum", mPage)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Both the refresh and the load-more indicators are closed first,
                        // whichever of the two started this request.
                        refreshCompleted();
                        mAdapter.loadMoreComplete();
                        NewsBean bean = JSON.parseObject(response.body().toString(), NewsBean.class);
                        if (bean.getReturnCode().equals("0000")) {
                            List<NewsBean.DataBean.RecordListBean> list = bean.getData().getRecordList();
                            // Page 1 replaces the whole list, as a refresh does; later pages
                            // append in order.
                            if (mPage == 1) {
                                mList = list;
                                mAdapter.setNewData(mList);
                            } else {
                                mList.addAll(list);
                                mAdapter.notifyDataSetChanged();
                            }
                            // Fewer than 10 rows means the last page: page 3 returning 4 rows ends
                            // load-more, while a full 10 rows leaves it on.
                            if (list.size() < 10) {
                                mAdapter.loadMoreEnd();
                            }
                        } else {
                            ToastUtil.toastShow(bean.getReturnMsg());
                            // A reply other than "0000" shows the server message and also stops
                            // further paging.
                            mAdapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        refreshCompleted();
                        // A network error ends load-more as well, so the footer stops asking for
                        // more pages.
                        mAdapter.loadMoreEnd();
                    }
                });
    }

    /**
     * Sends the row's id; position is captured now and used again when the reply arrives.
     */
    private void readMsg(final int position) {
        OkGo.<String>post(Urls.READ_MSG).tag(this)
                .params("id", mList.get(position).getId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        SimpleBean bean = JSON.parseObject(response.body().toString(), SimpleBean.class);
                        if (bean.getReturnCode().equals("0000")) {
                            // Updating the local model and notifying only this row hides its dot
                            // without fetching the list again.
                            mList.get(position).setIsRead(1);
                            mAdapter.notifyItemChanged(position);
                        } else {
                            ToastUtil.toastShow(bean.getReturnMsg());
                        }
                    }
                });
    }
}
