/*
 * Drives a RecyclerView of timelines in which at most one row can be selected. Rows whose userId
 * is 0 use the item_timeline2 layout and show only a checkbox, and other rows use item_timeline
 * with a name and picture. The map holds the selected position, and checkedPosition mirrors it for
 * callers, with -1 meaning nothing is selected. The onBind flag separates checkbox changes made
 * while binding from changes made by the user, so that only user changes trigger a full refresh.
 */
package com.peltanix.time.ui.timeline.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peltanix.time.R;
import com.peltanix.time.bean.TimeLineBean;
import com.peltanix.time.utils.CustomRoundAngleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TimeSelectAdapter extends RecyclerView.Adapter<TimeSelectAdapter.MyHolder> {

    private List<TimeLineBean.DataBean.FusionInfolistsBean> list;
    private Context context;
    private Map<Integer, Boolean> map = new HashMap<>();
    private boolean onBind;//绑定时设置CheckBox状态不触发刷新
    /**
     * -1 means nothing selected; read through getCheckedPosition.
     */
    private int checkedPosition = -1;

    public TimeSelectAdapter(Context context,List<TimeLineBean.DataBean.FusionInfolistsBean> list){
        this.context = context;
        this.list = list;
        // The type-0 row at position 0 starts selected.
        map.put(0,true);
        checkedPosition = 0;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyHolder holder = null;
        if (viewType == 0){
            View view = LayoutInflater.from(context).inflate(R.layout.item_timeline2,null);
            holder = new MyHolder(view,0);
        } else if (viewType == 1){
            View view = LayoutInflater.from(context).inflate(R.layout.item_timeline,null);
            holder = new MyHolder(view,1);
        }
        return holder;
    }

    public int getCheckedPosition(){
        return checkedPosition;
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        // Type-0 rows bind no text or image, only the checkbox state.
        if (getItemViewType(position)!= 0){
            holder.tv_name.setText(list.get(position).getTimelineName());
            Glide.with(context)
                    .load(list.get(position).getPictureUrl())
                    .into(holder.iv_photo);
        }
        // Tapping the row flips the checkbox, and the change listener below does the bookkeeping.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.cb.isChecked()){
                    holder.cb.setChecked(false);
                } else {
                    holder.cb.setChecked(true);
                }
            }
        });
        holder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked){
                    // Clearing before the put keeps the selection single. For example, with row 0
                    // selected, ticking row 3 leaves the map as {3}, sets checkedPosition to 3,
                    // and the refresh rebinds row 0 as unticked.
                    map.clear();
                    map.put(position,true);
                    checkedPosition = position;
                } else {
                    map.remove(position);
                    // Only unticking the selected row empties the map, which resets
                    // checkedPosition to -1.
                    if (map.size()==0){
                        checkedPosition = -1;
                    }
                }
                // setChecked during binding also fires this listener, and the flag stops it from
                // requesting a full refresh from inside the bind.
                if (!onBind) {
                    notifyDataSetChanged();
                }
            }
        });
        // The listener was replaced above before this setChecked, so a reused holder updates the
        // state for its new position, not its old one.
        onBind = true;
        if (map!=null&&map.containsKey(position)){
            holder.cb.setChecked(true);
        } else {
            holder.cb.setChecked(false);
        }
        onBind = false;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType ;
        // A userId of 0 selects layout type 0, and any other value selects type 1.
        if (list.get(position).getUserId() !=0){
            viewType = 1;
        } else {
            viewType = 0;
        }
        return viewType;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder{

        private TextView tv_name;
        private CustomRoundAngleImageView iv_photo;
        private CheckBox cb;

        public MyHolder(View itemView,int viewType) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_photo = itemView.findViewById(R.id.iv_photo);
            cb = itemView.findViewById(R.id.cb);
            if (viewType == 0){
                // Type-0 holders start ticked, but onBindViewHolder then sets the real state from
                // the map.
                cb.setChecked(true);
            }
        }
    }
}
