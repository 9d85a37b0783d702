/*
 * Shows a paged list of the activities the user has taken part in. initView builds the adapter
 * over mList; initData, pull-to-refresh and the adapter's load-more callback all go through
 * getListData, which posts the current mPage and either replaces the rows (page 1) or appends to
 * them. A page shorter than 10 rows, or a non-"0000" return code, ends load-more, and tapping a
 * row opens a detail screen with the row's id.
 */
package com.peltanix.time.ui.movement;

import android.content.Intent;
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
import com.peltanix.time.R;
import com.peltanix.time.base.BaseSwipeRefreshActivity;
import com.peltanix.time.bean.ActivityListBean;
import com.peltanix.time.http.Urls;
import com.peltanix.time.http.callback.DialogCallback;
import com.peltanix.time.utils.CustomRoundAngleImageView;
import com.peltanix.time.utils.EmptyViewUtil;
import com.peltanix.time.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/*
* 参与的活动列表
* */
public class MovementActivity extends BaseSwipeRefreshActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    /**
     * Sent as pageNum; reset to 1 by onRefresh and raised by one before each load-more, so the
     * callback can tell a first page from a later one.
     */
    private int mPage = 1;
    /**
     * Replaced by the server's list on page 1 and handed to setNewData, so later addAll calls grow
     * the same list the adapter shows.
     */
    List<ActivityListBean.DataBean> mList;
    BaseQuickAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_movement;
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("参与的活动");
        mList = new ArrayList<>();
        mRecycleview.setLayoutManager(new LinearLayoutManager(this));
        mRecycleview.setHasFixedSize(true);
        SimpleLoadMoreView simpleLoadMoreView = new SimpleLoadMoreView();
        // convert fills one row: time range as "start - end", title, a status badge and the cover
        // image.
        mAdapter = new BaseQuickAdapter<ActivityListBean.DataBean, BaseViewHolder>(R.layout.item_movement, mList) {

            @Override
            protected void convert(BaseViewHolder helper, ActivityListBean.DataBean item) {
                helper.setText(R.id.tv_time, item.getStarttime() + " - " + item.getEndtime());
                helper.setText(R.id.tv_movement_name, item.getTitle());
                ImageView imageView = helper.getView(R.id.iv_state);
                int state = item.getActivitystatus();
                // Only status 1 shows the "over" badge; any other value, including unknown codes,
                // shows the other one.
                if (state == 1) {
                    Glide.with(MovementActivity.this).load(R.drawable.over).into(imageView);
                } else {
                    Glide.with(MovementActivity.this).load(R.drawable.jinxing).into(imageView);
                }
                CustomRoundAngleImageView mCustomRoundAngleImageView = helper.getView(R.id.iv_cover);
                Glide.with(MovementActivity.this).load(item.getImgUrl()).into(mCustomRoundAngleImageView);
            }
        };

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the id from mList at the clicked position, so mList must be the adapter's
                // list; the int is sent as a String extra, e.g. 42 becomes "42".
                int id = mList.get(position).getId();
                Intent intent = new Intent(MovementActivity.this, MyMovementDetailActivity.class);
                intent.putExtra("id", id + "");
                startActivity(intent);
            }
        });
        mAdapter.setEmptyView(EmptyViewUtil.getEmptyView(MovementActivity.this));
        mAdapter.setLoadMoreView(simpleLoadMoreView);
        mAdapter.setOnLoadMoreListener(this, mRecycleview);
        mRecycleview.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        getListData();
    }


    //获取用户参与的活动列表
    private void getListData() {
        OkGo.<String>post(Urls.MY_ACTIVITY).tag(this)
                .params("pageNum", mPage)
                .execute(new DialogCallback<String>(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Both the refresh and load-more indicators stop before parsing, whatever
                        // the reply holds.
                        refreshCompleted();
                        mAdapter.loadMoreComplete();
                        ActivityListBean bean = JSON.parseObject(response.body().toString(), ActivityListBean.class);
                        if (bean.getReturnCode().equals("0000")) {
                            List<ActivityListBean.DataBean> dataBeans = bean.getData();
                            // A null data list leaves the shown rows and the load-more state
                            // unchanged.
                            if (dataBeans != null) {
                                if (mPage == 1) {
                                    mList = dataBeans;
                                    mAdapter.setNewData(mList);
                                } else {
                                    mList.addAll(dataBeans);
                                    mAdapter.notifyDataSetChanged();
                                }
                                // Fewer than 10 rows marks the last page: a page of 7 ends
                                // load-more, while exactly 10 leaves it open for another request.
                                if (dataBeans.size() < 10)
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

    @Override
    protected void onRefresh() {
        // Back to page 1, so the next success replaces the whole list instead of appending.
        mPage = 1;
        getListData();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onLoadMoreRequested() {
        // After page 1 this asks for page 2, whose rows are appended.
        mPage += 1;
        getListData();
    }
}
