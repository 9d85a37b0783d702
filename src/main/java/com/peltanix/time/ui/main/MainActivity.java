/*
 * Hosts the bottom tab bar and swaps the home and mine fragments into `main_activity_container`
 * with `FragmentUtil.switchFragment`, indexed into `mList` (0 is home, 1 is mine). `initView`
 * registers the push alias, builds `mList`, shows fragment 0, and wires the radio group and the
 * publish image. The static `instance` lets other code call `refreshBanner` while this activity
 * lives. The back key uses double-press-to-exit within 2000 ms.
 */
package com.peltanix.time.ui.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.peltanix.time.R;
import com.peltanix.time.base.BaseActivity;
import com.peltanix.time.ui.home.HomeFragment;
import com.peltanix.time.ui.mine.MineFragment;
import com.peltanix.time.ui.template.ADTemplateActivity;
import com.peltanix.time.utils.AtyContainer;
import com.peltanix.time.utils.FragmentUtil;
import com.peltanix.time.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {

    @BindView(R.id.main_activity_container)
    FrameLayout mainActivityContainer;
    @BindView(R.id.rb_mine)
    RadioButton rbMine;
    @BindView(R.id.main_activity_rg)
    RadioGroup mainActivityRg;

    private List<Fragment> mList;
    HomeFragment homeFragment = new HomeFragment();
    MineFragment mineFragment = new MineFragment();
    @BindView(R.id.rb_publish)
    RadioButton rbIou;
    @BindView(R.id.iv_publish)
    ImageView ivPublish;

    /**
     * Static reference to the live activity, set in `initView`. `onDestroy` nulls it only when it
     * still equals this object, so a newer instance's reference survives an older one's
     * destruction.
     */
    public static MainActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {

        instance = this;

        // Uses the "userid" value stored through `SPUtils` as the alias, falling back to an empty
        // string. The 1 is the sequence argument of `JPushInterface.setAlias`.
        JPushInterface.setAlias(MainActivity.this, 1, SPUtils.getValue(this, "userid", ""));
        // Order matters: index 0 must be `homeFragment` and index 1 `mineFragment`, matching the
        // indices passed to `switchFragment` below.
        mList = new ArrayList<>();
        mList.add(homeFragment);
        mList.add(mineFragment);

        // Marks the first tab and shows fragment 0 before the listener is set, so the first screen
        // does not depend on a check-change event.
        mainActivityRg.getChildAt(0).setSelected(true);
        FragmentUtil.switchFragment(getSupportFragmentManager(), mList, 0, R.id.main_activity_container, 0, 0);
        mainActivityRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                //所有的Rg都设置成为false
                for (int i = 0; i < group.getChildCount(); i++) {
                    mainActivityRg.getChildAt(i).setSelected(false);
                }
                switch (checkedId) {
                    //首页
                    case R.id.rb_home:
                        FragmentUtil.switchFragment(getSupportFragmentManager(), mList, 0, R.id.main_activity_container, 0, 0);
                        mainActivityRg.getChildAt(0).setSelected(true);
                        break;
                    //我的
                    case R.id.rb_mine:
                        FragmentUtil.switchFragment(getSupportFragmentManager(), mList, 1, R.id.main_activity_container, 0, 0);
                        mainActivityRg.getChildAt(2).setSelected(true);
                        break;
                    case R.id.rb_publish:
                        FragmentUtil.switchFragment(getSupportFragmentManager(), mList, 1, R.id.main_activity_container, 0, 0);
                        mainActivityRg.getChildAt(1).setSelected(true);
                        break;
                }
            }
        });

        ivPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpTo(ADTemplateActivity.class);
            }
        });
    }

    @Override
    protected void initData() {
    }

    /**
     * Delegates to `homeFragment`. Outside callers reach this through the static `instance`.
     */
    public void refreshBanner() {
         homeFragment.refreshBanner();
    }

    private long mFirstTime = 0;//记录第一次点击返回键的时间(1/1000秒精度)

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first press, or any press more than 2000 ms after the stored time, shows a toast,
        // stores the time and consumes the event. A second press within 2000 ms finishes every
        // activity held by `AtyContainer` and exits the process. Example: a press at 10000 stores
        // 10000. A press at 11500 gives 1500, which exits. A press at 12500 instead gives 2500 and
        // toasts again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long secondTime = System.currentTimeMillis();
            if (secondTime - mFirstTime > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mFirstTime = secondTime;
                return true;
            } else {
                AtyContainer.getInstance().finishAllActivity();
                System.exit(0);
            }
        }
        // Keys other than back, and nothing else, fall through to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

}
