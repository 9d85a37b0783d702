/*
 * Searches works and users with one query from a two-tab pager. Both fragments are created along
 * with the activity, and getItem returns them by position. search sends the trimmed query to both
 * through updateUi, whether the keyboard's search key or the search button started it.
 */
package com.peltanix.time.ui.search;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.peltanix.time.R;
import com.peltanix.time.base.BaseActivity;
import com.peltanix.time.ui.search.fragment.UserFragment;
import com.peltanix.time.ui.search.fragment.WorksFragment;
import com.peltanix.time.utils.ToastUtil;

/**
 * 搜索：作品 / 用户
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tab titles; the array length sets the page count, index 0 maps to worksFragment, and any
     * other index maps to userFragment.
     */
    private final String[] mTitles = {"作品", "用户"};
    /**
     * Held in fields so search can reach the same instances that getItem hands to the pager.
     */
    private WorksFragment worksFragment = new WorksFragment();
    private UserFragment userFragment = new UserFragment();
    private EditText etSearch;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        etSearch = findViewById(R.id.et_search);
        ViewPager vp = findViewById(R.id.vp);
        SlidingTabLayout sl = findViewById(R.id.sl);
        vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles[position];
            }

            @Override
            public Fragment getItem(int position) {
                return position == 0 ? worksFragment : userFragment;
            }
        });
        sl.setViewPager(vp);
        // Opens on the works tab.
        sl.setCurrentTab(0);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action is handled, and returning true consumes it;
                // other actions return false and get the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_search).setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                search();
                break;
        }
    }

    private void search() {
        String s = etSearch.getText().toString().trim();
        // An empty query stops here with a toast, and neither fragment is updated.
        if (s.equals("")) {
            ToastUtil.toastShow("请输入搜索内容");
            return;
        }
        // Both tabs receive the query at once, whichever is showing, so switching tabs keeps them
        // on the same text.
        worksFragment.updateUi(s);
        userFragment.updateUi(s);
    }
}
