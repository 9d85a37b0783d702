/*
 * Lets the user pick a timeline and then either adds a moment to it or moves moments into it. The
 * list comes from getList, which always places a placeholder entry with id 0 at position 0, ahead
 * of the server's timelines; TimeSelectAdapter tracks the checked row. The intent's "parent" extra
 * chooses the save action. With 1, a new moment is posted from the "url", "time" and "address"
 * extras; with 2, the "url" extra is posted as an id to the update endpoint, and both finish the
 * screen on success.
 */
package com.peltanix.time.ui.timeline;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.peltanix.time.R;
import com.peltanix.time.base.BaseActivity;
import com.peltanix.time.bean.SimpleBean;
import com.peltanix.time.bean.TimeLineBean;
import com.peltanix.time.http.Urls;
import com.peltanix.time.ui.timeline.adapter.TimeSelectAdapter;
import com.peltanix.time.utils.SPUtils;
import com.peltanix.time.utils.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TimeSelectActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_add)
    TextView tv_add;
    @BindView(R.id.recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.tv_save)
    TextView tv_save;
    /**
     * Renders list and reports the checked row that both save actions read.
     */
    private TimeSelectAdapter adapter;
    private BaseQuickAdapter mAdapter;
    /**
     * Timelines offered for selection; cleared and rebuilt on each getList response.
     */
    private List<TimeLineBean.DataBean.FusionInfolistsBean> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_time_select;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // Read in initView so the save button knows which request to send; it defaults to 0, in
        // which case saving sends nothing.
        parent = intent.getIntExtra("parent",0);
        timeUrl = intent.getStringExtra("url");
        // time and address are read only for parent 1, the only case that posts them.
        if(parent==1){
            time = intent.getStringExtra("time");
            address = intent.getStringExtra("address");
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TimeSelectAdapter(this, list);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        getList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on return to the screen, so a timeline created through tv_add shows up in the
        // list.
        getList();
    }

    @OnClick({R.id.iv_back, R.id.tv_add,R.id.tv_save})
    public void onClickViewed(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add:
                Intent intent = new Intent(this, EditTlActivity.class);
                intent.putExtra("parent",1);
                startActivity(intent);
                break;
            case R.id.tv_save:
                // Any parent other than 1 or 2 leaves the save tap without effect.
                if(parent==1){
                    addHour();
                }else if(parent==2){
                    addHours();
                }

                break;
        }
    }

    private void getList() {
        SPUtils.getValue(this, "userid", "");
        OkGo.<String>post(Urls.TIMELINE)//
                .tag(this)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        // The placeholder is added before the response is checked, so it remains
                        // even when the server reports an error.
                        list.clear();
                        // Placeholder with userId and id 0, placed at position 0.
                        TimeLineBean.DataBean.FusionInfolistsBean bean = new TimeLineBean.DataBean.FusionInfolistsBean();
                       bean.setUserId(0);
                       bean.setId(0);
                        list.add(bean);
                        TimeLineBean listBean = JSON.parseObject(response.body().toString(), TimeLineBean.class);
                        if (listBean.getReturnCode().equals("0000")) {
                            // Server timelines follow the placeholder, so adapter positions match
                            // list indexes.
                            list.addAll(listBean.getData().getFusionInfolists());
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.toastShow(listBean.getReturnMsg());
                        }
                    }
                });
    }

    /**
     * Filled from intent extras in initView; time and address stay null unless parent is 1.
     */
    String address;
    String time;
    String timeUrl;
    int parent;
    private void addHour(){
        Log.e("ajfjashbfghausfgfug",address);
        // Posts a new moment with the image url, location and time from the intent and the id of
        // the checked timeline; choosing the placeholder row sends timelineId 0.
        OkGo.<String>post(Urls.ADD_TIMEHOUR)//
                .tag(this)
                .params("imgUrl",timeUrl)
                .params("imgLocation",address)
                .params("imgTime",time)
                .params("timelineId",list.get(adapter.getCheckedPosition()).getId())
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        SimpleBean listBean = JSON.parseObject(response.body().toString(), SimpleBean.class);
                        if (listBean.getReturnCode().equals("0000")) {
                            finish();
                        }
                    }
                });
    }
    private void addHours(){
        // Sends the "url" extra as the id, together with the checked timeline's id.
        OkGo.<String>post(Urls.UPDATE_TIMEHOURS)//
                .tag(this)
                .params("id",timeUrl)
                .params("timelineId",list.get(adapter.getCheckedPosition()).getId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        SimpleBean listBean = JSON.parseObject(response.body().toString(), SimpleBean.class);
                        if (listBean.getReturnCode().equals("0000")) {
                            finish();
                        }
                    }
                });
    }

    /**
     * Parses a timestamp with colons in the date part, in the form year:month:day
     * hour:minute:second, and throws ParseException when the text does not match.
     */
    public Date test(String date) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss");
        return sdf.parse(date);
    }

}
