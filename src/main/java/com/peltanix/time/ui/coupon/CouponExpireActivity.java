/*
 * Shows expired coupons by placing a single CouponFragment for state 2 into fl_coupon, with no
 * tabs, unlike CouponActivity.
 */
package com.peltanix.time.ui.coupon;

import android.view.View;
import android.widget.TextView;

import com.peltanix.time.R;
import com.peltanix.time.base.BaseActivity;

/**
 * 过期的优惠券
 */
public class CouponExpireActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        // This layout must hold tv_title, iv_back and the fl_coupon container that the fragment is
        // added to.
        return R.layout.activity_coupon_expire;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("过期优惠券");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //状态2：已过期
        getSupportFragmentManager().beginTransaction().add(R.id.fl_coupon, CouponFragment.getInstance(2)).commit();
    }

    @Override
    protected void initData() {
    }
}
