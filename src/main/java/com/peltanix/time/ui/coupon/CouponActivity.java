/*
 * Shows the user's coupons in two tabs backed by CouponFragment instances 0 and 1, paired by
 * position with the titles in mTitles. initView builds both fragments, gives them to a
 * FragmentPagerAdapter on the ViewPager and then links the SlidingTabLayout to that pager,
 * starting on the first tab. initData does nothing.
 */
package com.peltanix.time.ui.coupon;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.peltanix.time.R;
import com.peltanix.time.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券：可使用 / 已使用；从确认订单进入时，点可使用的券由CouponFragment回传
 */
public class CouponActivity extends BaseActivity {

    /**
     * Indexes must match mFragments: position 0 is getInstance(0) and position 1 is
     * getInstance(1).
     */
    private final String[] mTitles = {"可使用", "已使用"};
    private final List<Fragment> mFragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        // Reuses the activity_adtemplate layout, which has to contain tv_title, iv_back, vp and
        // sl.
        return R.layout.activity_adtemplate;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("我的优惠券");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The arguments 0 and 1 select the coupon state each page lists; CouponExpireActivity uses
        // 2 for expired ones.
        mFragments.add(CouponFragment.getInstance(0));
        mFragments.add(CouponFragment.getInstance(1));
        ViewPager vp = (ViewPager) findViewById(R.id.vp);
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
        sl.setViewPager(vp);
        sl.setCurrentTab(0);
    }

    @Override
    protected void initData() {
    }
}
