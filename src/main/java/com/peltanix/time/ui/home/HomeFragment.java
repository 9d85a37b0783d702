/*
 * Home screen with three tabs. Each tab is a TopFragment created with index 0, 1 or 2 and titled
 * from mTitles, shown in a pager whose adapter uses the child fragment manager. The toolbar icons
 * open the news, VIP center and search screens. Each onResume posts to the message-check endpoint.
 * Code "0000" sets the news icon from the unread count, and code "999" clears the stored userid
 * and token, reinitializes OkGo, finishes the host activity and opens login.
 */
package com.peltanix.time.ui.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.SlidingTabLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.peltanix.time.R;
import com.peltanix.time.app.App;
import com.peltanix.time.base.BaseFragment;
import com.peltanix.time.bean.CheckMsgBean;
import com.peltanix.time.http.Urls;
import com.peltanix.time.ui.mine.VipCenterActivity;
import com.peltanix.time.ui.register.LoginActivity;
import com.peltanix.time.ui.search.SearchActivity;
import com.peltanix.time.utils.SPUtils;
import com.peltanix.time.utils.ToastUtil;

import java.util.ArrayList;

public class HomeFragment extends BaseFragment {
    @BindView(R.id.iv_news)
    ImageView ivNews;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.sl)
    SlidingTabLayout sl;
    @BindView(R.id.vp)
    ViewPager vp;

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private MyPagerAdapter mAdapter;
    /**
     * Titles, parallel to mIndex: position i is titled mTitles[i] and shows
     * TopFragment.getInstance(mIndex[i]).
     */
    private final String[] mTitles = {
            "关注", "热门", "排行"
    };
    private final int[] mIndex = {
            0, 1, 2
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View view) {

        for (int i = 0; i < mTitles.length; i++) {
            mFragments.add(TopFragment.getInstance(mIndex[i]));
        }
        // The pages are nested inside this fragment, so they are managed by its child fragment
        // manager.
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        vp.setAdapter(mAdapter);
        sl.setViewPager(vp);
        sl.setCurrentTab(0);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_news, R.id.iv_vip, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_news://消息
                jump(NewsActivity.class);
                break;
            case R.id.iv_vip:
                jump(VipCenterActivity.class);
                break;
            case R.id.iv_search://搜索
                jump(SearchActivity.class);
                break;
        }
    }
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
            return mTitles[position];
        }
        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
    public void refreshBanner(){
        // Forwards to the static TopFragment.instance, so it needs that field to be set when
        // called.
        TopFragment.instance.refreshBanner();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the news icon updates after returning from another screen.
        checkMsg();
    }

    public void checkMsg(){
      OkGo.<String>post(Urls.CHECK_MSG)
              .tag(this)
              .execute(new StringCallback() {
                  @Override
                  public void onSuccess(Response<String> response) {
                      CheckMsgBean checkMsgBean = JSON.parseObject(response.body().toString(), CheckMsgBean.class);
                      if (checkMsgBean.getReturnCode().equals("0000")){
                          // A count above zero selects btn_messages; zero or below selects
                          // messages.
                          if (checkMsgBean.getData()>0){
                              ivNews.setBackgroundResource(R.drawable.btn_messages);
                          }else {
                              ivNews.setBackgroundResource(R.drawable.messages);
                          }
                      }else if (checkMsgBean.getReturnCode().equals("999")) {
                          // Code "999" clears the saved userid and token, then App.initOkGo runs
                          // again after they are emptied.
                          SPUtils.putValue(getActivity(), "userid", "");
                          SPUtils.putValue(getActivity(), "token", "");
                          App.instance().initOkGo();
                          ToastUtil.toastShow(checkMsgBean.getReturnMsg());
                          // The host activity is finished and LoginActivity is started, so the
                          // user ends up on the login screen.
                          getActivity().finish();
                          jump(LoginActivity.class);
                      }
                  }

                  @Override
                  public void onError(Response<String> response) {
                      // Errors only go to the base handling; the news icon keeps its current
                      // background.
                      super.onError(response);
                  }
              });

    }
}
