/*
 * Lists the users found by a search, one row each with nickname, avatar and a follow button. A
 * host passes the search text to updateUi, which stores it and calls getList. getList posts it to
 * the search endpoint and puts the userinfo part of the reply into the adapter. onResume repeats
 * that search whenever a text has been stored. Tapping a row's follow button flips its look and
 * the item's status at once and posts a follow request whose reply is not read, while tapping
 * another user's avatar opens that user's home page.
 */
package com.peltanix.time.ui.search.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.peltanix.time.R;
import com.peltanix.time.base.BaseFragment;
import com.peltanix.time.bean.SearchBean;
import com.peltanix.time.http.Urls;
import com.peltanix.time.ui.mine.HomePagectivity;
import com.peltanix.time.utils.GlideHelper;
import com.peltanix.time.utils.SPUtils;
import com.peltanix.time.utils.ToastUtil;
import com.peltanix.time.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户
 */
public class UserFragment extends BaseFragment {

    /**
     * Id of the user whose follow button was tapped most recently; it is set just before addFollow
     * is called with it.
     */
    int userId;
    @BindView(R.id.listview)
    RecyclerView listview;
    BaseQuickAdapter mAdapter;
    /**
     * Rows shown by the adapter; getList replaces this reference with the server's list.
     */
    List<SearchBean.DataBean.UserinfoBean> list = new ArrayList<>();

    /**
     * Last search text; it stays null until updateUi runs, so onResume does not search before
     * then.
     */
    String s;
    public UserFragment() {
        // Required empty public constructor
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_user;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {
        listview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Binds each user to an item_follower row; convert runs again each time a recycled row is
        // rebound.
        mAdapter = new BaseQuickAdapter<SearchBean.DataBean.UserinfoBean, BaseViewHolder>(R.layout.item_follower, list) {
            @Override
            protected void convert(BaseViewHolder helper, SearchBean.DataBean.UserinfoBean item) {
                helper.setText(R.id.tv_nackname, "" + item.getNickName());

                CircleImageView iv_avatar = helper.getView(R.id.iv_avatar);
                GlideHelper.load(item.getImg(), iv_avatar);
                TextView tv_follow = helper.getView(R.id.tv_follow);
                //点过的行换过底色和字色，复用时回到按选中状态显示的样子
                tv_follow.setBackgroundResource(R.drawable.selector_follow_home_bg);
                tv_follow.setTextColor(getResources().getColorStateList(R.color.selector_follow_text));
                // The button starts selected; status 0 turns selection off with "关注", status 1
                // keeps it with "已关注", and any other value keeps it selected and leaves the text
                // as it was.
                tv_follow.setSelected(true);
                if (item.getFollowedstatus()==0){
                    helper.setText(R.id.tv_follow, "关注");
                    tv_follow.setSelected(false);
                }else if (item.getFollowedstatus()==1){
                    helper.setText(R.id.tv_follow, "已关注");
                }

                // The signed-in id comes from preferences with "0" as default and is parsed as an
                // int to compare with the row's id.
                String userid = SPUtils.getValue(getActivity(), "userid", "0");
                // The follow button is hidden on the signed-in user's own row.
                if (Integer.parseInt(userid) == item.getId()) {
                    helper.getView(R.id.tv_follow).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.tv_follow).setVisibility(View.VISIBLE);
                }

                //用户主页
                helper.getView(R.id.iv_avatar).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping one's own avatar does nothing; for anyone else the id goes into
                        // the bundle as a string under "id".
                        if (Integer.parseInt(userid) != item.getId()) {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", "" + item.getId());
                            jump(HomePagectivity.class, bundle);
                        }
                    }
                });
                tv_follow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The current label, not the item's status, decides the direction: "已关注"
                        // becomes "关注" on a teal background with white text, and anything else
                        // becomes "已关注" on the order background with teal text.
                        if (tv_follow.getText().toString().equals("已关注")) {
                            helper.setText(R.id.tv_follow, "关注");
                            tv_follow.setBackground(getResources().getDrawable(R.color.color_8BDEE0));
                            tv_follow.setTextColor(getResources().getColor(R.color.white_ffffff));
                        } else {
                            helper.setText(R.id.tv_follow, "已关注");
                            tv_follow.setBackground(getResources().getDrawable(R.drawable.shape_tv_order_bg));
                            tv_follow.setTextColor(getResources().getColor(R.color.color_8BDEE0));
                        }
                        // Selection is flipped and written back to the item as 1 or 0 so a later
                        // rebind shows the new state; e.g. status 1, tap, label "关注", selected
                        // false, status 0.
                        tv_follow.setSelected(!tv_follow.isSelected());
                        item.setFollowedstatus(tv_follow.isSelected() ? 1 : 0);
                        userId = item.getId();
                        // The same request is sent whether following or unfollowing; it carries
                        // only the user id.
                        addFollow(userId);
                    }
                });

            }
        };
        listview.setAdapter(mAdapter);
    }

    /**
     * Posts the user id as followedUserId to the follow endpoint, tagged with this fragment;
     * neither callback does more than the default.
     */
    private void addFollow(int userId) {
        OkGo.<String>post(Urls.FOLLOW)
                .tag(this)
                .params("followedUserId", userId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });

    }

    /**
     * Fetches with the new text, then stores it for onResume.
     */
    public void updateUi(String s1){
        getList(s1);
        this.s = s1;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (s!=null){
            getList(s);
        }
    }
    private void getList(String s) {
        OkGo.<String>post(Urls.SEARCH)
                .tag(this)
                .params("searchname",s)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is parsed with fastjson; return code "0000" means success, and
                        // any other code shows the server's message as a toast.
                        SearchBean searchBean = JSON.parseObject(response.body().toString(), SearchBean.class);
                        if (searchBean.getReturnCode().equals("0000")) {
                           // The field now points at the server's list, which is also given to the
                           // adapter.
                           list = searchBean.getData().getUserinfo();
                            mAdapter.setNewData(list);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.toastShow(searchBean.getReturnMsg());
                        }
                    }
                });

    }

}
