/*
 * Shows one theme's templates as a paged two-column grid. A tap leads to a VIP prompt, a result
 * returned to the hosting activity, or a new editor or preview screen. initView builds the adapter
 * over mList. initData, onRefresh and onLoadMoreRequested all go through getListData, which posts
 * themeId, the page number and a page size of 10, then replaces or extends mList depending on
 * mPage. The hosting intent's parent extra decides whether a pick finishes that activity with a
 * result or opens another screen.
 */
package com.peltanix.time.ui.template;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.peltanix.time.R;
import com.peltanix.time.base.BaseSwipeRefreshFragment;
import com.peltanix.time.bean.TemplateBean;
import com.peltanix.time.http.Urls;
import com.peltanix.time.http.callback.DialogCallback;
import com.peltanix.time.ui.mine.VipCenterActivity;
import com.peltanix.time.ui.webview.MakeH5Activity;
import com.peltanix.time.ui.webview.PreviewActivity;
import com.peltanix.time.utils.DialogUtil;
import com.peltanix.time.utils.EmptyViewUtil;
import com.peltanix.time.utils.SPUtils;
import com.peltanix.time.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class ADTemplateFragment extends BaseSwipeRefreshFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;

    /**
     * mPage is the page cursor shared by refresh and load-more. mIndex is the theme id sent as
     * themeId, and activityId is forwarded to the next screen.
     */
    private int mPage=1;
    private int mIndex;
    int activityId;
    List<TemplateBean.DataBean.RecordListBean> mList;

    String templetType;
    BaseQuickAdapter mAdapter;
    int parent;
    int vipType;
    @SuppressLint("ValidFragment")
    public ADTemplateFragment(int index,int activityId) {
        this.mIndex = index;
        this.activityId=activityId;
    }

    /**
     * Sets the same two fields the constructor already set. The values live only in fields, not in
     * fragment arguments.
     */
    public static ADTemplateFragment getInstance(int index,int activityId) {
        ADTemplateFragment fragment = new ADTemplateFragment(index,activityId);
        fragment.mIndex = index;
        fragment.activityId=activityId;
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_adtemplate;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Defaults to 0 when the extra is absent, and 0 leads to the open-a-new-screen branch on
        // item click.
        parent = getActivity().getIntent().getIntExtra("parent",0);
        mList = new ArrayList<>();
        mRecycleview.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRecycleview.setHasFixedSize(true);
        SimpleLoadMoreView simpleLoadMoreView = new SimpleLoadMoreView();
        // Shows the VIP badge only when userType equals "VIP", and shows the title only for
        // "MOREPAGE" templates, though the title text is set either way. Both checks call equals
        // on the item's value, so a null userType or templetType throws here.
        mAdapter = new BaseQuickAdapter<TemplateBean.DataBean.RecordListBean, BaseViewHolder>(R.layout.item_template, mList) {
            @Override
            protected void convert(BaseViewHolder helper, TemplateBean.DataBean.RecordListBean item) {
                ImageView iv_cover = helper.getView(R.id.iv_cover);
                Glide.with(getActivity()).load(item.getTempletCover()).into(iv_cover);
                templetType = item.getUserType();
                if (templetType.equals("VIP")) {
                    helper.getView(R.id.iv_vip_icon).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.iv_vip_icon).setVisibility(View.GONE);
                }
                if (item.getTempletType().equals("MOREPAGE")) {
                    helper.getView(R.id.tv_title).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.tv_title).setVisibility(View.GONE);
                }
                // Concatenating with "" turns a null theme name into the text "null" instead of
                // passing null.
                helper.setText(R.id.tv_title, "" + item.getThemeName());

            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // vipType is read from SPUtils at tap time and defaults to 0. A VIP template with
                // vipType 0 only opens the VIP dialog, and that dialog's button jumps to
                // VipCenterActivity.
                templetType = mList.get(position).getUserType();
                vipType = SPUtils.getValue(getActivity(), "vipType", 0);
                if (templetType.equals("VIP") && vipType == 0) {
                    DialogUtil.openVipDialog(getActivity(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            jump(VipCenterActivity.class);
                        }
                    }).show();
                } else {
                    int id = mList.get(position).getId();
                    int pictureNum = mList.get(position).getPictureNum();
                    String onepage = mList.get(position).getTempletType();
                    String themeName = mList.get(position).getThemeName();
                    Log.e("模板类型", onepage);
                    Log.e("模板页面的活动id", "" + activityId);
                    // The bundle is used only in the final branch. The result branches send id and
                    // num in the intent instead.
                    Bundle bundle = new Bundle();
                    bundle.putString("id", "" + id);
                    bundle.putInt("num", pictureNum);
                    bundle.putInt("activityId", activityId);
                    bundle.putString("name", themeName);
                    // Parents 1 and 2 differ only in the result code given to setResult (1 or 2).
                    // Both accept only ONEPAGE templates; any other type shows a toast and keeps
                    // the activity open.
                    if (parent == 1) {
                        if (onepage.equals("ONEPAGE")) {
                            Intent intent = new Intent(getActivity(), MakeH5Activity.class);
                            intent.putExtra("id", id + "");
                            intent.putExtra("num", pictureNum);
                            getActivity().setResult(1, intent);
                            getActivity().finish();
                        } else {
                            ToastUtil.toastShow("请选择单页模板");
                        }


                    } else if (parent == 2) {
                        if (onepage.equals("ONEPAGE")) {
                            Intent intent = new Intent(getActivity(), MakeH5Activity.class);
                            intent.putExtra("id", id + "");
                            intent.putExtra("num", pictureNum);
                            getActivity().setResult(2, intent);
                            getActivity().finish();
                        } else {
                            ToastUtil.toastShow("请选择单页模板");
                        }


                    } else {
                        if (onepage.equals("ONEPAGE")) {
                            jump(MakeH5Activity.class, bundle);
                        } else {
                            jump(PreviewActivity.class, bundle);
                        }
                    }
                }

            }
        });
        mAdapter.setEmptyView(EmptyViewUtil.getEmptyView(getActivity(),"暂无模板数据"));
        mAdapter.setLoadMoreView(simpleLoadMoreView);
        // Registers this fragment as the load-more listener, so scrolling near the end of the grid
        // calls onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, mRecycleview);
        mRecycleview.setAdapter(mAdapter);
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
        // Incremented before the request so getListData asks for the next page. For example, after
        // page 1 this call fetches page 2.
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
                        // Stops the refresh indicator first, whatever the response contains.
                        refreshCompleted();
                        TemplateBean templeteBean = JSON.parseObject(response.body().toString(), TemplateBean.class);
                        String code = templeteBean.getReturnCode();
                        if (code.equals("0000")) {
                            List<TemplateBean.DataBean.RecordListBean> recordList = templeteBean.getData().getRecordList();
                            if (recordList == null || recordList.size() < 0)
                                return;
                            // Page 1 makes the server's list the new mList and gives it to the
                            // adapter. Later pages append to that same list object, so the adapter
                            // sees the additions.
                            if (mPage == 1) {
                                mList = recordList;
                                mAdapter.setNewData(mList);
                                mAdapter.notifyDataSetChanged();
                            } else {
                                mList.addAll(recordList);
                                mAdapter.notifyDataSetChanged();
                            }
                            // A page shorter than 10 means no more data. With 23 records, pages 1
                            // and 2 return 10 each and complete load-more; page 3 returns 3 and
                            // ends it.
                            if (recordList.size() < 10) {
                                mAdapter.loadMoreEnd();
                            } else {
                                mAdapter.loadMoreComplete();
                            }
                        } else {
                            ToastUtil.toastShow(templeteBean.getReturnMsg());
                            // A non-success code also ends load-more, so the grid stops requesting
                            // further pages.
                            mAdapter.loadMoreEnd();

                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed request ends load-more and stops the refresh indicator.
                        mAdapter.loadMoreEnd();
                        refreshCompleted();
                    }
                });
    }

}
