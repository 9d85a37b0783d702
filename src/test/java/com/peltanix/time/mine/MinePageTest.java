/*
 * Tests the my page and its list of works against the test server. openMine starts MainActivity,
 * switches to the my tab and keeps the activity, fragment and root view in fields that opens and
 * the assertions share, waiting until the nickname shows so profile data has loaded. The static
 * text, row and rows helpers, also used by MineListsTest, force a RecyclerView to lay out at a
 * fixed size so rows can be read without a real screen. Dialog actions go through the latest shown
 * dialog, used for the manage, share and delete confirmation boxes.
 */
package com.peltanix.time.mine;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.peltanix.time.R;
import com.peltanix.time.ServerTestBase;
import com.peltanix.time.app.App;
import com.peltanix.time.bean.OrderParamsBean;
import com.peltanix.time.ui.home.NewsActivity;
import com.peltanix.time.ui.main.MainActivity;
import com.peltanix.time.ui.mine.FollowListActivity;
import com.peltanix.time.ui.mine.MineFragment;
import com.peltanix.time.ui.mine.MyFavActivity;
import com.peltanix.time.ui.mine.MyProductsFragment;
import com.peltanix.time.ui.mine.VipCenterActivity;
import com.peltanix.time.ui.movement.MovementActivity;
import com.peltanix.time.ui.order.OrderListActivity;
import com.peltanix.time.ui.order.PrintingActivity;
import com.peltanix.time.ui.register.LoginActivity;
import com.peltanix.time.ui.setting.UserInfoActivity;
import com.peltanix.time.ui.timeline.TimeLineFragment;
import com.peltanix.time.ui.webview.MakeH5Activity;
import com.peltanix.time.ui.webview.SubmitActivity;
import com.peltanix.time.utils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** 我的页，我的作品 */
public class MinePageTest extends ServerTestBase {

    private MainActivity main;
    private MineFragment mine;
    private View root;

    private void openMine(String name) {
        main = start(MainActivity.class);
        click(main, R.id.rb_mine);
        mine = fragment(main, MineFragment.class);
        root = mine.getView();
        // The nickname is the readiness signal; the other counters are read only after it matches.
        waitFor(() -> text(root, R.id.tv_nackname).equals(name));
    }

