/*
 * Shows a paged list of works from MY_PRODUCTS and lets each row be managed, shared, printed or
 * opened. initView builds the adapter over mList, and initData, onResume and onLoadMoreRequested
 * all go through getListData, which posts mPage and either replaces or extends mList. mPage is
 * shared state: onResume, a successful delete and a successful share report all reset it to 1, so
 * the list reloads from the top. Print and item clicks pass the chosen work on through static
 * fields of OrderParamsBean as well as, for item clicks, intent extras.
 */
package com.peltanix.time.ui.mine;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.peltanix.time.R;
import com.peltanix.time.base.BaseFragment;
import com.peltanix.time.bean.MyProductsBean;
import com.peltanix.time.bean.OrderParamsBean;
import com.peltanix.time.bean.SimpleBean;
import com.peltanix.time.http.Urls;
import com.peltanix.time.ui.home.TopFragment;
import com.peltanix.time.ui.order.PrintingActivity;
import com.peltanix.time.ui.webview.MakeH5Activity;
import com.peltanix.time.ui.webview.ShowH5Activity;
import com.peltanix.time.ui.webview.SubmitActivity;
import com.peltanix.time.utils.DialogUtil;
import com.peltanix.time.utils.ShareUtils;
import com.peltanix.time.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MyProductsFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    BaseQuickAdapter mAdapter;
    /**
     * Page number sent as pageNum; it starts at 1 and only onLoadMoreRequested increments it.
     */
    private int mPage = 1;
    /**
     * Rows shown by the adapter; once page 1 loads, this field points at the server's list, so
     * position lookups must read this field.
     */
    List<MyProductsBean.DataBean.RecordListBean> mList;

    @Override
    protected void initView(View view) {
        mList = new ArrayList<>();
        mRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleview.setHasFixedSize(true);
        // Each row binds one record: visibility icon, counters, title, cover, day and month, plus
        // manage, share and print handlers that capture that row's item.
        mAdapter = new BaseQuickAdapter<MyProductsBean.DataBean.RecordListBean, BaseViewHolder>(R.layout.item_mine_works, mList) {
            @Override
            protected void convert(BaseViewHolder holder, final MyProductsBean.DataBean.RecordListBean item) {
                ImageView iv_isPublish = holder.getView(R.id.iv_ispublish);
                // A publicFlag of 0 selects the simi1 drawable; any other value selects gongkai1.
                if (item.getPublicFlag() == 0) {
                    iv_isPublish.setImageDrawable(getResources().getDrawable(R.drawable.simi1));
                } else {
                    iv_isPublish.setImageDrawable(getResources().getDrawable(R.drawable.gongkai1));
                }

                // Each count is shown as the number followed by a fixed text suffix.
                holder.setText(R.id.tv_share_num, item.getShareNum() + "分享");
                holder.setText(R.id.tv_like_num, item.getLikeNum() + "赞");
                holder.setText(R.id.tv_scan_num, item.getBrowsedNumber() + "浏览");
                holder.setText(R.id.tv_title, "" + item.getProductName());
                ImageView imageView = holder.getView(R.id.iv_cover);
                Glide.with(getActivity()).load(item.getProductCover()).into(imageView);
                // createTime needs at least ten characters in yyyy-MM-dd form, or substring or
                // split[2] throws; a day part "07" starts with 0 and becomes "7", while "10" or
                // "20" is kept whole.
                String time = item.getCreateTime().substring(0, 10);
                String[] split = time.split("-");
                String day = split[2].startsWith("0") ? split[2].replace("0", "") : split[2];

                holder.setText(R.id.tv_day, day);
                Log.i(TAG, "convert: split[2]:" + split[2]);
                // Month follows the same rule, so "03" is shown as "3" plus the month suffix.
                String month = split[1].startsWith("0") ? split[1].replace("0", "") : split[1];
                holder.setText(R.id.tv_month, month + "月");

                holder.getView(R.id.tv_manager).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The manage dialog takes four listeners in order; the second opens
                        // SubmitActivity, the third MakeH5Activity and the fourth a delete
                        // confirmation.
                        DialogUtil.showManegerDialog(getActivity(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // parent is 1 from these manage actions, while the item click
                                // below sends 0.
                                Intent intent = new Intent(getActivity(), SubmitActivity.class);
                                intent.putExtra("id", item.getId());
                                intent.putExtra("activityid", item.getActivityId());
                                intent.putExtra("num", Integer.valueOf(item.getPictureNum()));
                                intent.putExtra("music", item.getMusicUrl());
                                intent.putExtra("name", item.getProductName());
                                intent.putExtra("cover", item.getProductCover());
                                intent.putExtra("parent", 1);
                                startActivity(intent);
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getActivity(), MakeH5Activity.class);
                                intent.putExtra("parent", 1);
                                intent.putExtra("h5id", item.getId());
                                intent.putExtra("cover", item.getProductCover());
                                intent.putExtra("name", item.getProductName());
                                startActivity(intent);
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only the second listener of the confirmation dialog calls
                                // deleteWork; the first leaves the work as it is.
                                DialogUtil.showToastDialog(getActivity(), "是否删除？删除后将无法找回", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                }, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        deleteWork(item.getId());
                                    }
                                });
                            }
                        }).show();
                    }
                });

                holder.getView(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The four share targets differ only in the ShareUtils method called; each
                        // passes a PriorityListener whose callback calls click with the work's id,
                        // which reports the share and reloads the list.
                        DialogUtil.shareDialog(getActivity(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ShareUtils.wechatShared(new ShareUtils.PriorityListener() {
                                    @Override
                                    public void refreshPriorityUI() {
                                        click(item.getId());
                                    }
                                }, item.getId());
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ShareUtils.WechatMomentsShared(new ShareUtils.PriorityListener() {
                                    @Override
                                    public void refreshPriorityUI() {
                                        click(item.getId());
                                    }
                                }, item.getId());
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ShareUtils.qqShared(new ShareUtils.PriorityListener() {
                                    @Override
                                    public void refreshPriorityUI() {
                                        click(item.getId());
                                    }
                                }, item.getId());
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ShareUtils.qzoneShared(new ShareUtils.PriorityListener() {
                                    @Override
                                    public void refreshPriorityUI() {
                                        click(item.getId());
                                    }
                                }, item.getId());
                            }
                        }).show();
                    }
                });


                holder.getView(R.id.tv_print).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e("作品ID", item.getId() + "");
                        // The work is handed on through OrderParamsBean's static fields, all set
                        // here before jump; they keep these values until the next print or item
                        // click overwrites them.
                        OrderParamsBean.productionId = item.getId() + "";
                        OrderParamsBean.pageNum = item.getPageNum();
                        OrderParamsBean.productionName = item.getProductName();
                        OrderParamsBean.productionCover = item.getProductCover();
                        jump(PrintingActivity.class);
                    }
                });
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Sets the same static fields as the print button, then opens the work's page with
                // parent 0, its id, and its name as title.
                OrderParamsBean.productionId = mList.get(position).getId() + "";
                OrderParamsBean.pageNum = mList.get(position).getPageNum();
                OrderParamsBean.productionName = mList.get(position).getProductName();
                OrderParamsBean.productionCover = mList.get(position).getProductCover();

                Intent intent = new Intent(getActivity(), ShowH5Activity.class);
                intent.putExtra("parent", 0);
                intent.putExtra("id", mList.get(position).getId());
                intent.putExtra("title", mList.get(position).getProductName());
                startActivity(intent);

            }
        });
        // Load-more calls onLoadMoreRequested when the list is scrolled to its end, until
        // loadMoreEnd is called.
        mAdapter.setOnLoadMoreListener(this, mRecycleview);
        mRecycleview.setAdapter(mAdapter);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_works;
    }

    @Override
    protected void initData() {
        getListData();
    }

    @Override
    public void onLoadMoreRequested() {
        // mPage is advanced before the fetch because getListData reads it when building the
        // request.
        mPage++;
        getListData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume resets to page 1 and reloads, which replaces the list rather than extending
        // it.
        mPage = 1;
        getListData();
    }

    /**
     * Posts mPage and applies the reply: page 1 replaces mList, later pages append to it, a page
     * of fewer than 10 records ends load-more, and a null record list clears the rows. For
     * example, with mPage 3 and 4 records returned, they are appended and load-more stops.
     */
    private void getListData() {
        OkGo.<String>post(Urls.MY_PRODUCTS).tag(this).params("pageNum", mPage)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Called before parsing, so the load-more footer leaves its loading state
                        // even when the reply below is not a success.
                        mAdapter.loadMoreComplete();
                        MyProductsBean myProductsBean = JSON.parseObject(response.body().toString(), MyProductsBean.class);
                        // Only returnCode 0000 counts as success; any other code shows returnMsg
                        // as a toast and ends load-more.
                        if (myProductsBean.getReturnCode().equals("0000")) {
                            List<MyProductsBean.DataBean.RecordListBean> recordList = myProductsBean.getData().getRecordList();
                            if (recordList != null) {
                                if (mPage == 1) {
                                    // The same list reference is stored in mList and given to
                                    // setNewData, so later appends to mList and the item click's
                                    // position lookups use the list the adapter was given.
                                    mList = recordList;
                                    mAdapter.setNewData(mList);
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    mList.addAll(recordList);
                                    mAdapter.notifyDataSetChanged();
                                }


                                // 10 is the page size this check assumes; a shorter page,
                                // including an empty one, means there is nothing more to load.
                                if (recordList.size() < 10) {
                                    mAdapter.loadMoreEnd();
                                }
                            }
                            // A null list clears the existing rows but leaves the load-more state
                            // as it was.
                            if (recordList == null) {
                                mList.clear();
                                mAdapter.notifyDataSetChanged();
                            }
                        } else {
                            ToastUtil.toastShow(myProductsBean.getReturnMsg());
                            mAdapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On a failed request load-more is ended, so the footer stops asking for
                        // further pages.
                        mAdapter.loadMoreEnd();
                    }
                });
    }

    /**
     * Deletes a work by id; on return code 0000 it reloads page 1 and asks the parent fragment and
     * the TopFragment banner to refresh, otherwise it toasts returnMsg.
     */
    private void deleteWork(int id) {
        OkGo.<String>post(Urls.DELETE_WORK).tag(this).params("id", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        SimpleBean simpleBean = JSON.parseObject(response.body().toString(), SimpleBean.class);
                        if (simpleBean.getReturnCode().equals("0000")) {
                            mPage = 1;
                            getListData();
                            // The cast requires this fragment to sit inside a MineFragment, and
                            // TopFragment.instance must already be set, or these lines throw.
                            MineFragment f = (MineFragment) getParentFragment();
                            f.updateUi();
                            TopFragment.instance.refreshBanner();
                        } else {
                            ToastUtil.toastShow(simpleBean.getReturnMsg());
                        }
                    }
                });
    }

    /**
     * Posts the work id with isShared 1 to ADD_FAV_LIKE and, whenever onSuccess runs, reloads page
     * 1 so the new counts show; the reply body is not checked.
     */
    private void click(int productionId) {
        OkGo.<String>post(Urls.ADD_FAV_LIKE).tag(this)
                .params("productionId", productionId).params("isShared", 1)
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


}
