/*
 * Shows a four-column grid of timeline moments fetched from the server, lets the user tick any
 * number of them, and then either deletes the ticked ones or opens TimeSelectActivity with them.
 * getList posts to SHOW_TIME and, on each success, replaces both the data list and the adapter, so
 * every reload clears the selection. It runs from initData and again from onResume. TrimAdapter
 * records ticked grid positions in its map, and getID turns them into the comma-separated id
 * string that both the delete request and the intent carry. Clicks on the back, delete and count
 * views all arrive through onClickViewed.
 */
package com.peltanix.time.ui.timeline;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.peltanix.time.R;
import com.peltanix.time.base.BaseActivity;
import com.peltanix.time.bean.SimpleBean;
import com.peltanix.time.bean.TimeHourBean;
import com.peltanix.time.http.Urls;
import com.peltanix.time.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrimActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.gridview)
    GridView gridView;

    @BindView(R.id.tv_num)
    TextView tv_num;

    @BindView(R.id.tv_delete)
    TextView tv_delete;

    /**
     * Only assigned in getList, immediately before a fresh TrimAdapter is built, so the adapter's
     * stored positions always index into the list it was created with.
     */
    private List<TimeHourBean.DataBean> list = new ArrayList<>();
    private List<Integer> idList = new ArrayList<>();

    private BaseQuickAdapter quickAdapter;
    private TrimAdapter mAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_trim;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        gridView.setNumColumns(4);
    }

    @Override
    protected void initData() {
        getList(0);
    }

    @OnClick({R.id.iv_back,R.id.tv_delete,R.id.tv_num})
    public void onClickViewed(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                this.finish();
                break;
            case R.id.tv_delete://删除
                // An empty id string, or no list yet, means nothing is selected.
                if (mAdapter == null || mAdapter.getID().equals("")){
                    ToastUtil.toastShow("请选择时刻");
                    return;
                }
                // The whole selection is sent as one parameter, e.g. "5,9," for two ticked
                // moments.
                deleteTime(mAdapter.getID());
                break;
            case R.id.tv_num://放到
                if (mAdapter == null || mAdapter.getID().equals("")){
                    ToastUtil.toastShow("请选择时刻");
                    return;
                }
                Intent intent = new Intent(this,TimeSelectActivity.class);
                // parent is 2 and url carries the same comma-separated id string that the delete
                // request sends.
                intent.putExtra("parent",2);
                intent.putExtra("url",mAdapter.getID());
                startActivity(intent);
                break;
        }
    }

    /**
     * 整理列表
     * @param timelineId
     */
    private void getList(int timelineId) {
        // Always called with timelineId 0 here. The request is tagged with this activity, which
        // lets OkGo cancel it by tag.
        OkGo.<String>post(Urls.SHOW_TIME)
                .params("timelineId",timelineId)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        TimeHourBean timeHourBean = JSON.parseObject(response.body().toString(),TimeHourBean.class);
                        list = timeHourBean.getData();
                        // A new adapter starts with an empty selection map, so ticks made before
                        // the reload are discarded.
                        mAdapter = new TrimAdapter(TrimActivity.this);
                        // E.g. 12 moments returned gives the title "12个时刻待整理".
                        tv_title.setText(list.size()+"个时刻待整理");
                        // The new adapter has nothing selected, so the count is dropped.
                        tv_num.setText("放到");
                        gridView.setAdapter(mAdapter);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches every time the screen comes back to the foreground, e.g. after
        // TimeSelectActivity closes, and the new adapter resets the selection.
        getList(0);
    }

    /**
     * 删除时刻
     */
    private void deleteTime(String id){
        OkGo.<String>post(Urls.DELETE_TIMELIST)
                .params("id",id)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        SimpleBean simpleBean = JSON.parseObject(response.body().toString(),SimpleBean.class);
                        // "0000" is treated as success: the grid is reloaded, which drops the
                        // ticks, and the count label is reset. Any other code shows the server's
                        // message instead.
                        if (simpleBean.getReturnCode().equals("0000")){
                            getList(0);
                            tv_num.setText("放到");
                        } else {
                            ToastUtil.toastShow(simpleBean.getReturnMsg());
                        }
                    }
                });
    }

    /**
     * Views of one grid cell, kept in the cell's tag so a reused cell skips the findViewById
     * lookups.
     */
    public class ViewHolder {
        CheckBox cb;
        ImageView iv_photo;
        RelativeLayout re_item;
    }
    class TrimAdapter extends BaseAdapter{
        private Context context;
        /**
         * Keys are ticked grid positions and the value is always true, so only presence matters
         * and size() is the number ticked.
         */
        private Map<Integer, Boolean> map = new HashMap<>();

        public TrimAdapter(Context context) {
            this.context = context;
        }

        /**
         * Appends each ticked position's id followed by a comma, in the map's key iteration order.
         * For example, positions 0 and 2 holding ids 5 and 9 give "5,9,", and no ticks give "".
         */
        public String getID(){
            String id = "";
            List<Integer> idList = new ArrayList<>();
            for (Integer position:map.keySet()
                 ) {
                idList.add(list.get(position).getId());
                id += (list.get(position).getId()+",");
            }
            return id;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            if (view ==null){
                holder = new ViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.item_trim,null);
                holder.cb = (CheckBox)view.findViewById(R.id.cb);
                holder.iv_photo = view.findViewById(R.id.iv_photo);
                holder.re_item = view.findViewById(R.id.re_itme);
                // New cells start with the unticked drawable; the real state is applied at the end
                // of getView.
                holder.cb.setButtonDrawable(R.drawable.rectangle);
                view.setTag(holder);
            }else {
                holder = (ViewHolder) view.getTag();
            }
            Glide.with(TrimActivity.this)
                    .load(list.get(position).getImgUrl())
                    .into(holder.iv_photo);
            final int id = list.get(position).getId();
            final ViewHolder finalViewHolder = holder;
            // Tapping anywhere on the cell flips the checkbox, which then runs the change listener
            // below to update the map and the label.
            holder.re_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (finalViewHolder.cb.isChecked()){
                        finalViewHolder.cb.setChecked(false);
                        finalViewHolder.cb.setButtonDrawable(R.drawable.rectangle);
                    } else {
                        finalViewHolder.cb.setChecked(true);
                        finalViewHolder.cb.setButtonDrawable(R.drawable.selectted);
                    }
                }
            });
            // Reattached on every bind so a reused cell records its current position rather than
            // the one it showed before.
            holder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked){
                        finalViewHolder.cb.setChecked(true);
                        finalViewHolder.cb.setButtonDrawable(R.drawable.selectted);
                        // Ticking adds the position and the label shows the new count, e.g. three
                        // ticked gives "放到（3)".
                        map.put(position,true);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tv_num.setText("放到（"+map.size()+")");
                            }
                        });

                    } else {
                        // Unticking removes the position, so getID and the count no longer include
                        // it.
                        map.remove(position);
                        finalViewHolder.cb.setChecked(false);
                        finalViewHolder.cb.setButtonDrawable(R.drawable.rectangle);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tv_num.setText("放到（"+map.size()+")");
                            }
                        });

                    }
                }
            });
            // Reapplies the stored tick because cells are reused. The listener is already
            // attached, so a state change here also runs the map and label update for this
            // position.
            if (map != null && map.containsKey(position)){
                holder.cb.setChecked(true);
            } else {
                holder.cb.setChecked(false);
            }
            return view;
        }
    }
}
