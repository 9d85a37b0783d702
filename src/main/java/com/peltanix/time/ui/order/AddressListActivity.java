/*
 * Manages shipping addresses. It loads the whole list in one request with no paging and offers
 * add, edit, delete and set-default. Every change goes through post, which reloads the full list
 * through getListData on a "0000" reply, so the screen shows the server's state instead of
 * patching rows. showEditDialog serves both add (null item) and edit. When
 * ConfimOrderActivity.isBack is set, tapping a row returns that address to the caller with
 * RESULT_OK; otherwise a tap does nothing.
 */
package com.peltanix.time.ui.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.peltanix.time.R;
import com.peltanix.time.base.BaseActivity;
import com.peltanix.time.bean.AddressListBean;
import com.peltanix.time.bean.SimpleBean;
import com.peltanix.time.http.Urls;
import com.peltanix.time.utils.DialogUtil;
import com.peltanix.time.utils.EmptyViewUtil;
import com.peltanix.time.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址：列表、新增、编辑、删除、设为默认；从确认订单进入时点一条地址即回传"address"
 */
public class AddressListActivity extends BaseActivity {

    private BaseQuickAdapter mAdapter;
    /**
     * Replaced as a whole by each successful load.
     */
    private List<AddressListBean.DataBean.RecordListBean> mList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_list;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("收货地址");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Passing null opens the dialog in add mode.
        findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditDialog(null);
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycleview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Each row's buttons capture that row's item here, so a click acts on the record the row
        // was bound to.
        mAdapter = new BaseQuickAdapter<AddressListBean.DataBean.RecordListBean, BaseViewHolder>(R.layout.item_address, mList) {
            @Override
            protected void convert(BaseViewHolder helper, final AddressListBean.DataBean.RecordListBean item) {
                helper.setText(R.id.tv_name, item.getReceiverName());
                helper.setText(R.id.tv_phone, item.getMobilePhone());
                // Region and street are joined with one space, e.g. local "A" and address "B"
                // display as "A B".
                helper.setText(R.id.tv_address, item.getLocal() + " " + item.getReceiverAddress());
                TextView tvDefault = helper.getView(R.id.tv_default);
                // The selected state marks the default row: isDefault 1 means default, and any
                // other value shows "设为默认".
                tvDefault.setSelected(item.getIsDefault() == 1);
                tvDefault.setText(item.getIsDefault() == 1 ? "默认地址" : "设为默认");
                tvDefault.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // On success post reloads the list, so the default marker moves to the new
                        // default row.
                        post(OkGo.<String>post(Urls.SET_DEFAULT_ADDRESS).tag(AddressListActivity.this).params("id", item.getId()));
                    }
                });
                helper.getView(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showEditDialog(item);
                    }
                });
                helper.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the second listener sends the delete request; the first one does
                        // nothing.
                        DialogUtil.showToastDialog(AddressListActivity.this, "是否删除该地址？", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                post(OkGo.<String>post(Urls.DELETE_ADDRESS).tag(AddressListActivity.this).params("id", item.getId()));
                            }
                        });
                    }
                });
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //确认订单选择地址
                if (ConfimOrderActivity.isBack) {
                    // The flag is cleared before returning, so taps on a later visit from another
                    // screen do nothing again.
                    ConfimOrderActivity.isBack = false;
                    Intent intent = new Intent();
                    // putExtra accepts the record only because its type is Serializable or
                    // Parcelable.
                    intent.putExtra("address", mList.get(position));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        // Shown while the list is empty, including before the first load returns.
        mAdapter.setEmptyView(EmptyViewUtil.getEmptyView(this, "暂无收货地址"));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        getListData();
    }

    private void getListData() {
        OkGo.<String>post(Urls.ADDRESS_LIST).tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        AddressListBean bean = JSON.parseObject(response.body().toString(), AddressListBean.class);
                        if (bean.getReturnCode().equals("0000")) {
                            // The adapter is pointed at the new list so that mList and what is
                            // drawn stay the same object.
                            mList = bean.getData().getRecordList();
                            mAdapter.setNewData(mList);
                        } else {
                            ToastUtil.toastShow(bean.getReturnMsg());
                        }
                    }
                });
    }

    /**
     * 新增（item为null）或编辑地址
     */
    private void showEditDialog(final AddressListBean.DataBean.RecordListBean item) {
        // Inflated with no parent because AlertDialog.setView places the view itself.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_address, null);
        final EditText etName = (EditText) view.findViewById(R.id.et_name);
        final EditText etPhone = (EditText) view.findViewById(R.id.et_phone);
        final EditText etLocal = (EditText) view.findViewById(R.id.et_region);
        final EditText etAddress = (EditText) view.findViewById(R.id.et_detail);
        // Edit mode fills the four fields from the record; add mode leaves them blank.
        if (item != null) {
            etName.setText(item.getReceiverName());
            etPhone.setText(item.getMobilePhone());
            etLocal.setText(item.getLocal());
            etAddress.setText(item.getReceiverAddress());
        }
        new AlertDialog.Builder(this)
                .setTitle(item == null ? "新增地址" : "编辑地址")
                .setView(view)
                .setNegativeButton("取消", null)
                .setPositiveButton("保存", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Add posts to ADD_ADDRESS, and edit posts to UPDATE_ADDRESS and also
                        // sends the record id. Both send the four fields with outer spaces
                        // trimmed.
                        post((item == null ? OkGo.<String>post(Urls.ADD_ADDRESS) : OkGo.<String>post(Urls.UPDATE_ADDRESS).params("id", item.getId()))
                                .tag(AddressListActivity.this)
                                .params("receiverName", etName.getText().toString().trim())
                                .params("mobilePhone", etPhone.getText().toString().trim())
                                .params("local", etLocal.getText().toString().trim())
                                .params("receiverAddress", etAddress.getText().toString().trim()));
                    }
                })
                .show();
    }

    /**
     * 增删改地址的请求，成功后刷新列表
     */
    private void post(PostRequest<String> request) {
        // Runs the request as given, with one callback shared by add, edit, delete and
        // set-default.
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                SimpleBean bean = JSON.parseObject(response.body().toString(), SimpleBean.class);
                if (bean.getReturnCode().equals("0000")) {
                    // A full reload follows every change, e.g. deleting one of three addresses
                    // fetches and shows the remaining two.
                    getListData();
                } else {
                    ToastUtil.toastShow(bean.getReturnMsg());
                }
            }
        });
    }
}
