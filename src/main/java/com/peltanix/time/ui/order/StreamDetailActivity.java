/*
 * Shows the shipment route for a waybill number passed in the "logistics" extra. initView sets up
 * the header and a RecyclerView whose adapter starts with an empty list and a placeholder message.
 * initData posts the same number as mailNo to Urls.TRADE_STREAM. On a "0000" return code it hands
 * the routes to the adapter in reversed order; on any other code it toasts the server message.
 */
package com.peltanix.time.ui.order;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.peltanix.time.R;
import com.peltanix.time.base.BaseActivity;
import com.peltanix.time.http.Urls;
import com.peltanix.time.http.callback.DialogCallback;
import com.peltanix.time.utils.EmptyViewUtil;
import com.peltanix.time.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 物流详情：按运单号查询路由
 */
public class StreamDetailActivity extends BaseActivity {

    /**
     * A raw type; its rows are JSONObject route entries, each read for acceptTime, remark and
     * acceptAddress.
     */
    private BaseQuickAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stream_detail;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("物流详情");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_logistics)).setText("运单号：" + getIntent().getStringExtra("logistics"));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycleview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Each row shows the time on one line and, on another, the remark and the address joined
        // by two spaces.
        mAdapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_stream, new ArrayList<JSONObject>()) {
            @Override
            protected void convert(BaseViewHolder helper, JSONObject item) {
                helper.setText(R.id.tv_time, item.getString("acceptTime"));
                helper.setText(R.id.tv_remark, item.getString("remark") + "  " + item.getString("acceptAddress"));
            }
        };
        // The placeholder stays visible until setNewData supplies a non-empty list, so a failed or
        // empty query leaves it showing.
        mAdapter.setEmptyView(EmptyViewUtil.getEmptyView(this, "暂无物流信息"));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // The tag ties the request to this activity so it can be cancelled by tag.
        OkGo.<String>post(Urls.TRADE_STREAM).tag(this)
                .params("mailNo", getIntent().getStringExtra("logistics"))
                .execute(new DialogCallback<String>(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject json = JSON.parseObject(response.body().toString());
                        if (json.getString("returnCode").equals("0000")) {
                            List<JSONObject> routes = json.getJSONObject("data").getJSONArray("routes").toJavaList(JSONObject.class);
                            //最新的在最上面
                            Collections.reverse(routes);
                            // The list is reversed in place before setNewData, so the server order
                            // [a, b, c] is displayed as [c, b, a]; setNewData replaces any earlier
                            // rows.
                            mAdapter.setNewData(routes);
                        } else {
                            ToastUtil.toastShow(json.getString("returnMsg"));
                        }
                    }
                });
    }
}
