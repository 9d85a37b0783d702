/*
 * Shows the "mine" page, with a profile header, counts, a VIP banner and a child area that
 * switches between products and a time line. updateUi fetches user info on every onResume and each
 * time the fragment becomes visible again. It fills the header and caches the name, picture and
 * VIP type through SPUtils. A "999" reply instead blanks userid and token, runs initOkGo again and
 * opens LoginActivity. onViewClicked routes each bound view to a screen or to switchTab. vipClosed
 * is the only state kept across refreshes.
 */
package com.peltanix.time.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.peltanix.time.R;
import com.peltanix.time.app.App;
import com.peltanix.time.base.BaseFragment;
import com.peltanix.time.bean.UserInfoBean;
import com.peltanix.time.http.Urls;
import com.peltanix.time.ui.home.NewsActivity;
import com.peltanix.time.ui.movement.MovementActivity;
import com.peltanix.time.ui.order.OrderListActivity;
import com.peltanix.time.ui.register.LoginActivity;
import com.peltanix.time.ui.setting.UserInfoActivity;
import com.peltanix.time.ui.timeline.TimeLineFragment;
import com.peltanix.time.utils.GlideHelper;
import com.peltanix.time.utils.SPUtils;
import com.peltanix.time.utils.ToastUtil;
import com.peltanix.time.view.CircleImageView;

/**
 * 我的
 */
public class MineFragment extends BaseFragment {

