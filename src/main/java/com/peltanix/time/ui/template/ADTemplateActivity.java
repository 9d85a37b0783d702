/*
 * Shows template themes as tabs, with one page per theme. initView reads the activityId extra.
 * initData then posts to the theme URL and, on a success code, passes the theme list to initTab,
 * which builds one fragment per theme and attaches the pager and tab strip. The inner pager
 * adapter reads mTitles and mFragments by position, so initTab fills both before it sets the
 * adapter.
 */
package com.peltanix.time.ui.template;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.peltanix.time.R;
import com.peltanix.time.base.BaseActivity;
import com.peltanix.time.bean.ThemeBean;
import com.peltanix.time.http.Urls;
import com.peltanix.time.http.callback.DialogCallback;
import com.peltanix.time.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ADTemplateActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.sl)
    SlidingTabLayout sl;
    @BindView(R.id.vp)
    ViewPager vp;

    /**
     * Parallel to mTitles and mIndex: entry i is the page for the theme whose name and id are at
     * index i.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private int[] mIndex;
    private String[] mTitles;
    private MyPagerAdapter mAdapter;
    List<ThemeBean.DataBean> mlist = new ArrayList<>();
    int activityId = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_adtemplate;
    }

    @Override
    protected void initView() {
        // Defaults to 0 when the extra is missing. The value is passed unchanged to every page
        // fragment.
        activityId = getIntent().getIntExtra("activityId", 0);
        tvTitle.setText("模板选择");
    }
    @OnClick(R.id.iv_back)
    public void onClicked() {
        finish();
    }

    @Override
    protected void initData() {
        // The request is tagged with this activity. Only a return code of "0000" builds the tabs.
        // Any other code shows the server's message and leaves the pager without an adapter.
        OkGo.<String>post(Urls.GET_THEME)
                .tag(this)
                .execute(new DialogCallback<String>(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ThemeBean themeBean = JSON.parseObject(response.body().toString(), ThemeBean.class);
                        String code = themeBean.getReturnCode();
                        if (code.equals("0000")) {
                            mlist = themeBean.getData();
                            initTab(mlist);
                        } else {
                            ToastUtil.toastShow(themeBean.getReturnMsg());
                        }
                    }
                });
    }

    private void initTab(List<ThemeBean.DataBean> list) {
        // Example: two themes with ids 7 and 9 give mIndex {7, 9}, mTitles holding their two
        // names, and two fragments created with (7, activityId) and (9, activityId). An empty list
        // gives zero pages.
        int length = list.size();
        mIndex = new int[length];
        mTitles = new String[length];
        for (int i = 0; i < mTitles.length; i++) {
            mTitles[i] = list.get(i).getThemeName();
            mIndex[i] = list.get(i).getId();
        }
        for (int i = 0; i < mTitles.length; i++) {
            mFragments.add(ADTemplateFragment.getInstance(mIndex[i],activityId));
        }
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(mAdapter);
        // The adapter must already be on vp, because setViewPager reads the page titles from it.
        sl.setViewPager(vp);
        sl.setCurrentTab(0);
    }

    /**
     * Empty: nothing in this activity registers it as a load-more listener.
     */
    @Override
    public void onLoadMoreRequested() {

    }

    /**
     * Returns the stored instances from mFragments, so getItem gives back the same object for a
     * position each time.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // position stays below getCount. That count matches the number of titles because
            // initTab adds exactly one fragment per title.
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

    }

}