    @Test
    public void minePageShowsProfileAndOpensScreens() {
        loginAsDemo();
        openMine("演示用户");
        // All seven counters are joined into one labelled string so a mismatch shows every value
        // at once.
        assertEquals("关注1 粉丝2 收藏2 订单4 草稿1 作品2 时光轴2", "关注" + text(root, R.id.tv_me_follow)
                + " 粉丝" + text(root, R.id.tv_follow_me) + " 收藏" + text(root, R.id.tv_fav_num)
                + " 订单" + text(root, R.id.tv_order_num) + " 草稿" + text(root, R.id.tv_draft_num)
                + " 作品" + text(root, R.id.tv_product_num) + " 时光轴" + text(root, R.id.tv_time_line_num));
        // The news icon is checked by the drawable resource it was created from.
        assertEquals(R.drawable.btn_messages, Shadows.shadowOf(root.findViewById(R.id.iv_news).getBackground()).getCreatedFromResId());
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_open_vip).getVisibility());

        assertEquals(NewsActivity.class.getName(), opens(R.id.iv_news).getComponent().getClassName());
        assertEquals(UserInfoActivity.class.getName(), opens(R.id.tv_nackname).getComponent().getClassName());
        // For the follow counters only the type extra is checked: 0 for the user's follows, 1 for
        // followers.
        assertEquals(0, opens(R.id.tv_me_follow).getIntExtra("type", -1));
        Intent followers = opens(R.id.tv_follow_me2);
        assertEquals(FollowListActivity.class.getName(), followers.getComponent().getClassName());
        assertEquals(1, followers.getIntExtra("type", -1));
        assertEquals(MyFavActivity.class.getName(), opens(R.id.ll_fav).getComponent().getClassName());
        assertEquals(OrderListActivity.class.getName(), opens(R.id.ll_order).getComponent().getClassName());
        assertEquals(VipCenterActivity.class.getName(), opens(R.id.tv_open_now).getComponent().getClassName());
        assertEquals(MovementActivity.class.getName(), opens(R.id.iv_menu).getComponent().getClassName());

        // The two tabs swap the child fragment in R.id.fl and move the underline between the two
        // bottom lines.
        click(root, R.id.rl_time_line);
        assertTrue(mine.getChildFragmentManager().findFragmentById(R.id.fl) instanceof TimeLineFragment);
        assertEquals(View.VISIBLE, root.findViewById(R.id.view_bottom_line2).getVisibility());
        assertEquals(View.INVISIBLE, root.findViewById(R.id.view_bottom_line1).getVisibility());
        click(root, R.id.rl_product);
        assertTrue(mine.getChildFragmentManager().findFragmentById(R.id.fl) instanceof MyProductsFragment);
    }

    @Test
    public void vipStripRulesAndLostSession() {
        // 会员用户（林小满）没有开通会员条
        SPUtils.putValue(RuntimeEnvironment.getApplication(), "userid", "2");
        SPUtils.putValue(RuntimeEnvironment.getApplication(), "token", "user2-token");
        App.instance().initOkGo();
        openMine("林小满");
        assertEquals(View.GONE, root.findViewById(R.id.ll_open_vip).getVisibility());

        // 非会员关掉开通条后，切回我的页重新加载也不再出现
        loginAsDemo();
        // updateUi reloads the page for the demo session now in place, which still shows the
        // strip.
        mine.updateUi();
        waitFor(() -> text(root, R.id.tv_nackname).equals("演示用户"));
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_open_vip).getVisibility());
        click(root, R.id.iv_close);
        click(main, R.id.rb_home);
        // Clearing the stored name and waiting for it to be written again proves the page reloaded
        // after the tab switch, so the hidden strip is checked on fresh data.
        SPUtils.putValue(RuntimeEnvironment.getApplication(), "userName", "");
        click(main, R.id.rb_mine);
        waitFor(() -> "演示用户".equals(SPUtils.getValue(main, "userName", "")));
        assertEquals(View.GONE, root.findViewById(R.id.ll_open_vip).getVisibility());

        // 登录过期（999）：提示、清空会话、回到登录页
        SPUtils.putValue(RuntimeEnvironment.getApplication(), "token", "expired");
        App.instance().initOkGo();
        // With an expired token, reloading finishes MainActivity, shows the expiry toast, starts
        // LoginActivity and empties the stored token.
        mine.updateUi();
        waitFor(() -> main.isFinishing());
        assertEquals("登录已过期，请重新登录", lastToast());
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertEquals("", SPUtils.getValue(main, "token", "x"));
    }

    @Test
    public void myWorksManageSharePrintDelete() {
        loginAsDemo();
        openMine("演示用户");
        RecyclerView rv = root.findViewById(R.id.recycleview);
        // The demo user has two works, with 夏日海边 first.
        waitFor(() -> rows(rv) == 2);
        View row = row(rv, 0);
        assertEquals("夏日海边", text(row, R.id.tv_title));

        click(row, R.id.tv_manager);
        // The info option passes id, parent and name to SubmitActivity; the content option opens
        // the editor with h5id.
        dialogClick(R.id.tv_manager_info);
        Intent info = nextStarted(main);
        assertEquals(SubmitActivity.class.getName(), info.getComponent().getClassName());
        assertEquals(1, info.getIntExtra("id", 0));
        assertEquals(1, info.getIntExtra("parent", 0));
        assertEquals("夏日海边", info.getStringExtra("name"));
        click(row, R.id.tv_manager);
        dialogClick(R.id.tv_manager_content);
        Intent pages = nextStarted(main);
        assertEquals(MakeH5Activity.class.getName(), pages.getComponent().getClassName());
        assertEquals(1, pages.getIntExtra("h5id", 0));
        // Print starts PrintingActivity and leaves the work id in the static
        // OrderParamsBean.productionId.
        click(row, R.id.tv_print);
        assertEquals(PrintingActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertEquals("1", OrderParamsBean.productionId);

        assertEquals("1分享", text(row, R.id.tv_share_num));
        click(row, R.id.tv_share);
        // Sharing to WeChat raises 1分享 to 2分享; the row is fetched again for the check.
        dialogClick(R.id.tv_share_wechat);
        waitFor(() -> text(row(rv, 0), R.id.tv_share_num).equals("2分享"));

        click(row(rv, 0), R.id.tv_manager);
        // Deletion takes the manage option and then the confirmation; the counter and the list
        // must both drop to one, leaving 周末野餐 first.
        dialogClick(R.id.tv_manager_delete);
        dialogClick(R.id.tv_toast_ok);
        waitFor(() -> text(root, R.id.tv_product_num).equals("1") && rows(rv) == 1);
        assertEquals("周末野餐", text(row(rv, 0), R.id.tv_title));
    }

    @Test
    public void manageCancelsAndLastDeleteEmptiesList() {
        loginAsDemo();
        openMine("演示用户");
        RecyclerView rv = root.findViewById(R.id.recycleview);
        waitFor(() -> rows(rv) == 2);
        // 管理框的“取消”、删除确认框的“取消”什么都不做
        click(row(rv, 0), R.id.tv_manager);
        // The returned dialog must be closed after its cancel button.
        Dialog manager = dialogClick(R.id.tv_manager_cancel);
        assertFalse(manager.isShowing());
        click(row(rv, 0), R.id.tv_manager);
        dialogClick(R.id.tv_manager_delete);
        dialogClick(R.id.tv_toast_cancel);
        // After the delete confirmation is cancelled, nothing has been started from MainActivity.
        assertNull(nextStarted(main));
        // 删掉最后一个作品后列表为空
        for (String left : new String[]{"1", "0"}) {
            // Each pass deletes the current first work and waits for both the counter and the row
            // count to reach 1, then 0; left is a new variable each pass, so the lambda sees that
            // pass's value.
            click(row(rv, 0), R.id.tv_manager);
            dialogClick(R.id.tv_manager_delete);
            dialogClick(R.id.tv_toast_ok);
            waitFor(() -> text(root, R.id.tv_product_num).equals(left) && rows(rv) == Integer.parseInt(left));
        }
    }

    private Intent opens(int id) {
        // Only catches screens started by MainActivity, since nextStarted is read from main.
        click(root, id);
        return nextStarted(main);
    }

    private static Dialog dialogClick(int id) {
        // Reads the most recently shown dialog, so it must follow the click that opened it; the
        // dialog is returned so callers can check that it closed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.getWindow().getDecorView(), id);
        return dialog;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static View row(RecyclerView rv, int position) {
        // Measures and lays out at an exact 1080 by 4000 size so the layout manager binds rows
        // without a window; findViewByPosition then returns null for a position not laid out, such
        // as one past the end.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.getLayoutManager().findViewByPosition(position);
    }

    /** 作品行数（不算加载更多） */
    static int rows(RecyclerView rv) {
        // Called only for its layout side effect.
        row(rv, 0);
        int n = 0;
        for (int i = 0; i < rv.getChildCount(); i++) {
            n += rv.getChildAt(i).findViewById(R.id.tv_title) != null ? 1 : 0;
        }
        return n;
    }
}
