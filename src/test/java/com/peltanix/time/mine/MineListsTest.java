/*
 * Covers the list screens reached from the my page: drafts, favourites and the two follow lists,
 * all run against the test server and read through the row and text helpers from MinePageTest.
 * Rows are counted by a view id found in item rows, and each test waits for a server-driven change
 * to appear in that count or text before asserting. Dialog buttons are pressed in the latest shown
 * dialog. follows builds the list Intent whose type picks the people the user follows (0) or the
 * people following the user (1).
 */
package com.peltanix.time.mine;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lzy.okgo.OkGo;
import com.peltanix.time.R;
import com.peltanix.time.ServerTestBase;
import com.peltanix.time.app.App;
import com.peltanix.time.ui.main.MainActivity;
import com.peltanix.time.ui.mine.DraftActivity;
import com.peltanix.time.ui.mine.FollowListActivity;
import com.peltanix.time.ui.mine.HomePagectivity;
import com.peltanix.time.ui.mine.MineFragment;
import com.peltanix.time.ui.mine.MyFavActivity;
import com.peltanix.time.ui.webview.MakeH5Activity;
import com.peltanix.time.ui.webview.ShowH5Activity;
import com.peltanix.time.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static com.peltanix.time.mine.MinePageTest.row;
import static com.peltanix.time.mine.MinePageTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 草稿箱，我的收藏，我的关注 / 关注我的 */
public class MineListsTest extends ServerTestBase {

    @Test
    public void draftsContinueOpenRepublish() {
        loginAsDemo();
        // Built through an ActivityController rather than start so the same MainActivity can later
        // be paused and resumed; the test relies on that to make the my-page counts reload.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        click(main, R.id.rb_mine);
        View mine = fragment(main, MineFragment.class).getView();
        waitFor(() -> text(mine, R.id.tv_draft_num).equals("1"));
        click(mine, R.id.ll_draft);
        DraftActivity a = start(DraftActivity.class, nextStarted(main));
        RecyclerView rv = a.findViewById(R.id.recycleview);
        // Draft rows are counted by tv_creat_time; the demo data holds one draft.
        waitFor(() -> rows(rv, R.id.tv_creat_time) == 1);
        View row = row(rv, 0);
        assertEquals("未完成的相册", text(row, R.id.tv_title));

        // The manage button opens the editor on h5id 3 with parent 1, while a click on the row
        // itself opens the viewer for the same id.
        click(row, R.id.tv_manager);
        Intent edit = nextStarted(a);
        assertEquals(MakeH5Activity.class.getName(), edit.getComponent().getClassName());
        assertEquals(3, edit.getIntExtra("h5id", 0));
        assertEquals(1, edit.getIntExtra("parent", 0));
        row.performClick();
        Intent show = nextStarted(a);
        assertEquals(ShowH5Activity.class.getName(), show.getComponent().getClassName());
        assertEquals(3, show.getIntExtra("id", 0));

        // Pressing print on a draft publishes it: the row goes away, and after resume the my page
        // must show no drafts and three works.
        click(row, R.id.tv_print);
        waitFor(() -> rows(rv, R.id.tv_creat_time) == 0);
        // 回到我的页：草稿 0，作品 3
        c.pause().resume();
        waitFor(() -> text(mine, R.id.tv_draft_num).equals("0") && text(mine, R.id.tv_product_num).equals("3"));
    }

    @Test
    public void draftDeleteAndRefusals() {
        loginAsDemo();
        DraftActivity a = start(DraftActivity.class);
        RecyclerView rv = a.findViewById(R.id.recycleview);
        waitFor(() -> rows(rv, R.id.tv_creat_time) == 1);
        View row = row(rv, 0);
        // On a draft row tv_share asks for confirmation, and tv_toast_ok deletes the draft.
        click(row, R.id.tv_share);
        dialogClick(R.id.tv_toast_ok);
        waitFor(() -> rows(rv, R.id.tv_creat_time) == 0);
        // 列表刷新前再点旧行的“发布”：服务器拒绝，提示原因
        click(row, R.id.tv_print);
        waitFor(() -> "作品不存在".equals(lastToast()));
        // 会话过期（999）：列表页提示
        SPUtils.putValue(RuntimeEnvironment.getApplication(), "token", "expired");
        // The token is replaced and OkGo set up again so the next request carries the expired
        // token; the follow list is just a screen that issues one.
        App.instance().initOkGo();
        start(FollowListActivity.class, follows(0));
        waitFor(() -> "登录已过期，请重新登录".equals(lastToast()));
    }