    @BindView(R.id.iv_news)
    ImageView ivNews;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_nackname)
    TextView tvNackname;
    @BindView(R.id.tv_me_follow)
    TextView tvMeFollow;
    @BindView(R.id.tv_follow_me)
    TextView tvFollowMe;
    @BindView(R.id.tv_fav_num)
    TextView tvFavNum;
    @BindView(R.id.ll_fav)
    LinearLayout llFav;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.ll_order)
    LinearLayout llOrder;
    @BindView(R.id.tv_draft_num)
    TextView tvDraftNum;
    @BindView(R.id.ll_draft)
    LinearLayout llDraft;
    @BindView(R.id.tv_product_num)
    TextView tvProductNum;
    @BindView(R.id.view_bottom_line1)
    View viewBottomLine1;
    @BindView(R.id.rl_product)
    RelativeLayout rlProduct;
    @BindView(R.id.tv_time_line_num)
    TextView tvTimeLineNum;
    @BindView(R.id.view_bottom_line2)
    View viewBottomLine2;
    @BindView(R.id.rl_time_line)
    RelativeLayout rlTimeLine;
    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.iv_vip_enter)
    ImageView ivVipEnter;
    @BindView(R.id.tv_open_vip)
    TextView tvOpenVip;
    @BindView(R.id.tv_me_follow2)
    TextView tvMeFollow2;
    @BindView(R.id.tv_follow_me2)
    TextView tvFollowMe2;
    @BindView(R.id.tv_open_now)
    TextView tvOpenNow;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.ll_open_vip)
    LinearLayout llOpenVip;
    //开通会员条已关闭
    private boolean vipClosed;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView(View view) {
        // The products tab is the first child content shown.
        switchTab(0);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so counts changed on other screens show on return.
        updateUi();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment that is shown or hidden in a container is not resumed, so becoming visible
        // refreshes here as well.
        if (!hidden) {
            updateUi();
        }
    }

    //作品 / 时光轴
    private void switchTab(int index) {
        // The underline marks the active tab; INVISIBLE keeps both tabs the same height.
        viewBottomLine1.setVisibility(index == 0 ? View.VISIBLE : View.INVISIBLE);
        viewBottomLine2.setVisibility(index == 1 ? View.VISIBLE : View.INVISIBLE);
        // Each switch builds a new child fragment and replaces whatever sits in R.id.fl, so the
        // chosen tab always starts fresh.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fl, index == 0 ? new MyProductsFragment() : new TimeLineFragment())
                .commit();
    }

    public void updateUi() {
        OkGo.<String>post(Urls.GET_USERINFO).tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UserInfoBean bean = JSON.parseObject(response.body().toString(), UserInfoBean.class);
                        if (bean.getReturnCode().equals("0000")) {
                            UserInfoBean.DataBean data = bean.getData();
                            tvNackname.setText(data.getUsername());
                            GlideHelper.load(data.getUserpicture(), ivAvatar);
                            // Counts are concatenated onto a string so they reach setText as text;
                            // passing a bare int to setText would be read as a resource id.
                            tvMeFollow.setText("" + data.getFollowedForMe());
                            tvFollowMe.setText("" + data.getFollowedForOther());
                            tvFavNum.setText("" + data.getCollectedCount());
                            tvOrderNum.setText("" + data.getOrderInfoCount());
                            tvDraftNum.setText("" + data.getProductInfodraftCount());
                            tvProductNum.setText("" + data.getProductInfoCount());
                            tvTimeLineNum.setText("" + data.getFusionInfoCount());
                            // The banner is visible only when vipType is 0 and the user has not
                            // closed it. If it has been closed, or vipType is any other value, it
                            // is GONE.
                            llOpenVip.setVisibility(data.getVipType() == 0 && !vipClosed ? View.VISIBLE : View.GONE);
                            // Any positive userMsg count switches the icon to btn_messages.
                            ivNews.setBackgroundResource(data.getUserMsg() > 0 ? R.drawable.btn_messages : R.drawable.messages);
                            // The stored values let other screens read the name, picture and VIP
                            // type without another request.
                            SPUtils.putValue(getActivity(), "userName", data.getUsername());
                            SPUtils.putValue(getActivity(), "userpicture", data.getUserpicture());
                            SPUtils.putValue(getActivity(), "vipType", data.getVipType());
                        } else if (bean.getReturnCode().equals("999")) {
                            // The stored credentials are blanked before initOkGo runs again; then
                            // the host activity closes and the login screen opens.
                            SPUtils.putValue(getActivity(), "userid", "");
                            SPUtils.putValue(getActivity(), "token", "");
                            App.instance().initOkGo();
                            ToastUtil.toastShow(bean.getReturnMsg());
                            getActivity().finish();
                            jump(LoginActivity.class);
                        } else {
                            ToastUtil.toastShow(bean.getReturnMsg());
                        }
                    }
                });
    }

    @OnClick({R.id.iv_news, R.id.iv_menu, R.id.iv_avatar, R.id.tv_nackname, R.id.tv_me_follow, R.id.tv_follow_me,
            R.id.ll_fav, R.id.ll_order, R.id.ll_draft, R.id.rl_product, R.id.rl_time_line, R.id.iv_vip_enter,
            R.id.tv_open_vip, R.id.tv_me_follow2, R.id.tv_follow_me2, R.id.tv_open_now, R.id.iv_close})
    public void onViewClicked(View view) {
        // One bundle is made per click, and only the follow cases fill it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.iv_news://消息
                jump(NewsActivity.class);
                break;
            case R.id.iv_menu://参与的活动
                jump(MovementActivity.class);
                break;
            case R.id.iv_avatar:
            case R.id.tv_nackname://个人资料
                jump(UserInfoActivity.class);
                break;
            case R.id.tv_me_follow:
            case R.id.tv_me_follow2://我的关注
                // type 0 opens the "my follows" list and type 1 the "follows me" list, e.g.
                // tv_follow_me2 sends 1.
                bundle.putInt("type", 0);
                jump(FollowListActivity.class, bundle);
                break;
            case R.id.tv_follow_me:
            case R.id.tv_follow_me2://关注我的
                bundle.putInt("type", 1);
                jump(FollowListActivity.class, bundle);
                break;
            case R.id.ll_fav:
                jump(MyFavActivity.class);
                break;
            case R.id.ll_order:
                jump(OrderListActivity.class);
                break;
            case R.id.ll_draft:
                jump(DraftActivity.class);
                break;
            case R.id.rl_product:
                // The tab rows call switchTab instead of opening a screen.
                switchTab(0);
                break;
            case R.id.rl_time_line:
                switchTab(1);
                break;
            case R.id.iv_vip_enter:
            case R.id.tv_open_vip:
            case R.id.tv_open_now:
                jump(VipCenterActivity.class);
                break;
            case R.id.iv_close:
                // The flag stops later updateUi calls from showing the banner again for as long as
                // this fragment instance lives.
                vipClosed = true;
                llOpenVip.setVisibility(View.GONE);
                break;
        }
    }
}
