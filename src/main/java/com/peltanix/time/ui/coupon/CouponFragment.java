/*
 * Shows the current user's coupons in a swipe-to-refresh list. The tab index set by getInstance
 * does three jobs: it is sent as "status" to the coupon-list endpoint, it picks each card's
 * background, and it decides whether the used time is shown. initData, onResume and onRefresh all
 * call getListData, which replaces the displayed list when mPage is 1. In tab 0, while
 * ConfimOrderActivity.isBack is set, tapping a coupon hands it back to the calling activity with
 * result code 2.
 */
package com.peltanix.time.ui.coupon;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.peltanix.time.R;
import com.peltanix.time.base.BaseSwipeRefreshFragment;
import com.peltanix.time.bean.CouponListBean;
import com.peltanix.time.http.Urls;
import com.peltanix.time.http.callback.DialogCallback;
import com.peltanix.time.ui.order.ConfimOrderActivity;
import com.peltanix.time.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CouponFragment extends BaseSwipeRefreshFragment {
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    BaseQuickAdapter mAdapter;
    private int mPage = 1;
    /**
     * Tab index from getInstance; 0 selects the usable-coupon look and enables returning a coupon
     * on tap, and any other value selects the used look.
     */
    private int mIndex;
    /**
     * Backing list of the adapter; on page 1 it is reassigned to the response list and passed to
     * setNewData, so this field and the adapter keep holding the same list object.
     */
    List<CouponListBean.DataBean> mList;
    /**
     * Single footer view shared by all rows; convert sets its visibility on every bind, so the
     * last bound row decides it.
     */
    View inflate;
    /**
     * Creates the fragment and stores position straight into mIndex before any lifecycle call.
     */
    public static CouponFragment getInstance(int position) {
        CouponFragment fragment = new CouponFragment();
        fragment.mIndex=position;
        return fragment;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mList = new ArrayList<>();
        mRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleview.setHasFixedSize(true);
        inflate = LayoutInflater.from(getActivity()).inflate(R.layout.layout_bottom_coupon, null);
        mAdapter = new BaseQuickAdapter<CouponListBean.DataBean, BaseViewHolder>(R.layout.item_coupon, mList) {
            // Context.getDrawable(int), used below, needs API 21.
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            protected void convert(BaseViewHolder baseViewHolder, CouponListBean.DataBean couponListBean) {
                if (mIndex ==0){
                    baseViewHolder.getView(R.id.tv_used_time).setVisibility(View.INVISIBLE);
                    inflate.setVisibility(View.VISIBLE);
                    baseViewHolder.getView(R.id.rl_coupon).setBackground(getActivity().getDrawable(R.drawable.youhui));
                }else {
                    baseViewHolder.getView(R.id.tv_used_time).setVisibility(View.VISIBLE);
                    baseViewHolder.getView(R.id.rl_coupon).setBackground(getActivity().getDrawable(R.drawable.invalid));
                    inflate.setVisibility(View.INVISIBLE);
                }
                baseViewHolder.setText(R.id.tv_title, couponListBean.getPushTitle()+"");
                baseViewHolder.setText(R.id.tv_coupon_num, couponListBean.getCouponValue()+"");
                baseViewHolder.setText(R.id.tv_effective_time, "有效期至"+couponListBean.getEndTime());
                baseViewHolder.setText(R.id.tv_used_time, couponListBean.getUsedTime()+"使用");
                TextView tv_juli = baseViewHolder.getView(R.id.tv_effective_hint);
                // Only a value of 0 shows the hint with "今天过期"; 6 and every other value hide it.
                // For example, 0 makes it visible and 3 makes it invisible.
                int betweenDays = couponListBean.getBetweenDays();
                if (betweenDays==6) {
                    tv_juli.setVisibility(View.INVISIBLE);
                }else if (betweenDays==0){
                    tv_juli.setVisibility(View.VISIBLE);
                    tv_juli.setText("今天过期");
                }else {
                    tv_juli.setVisibility(View.INVISIBLE);
                }
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The static isBack flag is cleared before returning, so further taps return
                // nothing until something sets it again.
                if (mIndex ==0&& ConfimOrderActivity.isBack){
                    ConfimOrderActivity.isBack=false;
                    Intent intent=new Intent();
                    // Puts the whole DataBean under the "coupon" key, so the caller reads it back
                    // as a Serializable or Parcelable extra.
                    intent.putExtra("coupon",mList.get(i));
                    getActivity().setResult(2,intent);
                    getActivity().finish();
                }
            }
        });
        inflate.findViewById(R.id.tv_look_expire).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jump(CouponExpireActivity.class);
            }
        });
        // The footer is added before the adapter is attached, so the "look at expired" link sits
        // below the last coupon.
        mAdapter.setFooterView(inflate);
        mRecycleview.setAdapter(mAdapter);

    }

    @Override
    protected void initData() {
        getListData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches each time the fragment resumes, so the list changes after coming back from
        // another screen.
        getListData();
    }

    private void getListData() {
        Log.e("mIndex",mIndex+"");
        // Tagging with this fragment lets OkGo cancel the request by that tag.
        OkGo.<String>post(Urls.COUPON_LIST)
                .tag(this)
                .params("status", mIndex)
                .execute(new DialogCallback<String>(getActivity()) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Stops the refresh spinner first, so it also stops when the code is not
                        // "0000" or the data is null.
                        refreshCompleted();
                        CouponListBean couponListBean = JSON.parseObject(response.body().toString(), CouponListBean.class);
                        if (couponListBean.getReturnCode().equals("0000")) {
                            List<CouponListBean.DataBean> data = couponListBean.getData();
                            // A size is never negative, so only null data leaves early; an empty
                            // list still replaces what is shown.
                            if (data==null||data.size()<0){
                                return;
                            }
                            if (mPage == 1) {
                                mList = data;
                                mAdapter.setNewData(mList);
                            } else {
                                mList.addAll(data);
                                mAdapter.notifyDataSetChanged();
                            }

                        } else {
                            // Any code other than "0000" shows the server message and leaves the
                            // current list unchanged.
                            ToastUtil.toastShow(couponListBean.getReturnMsg());
                        }
                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // After the base error handling, the spinner is stopped so the user can
                        // pull to refresh again.
                        refreshCompleted();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupon;
    }
    @Override
    protected void onRefresh() {
        // Resets paging so the next response replaces the list instead of appending to it.
        mPage=1;
        getListData();
    }
}
