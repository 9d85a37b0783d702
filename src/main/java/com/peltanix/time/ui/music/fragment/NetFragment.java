/*
 * Shows music offered by the server in themed tabs. getThemeList posts to Urls.GET_MUSIC_THEME and
 * adds one tab per theme. Selecting a tab posts that theme's id to Urls.GET_MUSIC_NAME, and typing
 * in the search field repeats the post with a musicName parameter for the selected tab. Each
 * response whose return code is "0000" replaces dataBeanList and hands it to the adapter. Tapping
 * a row returns the track URL, plus its name for parent 2, to the calling activity through
 * setResult and finishes it. themeBeanList holds the themes in tab order, so a tab position
 * indexes straight into it.
 */
package com.peltanix.time.ui.music.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.peltanix.time.R;
import com.peltanix.time.base.BaseFragment;
import com.peltanix.time.bean.MusicInfoBean;
import com.peltanix.time.bean.MusicThemeBean;
import com.peltanix.time.http.Urls;
import com.peltanix.time.ui.timeline.EditTlActivity;
import com.peltanix.time.ui.webview.MakeH5MusicActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络
 */
@SuppressLint("ValidFragment")
public class NetFragment extends BaseFragment {

    @BindView(R.id.tl)
    TabLayout tl;
    @BindView(R.id.recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.et_search)
    EditText et_search;
    private List<String> mTitles = new ArrayList<>();
    /**
     * Filled only by a successful theme response; until then it is empty, and the guards in
     * initView and in the search watcher skip their requests.
     */
    private List<MusicThemeBean.DataBean> themeBeanList = new ArrayList<>();
    /**
     * Replaced, not mutated in place, by each music response; the adapter is pointed at each new
     * list through setNewData.
     */
    private List<MusicInfoBean.DataBean.RecordListBean> dataBeanList = new ArrayList<>();
    private BaseQuickAdapter mBaseQuickAdapter;
    /**
     * 1 returns only "music", 2 adds "name", and any other value makes a tap do nothing.
     */
    int parent;

    @SuppressLint("ValidFragment")
    public NetFragment(int parent){
        this.parent=parent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_net;
    }

    @Override
    protected void initView(View view) {

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBaseQuickAdapter = new BaseQuickAdapter<MusicInfoBean.DataBean.RecordListBean, BaseViewHolder>(R.layout.item_music, dataBeanList) {
            @Override
            protected void convert(BaseViewHolder helper, final MusicInfoBean.DataBean.RecordListBean item) {

                helper.setText(R.id.tv_name, item.getMusicName());
                // A tap returns the server-provided URL directly; unlike the local list, nothing
                // is uploaded first.
                helper.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if(parent==1) {
                            Intent intent = new Intent(getActivity(), MakeH5MusicActivity.class);
                            intent.putExtra("music", item.getMusicUrl());
                            getActivity().setResult(1, intent);
                            getActivity().finish();
                        }else if (parent==2){
                            Intent intent=new Intent(getActivity(), EditTlActivity.class);
                            intent.putExtra("music",item.getMusicUrl());
                            intent.putExtra("name",item.getMusicName());
                            getActivity().setResult(1,intent);
                            getActivity().finish();
                        }
                    }
                });
            }
        };
        recyclerView.setAdapter(mBaseQuickAdapter);

        // themeBeanList is empty until getThemeList's response is handled, so this loads a list
        // only if themes are already present when the view is built.
        if (themeBeanList.size() > 0) {
            getMusicList(themeBeanList.get(0).getId());
        }
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // The search is scoped to the theme of the currently selected tab and is skipped
                // while no themes are loaded; every keystroke sends its own request.
                if ( themeBeanList.size()>0)
                    getMusicListByText(themeBeanList.get(tl.getSelectedTabPosition()).getId(), et_search.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
        });
    }

    @Override
    protected void initData() {

        // The request is asynchronous, so the tab listener below is registered before the response
        // adds any tabs.
        getThemeList();

        tl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Tab positions match themeBeanList indexes because getThemeList adds tabs in list
                // order.
                getMusicList(themeBeanList.get(tab.getPosition()).getId());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void getThemeList() {

        OkGo.<String>post(Urls.GET_MUSIC_THEME)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        MusicThemeBean themeBean = JSON.parseObject(response.body().toString(), MusicThemeBean.class);
                        // Only return code "0000" is handled; any other code leaves the themes and
                        // tabs unchanged.
                        if (themeBean.getReturnCode().equals("0000")) {

                            // The parsed list replaces the field reference, and titles and tabs
                            // are then appended in the same order, keeping tab i tied to theme i.
                            themeBeanList = themeBean.getData();
                            for (int i = 0; i < themeBeanList.size(); i++) {
                                mTitles.add(themeBeanList.get(i).getThemeName());
                                tl.addTab(tl.newTab().setText(themeBeanList.get(i).getThemeName()));
                            }
                        }
                    }
                });
    }

    private void getMusicList(int id) {

        OkGo.<String>post(Urls.GET_MUSIC_NAME)
                .tag(this)
                .params("themeId", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        MusicInfoBean musicInfoBean = JSON.parseObject(response.body().toString(), MusicInfoBean.class);
                        if (musicInfoBean.getReturnCode().equals("0000")) {

                            dataBeanList = musicInfoBean.getData().getRecordList();
                            // setNewData makes the adapter use the freshly parsed list in place of
                            // the previous one.
                            mBaseQuickAdapter.setNewData(dataBeanList);
                            mBaseQuickAdapter.notifyDataSetChanged();

                        }
                    }
                });
    }
    private void getMusicListByText(int id,String text){
        OkGo.<String>post(Urls.GET_MUSIC_NAME)
                .tag(this)
                .params("themeId", id)
                .params("musicName",text)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        MusicInfoBean musicInfoBean=JSON.parseObject(response.body().toString(),MusicInfoBean.class);
                        if (musicInfoBean.getReturnCode().equals("0000")){
                            // The old list, which the adapter still holds, is emptied before the
                            // field is pointed at the records from this response.
                            dataBeanList.clear();
                            dataBeanList=musicInfoBean.getData().getRecordList();
                            mBaseQuickAdapter.setNewData(dataBeanList);
                            mBaseQuickAdapter.notifyDataSetChanged();


                        }



                    }
                });
    }
}