    @Test
    public void favouritesLikeShareOpenUncollect() {
        loginAsDemo();
        MyFavActivity a = start(MyFavActivity.class);
        RecyclerView rv = a.findViewById(R.id.recycleview);
        waitFor(() -> rows(rv, R.id.tvtitle) == 2);
        View row = row(rv, 1);
        // The second row's title, like count, share count and nickname are joined into one string
        // so a single comparison checks all four.
        assertEquals("樱花季 5赞 2分享 林小满", text(row, R.id.tvtitle) + " " + text(row, R.id.tv_like_num) + "赞 "
                + text(row, R.id.tv_share_num) + "分享 " + text(row, R.id.tv_nackname));
        assertTrue(row.findViewById(R.id.iv_like).isSelected());

        // The row starts liked, so tapping like unlikes it and the count drops from 5 to 4; the
        // row is looked up again after each change instead of reusing the captured view.
        click(row, R.id.iv_like);
        waitFor(() -> text(row(rv, 1), R.id.tv_like_num).equals("4"));
        assertFalse(row(rv, 1).findViewById(R.id.iv_like).isSelected());
        click(row(rv, 1), R.id.iv_share);
        dialogClick(R.id.tv_share_qq);
        // Sharing to QQ raises the share count from 2 to 3 and shows a 分享 toast.
        waitFor(() -> text(row(rv, 1), R.id.tv_share_num).equals("3"));
        assertEquals("分享", lastToast());

        row(rv, 1).performClick();
        Intent show = nextStarted(a);
        assertEquals(ShowH5Activity.class.getName(), show.getComponent().getClassName());
        assertEquals(4, show.getIntExtra("id", 0));

        // Removing the first favourite leaves the second, so the remaining row 0 is 樱花季.
        click(row(rv, 0), R.id.tv_cancel_fav);
        waitFor(() -> rows(rv, R.id.tvtitle) == 1);
        assertEquals("樱花季", text(row(rv, 0), R.id.tvtitle));
    }

    @Test
    public void followListsToggleAndOpenHomePage() {
        loginAsDemo();
        FollowListActivity mine = start(FollowListActivity.class, follows(0));
        // The title follows the type extra: 0 gives 我的关注, 1 gives 关注我的.
        assertEquals("我的关注", text(mine.findViewById(android.R.id.content), R.id.tv_title));
        RecyclerView rv = mine.findViewById(R.id.recycleview);
        waitFor(() -> rows(rv, R.id.tv_follow) == 1);
        assertEquals("林小满 已关注", names(rv));
        row(rv, 0).performClick();
        Intent home = nextStarted(mine);
        assertEquals(HomePagectivity.class.getName(), home.getComponent().getClassName());
        assertEquals("2", home.getStringExtra("id"));

        FollowListActivity fans = start(FollowListActivity.class, follows(1));
        assertEquals("关注我的", text(fans.findViewById(android.R.id.content), R.id.tv_title));
        RecyclerView rv2 = fans.findViewById(R.id.recycleview);
        waitFor(() -> rows(rv2, R.id.tv_follow) == 2);
        assertEquals("林小满 已关注 周一鸣 关注", names(rv2));
        // Follow buttons flip at once, before any reply, so the next assertion needs no wait; the
        // wait after it lets both requests finish before the list is reopened.
        click(row(rv2, 0), R.id.tv_follow);
        click(row(rv2, 1), R.id.tv_follow);
        assertEquals("林小满 关注 周一鸣 已关注", names(rv2));
        waitFor(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);

        // The reopened type 0 list shows the server result: one user dropped, the other added.
        RecyclerView rv3 = start(FollowListActivity.class, follows(0)).findViewById(R.id.recycleview);
        waitFor(() -> names(rv3).equals("周一鸣 已关注"));
    }

    /** 关注我的：满页后接着翻到最后一页。 */
    @Test
    public void fansPageToTheEnd() throws Exception {
        // Adds twenty users with ids 5 to 24 and tokens fan0 to fan19, each following user 1, so
        // the fans list is long enough to need paging.
        serve(db -> {
            copies(db, "users", 20, (u, i) -> u.fluentPut("id", 5 + i).fluentPut("token", "fan" + i));
            copies(db, "follows", 20, (f, i) -> f.fluentPut("userId", 5 + i).fluentPut("followedUserId", 1));
        });
        loginAsDemo();
        RecyclerView rv = start(FollowListActivity.class, follows(1)).findViewById(R.id.recycleview);
        assertEquals(23, scrollToEnd(rv));
    }

    private static Intent follows(int type) {
        return new Intent(RuntimeEnvironment.getApplication(), FollowListActivity.class).putExtra("type", type);
    }

    private static String names(RecyclerView rv) {
        StringBuilder s = new StringBuilder();
        // Writes "nickname label" per row, space separated, e.g. "A 已关注 B 关注" for two rows; the
        // row count is read again on every pass.
        for (int i = 0; i < rows(rv, R.id.tv_follow); i++) {
            s.append(i > 0 ? " " : "").append(text(row(rv, i), R.id.tv_nackname)).append(' ').append(text(row(rv, i), R.id.tv_follow));
        }
        return s.toString();
    }

    private static void dialogClick(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.getWindow().getDecorView(), id);
    }

    private static int rows(RecyclerView rv, int id) {
        // Called for its layout side effect so children exist; only children containing the given
        // id are counted, so rows without it are left out.
        row(rv, 0);
        int n = 0;
        for (int i = 0; i < rv.getChildCount(); i++) {
            n += rv.getChildAt(i).findViewById(id) != null ? 1 : 0;
        }
        return n;
    }
}
