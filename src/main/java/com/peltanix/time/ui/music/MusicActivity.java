/*
 * Lets the user pick background music from two tabs, network and local, shown in a ViewPager that
 * a SlidingTabLayout drives. The "parent" extra, 0 when absent, is passed to both fragments.
 * mTitles and mFragments line up by index, so tab 0 is titled "网络" and shows NetFragment.
 */
package com.peltanix.time.ui.music;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.peltanix.time.R;
import com.peltanix.time.base.BaseActivity;
import com.peltanix.time.ui.music.fragment.NativeFragment;
import com.peltanix.time.ui.music.fragment.NetFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 背景音乐选择：网络 / 本地，选中后由两个fragment自己setResult并关闭
 */
public class MusicActivity extends BaseActivity {

    private final String[] mTitles = {"网络", "本地"};
    private final List<Fragment> mFragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_adtemplate;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("选择音乐");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //1：作品配乐，只回传music；2：时光轴，回传music和name
        int parent = getIntent().getIntExtra("parent", 0);
        // This order must match mTitles, because getItem and getPageTitle use the same position.
        mFragments.add(new NetFragment(parent));
        mFragments.add(new NativeFragment(parent));
        ViewPager vp = (ViewPager) findViewById(R.id.vp);
        // getItem hands back the instances built above instead of new ones; the pager adapter asks
        // for a position only when it holds no fragment for it.
        vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles[position];
            }
        });
        SlidingTabLayout sl = (SlidingTabLayout) findViewById(R.id.sl);
        // The tab strip takes its labels from getPageTitle, so setViewPager has to follow
        // setAdapter.
        sl.setViewPager(vp);
        // Opens on the network tab.
        sl.setCurrentTab(0);
    }

    @Override
    protected void initData() {
    }
}
