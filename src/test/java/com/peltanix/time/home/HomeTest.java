/*
 * End-to-end tests of the home screen and the pages it opens, run against the stub server while
 * logged in as the demo user (id 1). A second account (id 2, user2-token) publishes and deletes
 * works through direct HTTP calls in api. Each test builds MainActivity through main, waits on
 * list contents with until, and reads rows by scrolling them into view with row. The expected
 * titles, counts and follow states come from the stub server's seed data, so editing data.json
 * changes these assertions.
 */
package com.peltanix.time.home;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.peltanix.time.R;
import com.peltanix.time.ServerTestBase;
import com.peltanix.time.ui.home.HomeFragment;
import com.peltanix.time.ui.home.NewsActivity;
import com.peltanix.time.ui.home.WebViewActivity;
import com.peltanix.time.ui.main.MainActivity;
import com.peltanix.time.ui.mine.HomePagectivity;
import com.peltanix.time.ui.mine.MineFragment;
import com.peltanix.time.ui.movement.MyMovementDetailActivity;
import com.peltanix.time.ui.search.SearchActivity;
import com.peltanix.time.ui.search.fragment.UserFragment;
import com.peltanix.time.ui.search.fragment.WorksFragment;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** 首页：底部切换、三个列表、轮播、点赞收藏、关注、分享、消息、他的主页、搜索。 */
@Config(qualifiers = "w360dp-h2400dp")
public class HomeTest extends ServerTestBase {

    /**
     * Controller of the MainActivity that main built most recently, kept so tests can pause and
     * resume it.
     */
    private ActivityController<MainActivity> ctl;

    @Test
    public void switchTabsAndDoubleBackToExit() throws Exception {
        MainActivity m = main();
        HomeFragment home = fragment(m, HomeFragment.class);
        click(m, R.id.rb_mine);
        MineFragment mine = fragment(m, MineFragment.class);
        // home was looked up before the switch and must still exist afterwards, only hidden, which
        // shows the tab switch hides fragments instead of removing them.
        assertTrue(mine.isVisible() && home.isHidden());
        click(m, R.id.rb_home);
        assertTrue(home.isVisible() && mine.isHidden());

        back(m);
        assertEquals("再按一次退出程序", lastToast());
        // Sleeping 2.1 s puts the next back press outside the two-second window, so it counts as a
        // first press again.
        Thread.sleep(2100);
        back(m);
        assertFalse("隔了两秒以上只再提示一次", m.isFinishing());
        // Exiting the app would stop the JVM. This manager turns System.exit into a
        // SecurityException the test can catch, and its empty checkPermission allows everything
        // else.
        SecurityManager old = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit");
            }
        });
        try {
            back(m);
            fail("两秒内第二次返回应退出程序");
        } catch (SecurityException e) {
            assertTrue(m.isFinishing());
        } finally {
            // The old manager is restored even when the assertions fail, so later tests run
            // without the exit trap.
            System.setSecurityManager(old);
        }
    }

    @Test
    public void feedTabsRowsCrownsAndPullToRefresh() throws Exception {
        MainActivity m = main();
        // Tab 0 is the list of followed authors' works and tab 1 is the hot list.
        RecyclerView followed = tab(m, 0), hot = tab(m, 1);
        until(() -> titles(followed).equals(Arrays.asList("毕业快乐", "樱花季")));
        assertEquals("林小满", text(row(followed, 0), R.id.tv_nackname));
        assertEquals("已关注", text(row(followed, 0), R.id.tv_follow));
        until(() -> titles(hot).equals(Arrays.asList("夏日海边", "毕业快乐", "生日派对", "樱花季", "城市夜景")));
        // The hot list includes the demo user's own work, and that row's follow button must be
        // GONE rather than just hidden.
        assertEquals("自己的作品不显示关注", View.GONE, row(hot, "夏日海边").findViewById(R.id.tv_follow).getVisibility());

        // Selecting the 排行 tab makes sure its page exists before tab(m, 2) looks it up by its
        // pager tag.
        clickText(fragment(m, HomeFragment.class).getView(), "排行");
        RecyclerView ranked = tab(m, 2);
        until(() -> titles(ranked).equals(Arrays.asList("樱花季", "毕业快乐", "夏日海边", "城市夜景", "生日派对")));
        // Only the first three ranked rows show the crown icon.
        assertEquals(Arrays.asList(true, true, true, false, false), shown(ranked, R.id.iv_hg, 5));

        // publish changes data on the server only; pull then fires the refresh listener, and the
        // new work must appear first in the hot list.
        publish("新的相册");
        pull(hot);
        until(() -> titles(hot).get(0).equals("新的相册"));
    }

    @Test
    public void bannerOpensWebPageOrActivity() {
        MainActivity m = main();
        RecyclerView hot = tab(m, 1);
        ViewPager pages = (ViewPager) ((Banner) hot.findViewById(R.id.banner)).getChildAt(0);
        // The banner is expected to load two items; settle then lets the pager lay out its page
        // views before they are clicked.
        until(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2);
        settle();
        List<String> opened = new ArrayList<>();
        // Page views are clicked in child order, which need not match item order, so the results
        // are sorted before comparing.
        for (int i = 0; i < pages.getChildCount(); i++) {
            pages.getChildAt(i).performClick();
            Intent in = nextStarted(m);
            // A web banner carries a url extra and an activity banner carries an id extra.
            opened.add(in.getComponent().getClassName() + " " + in.getExtras().get(in.hasExtra("url") ? "url" : "id"));
        }
        opened.sort(null);
        assertEquals(Arrays.asList(WebViewActivity.class.getName() + " " + System.getProperty("backend.url") + "ad/1.html",
                MyMovementDetailActivity.class.getName() + " 1"), opened);
    }

    @Test
    public void likeAndCollectFromCard() {
        RecyclerView followed = tab(main(), 0);
        until(() -> titles(followed).contains("毕业快乐"));
        // The seed data gives this work 3 likes, so one tap should show 4 once the server's reply
        // updates the row.
        assertEquals("3", text(row(followed, "毕业快乐"), R.id.tv_like_num));
        click(row(followed, "毕业快乐"), R.id.iv_like);
        until(() -> text(row(followed, "毕业快乐"), R.id.tv_like_num).equals("4"));
        assertTrue(row(followed, "毕业快乐").findViewById(R.id.iv_like).isSelected());
        // The seed data has this work already collected by the demo user, so tapping the fav icon
        // turns it off.
        assertTrue(row(followed, "毕业快乐").findViewById(R.id.iv_fav).isSelected());
        click(row(followed, "毕业快乐"), R.id.iv_fav);
        until(() -> !row(followed, "毕业快乐").findViewById(R.id.iv_fav).isSelected());
    }

    @Test
    public void followAndUnfollowAuthorFromCard() {
        RecyclerView hot = tab(main(), 1);
        until(() -> titles(hot).contains("生日派对"));
        assertEquals("+ 关注", text(row(hot, "生日派对"), R.id.tv_follow));
        click(row(hot, "生日派对"), R.id.tv_follow);
        // The label changes at once, before the server replies; follows then polls the demo user's
        // follow list until author 4 is in it.
        assertEquals("已关注", text(row(hot, "生日派对"), R.id.tv_follow));
        until(() -> follows(4));
        click(row(hot, "生日派对"), R.id.tv_follow);
        assertEquals("+ 关注", text(row(hot, "生日派对"), R.id.tv_follow));
        // Unfollowing works the same way: the label flips at once and the server list loses author
        // 4 later.
        until(() -> !follows(4));
    }

    @Test
    public void shareFromCardCountsUp() {
        RecyclerView followed = tab(main(), 0);
        until(() -> titles(followed).contains("毕业快乐"));
        assertEquals("0", text(row(followed, "毕业快乐"), R.id.tv_share_num));
        click(row(followed, "毕业快乐"), R.id.iv_share);
        // The dialog's button dismisses the dialog and then runs the share listener; any share
        // target raises the count.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_wechat).performClick();
        until(() -> text(row(followed, "毕业快乐"), R.id.tv_share_num).equals("1"));
    }

    @Test
    public void unreadDotClearsAfterReadingMessages() {
        MainActivity m = main();
        View news = fragment(m, HomeFragment.class).getView().findViewById(R.id.iv_news);
        // bg gives the resource the background was inflated from; btn_messages is expected while
        // unread messages exist.
        until(() -> bg(news) == R.drawable.btn_messages);
        news.performClick();
        Intent in = nextStarted(m);
        assertEquals(NewsActivity.class.getName(), in.getComponent().getClassName());
        NewsActivity na = start(NewsActivity.class, in);
        RecyclerView list = na.findViewById(R.id.recycleview);
        until(() -> list.getChildCount() >= 3);
        assertEquals("新的关注", text(list.getChildAt(0), R.id.tv_news_title));
        // Of the three messages, only the first two start unread.
        assertEquals(Arrays.asList(true, true, false), shown(list, R.id.view_dot, 3));
        list.getChildAt(0).performClick();
        list.getChildAt(1).performClick();
        until(() -> shown(list, R.id.view_dot, 3).equals(Arrays.asList(false, false, false)));
        // Cycles MainActivity through pause and resume, then expects the message icon to switch to
        // the no-unread drawable.
        ctl.pause().resume();
        until(() -> bg(news) == R.drawable.messages);

        click(m, R.id.rb_mine);
        // The mine tab has its own message button, which opens the same message list.
        fragment(m, MineFragment.class).getView().findViewById(R.id.iv_news).performClick();
        assertEquals(NewsActivity.class.getName(), nextStarted(m).getComponent().getClassName());
    }

    @Test
    public void authorPageFollowAndReact() {
        MainActivity m = main();
        RecyclerView hot = tab(m, 1);
        until(() -> titles(hot).contains("毕业快乐"));
        click(row(hot, "毕业快乐"), R.id.iv_avatar);
        Intent in = nextStarted(m);
        // The avatar opens the author's page and passes the author's id as a String extra.
        assertEquals("2", in.getStringExtra("id"));
        HomePagectivity page = start(HomePagectivity.class, in);
        RecyclerView list = page.findViewById(R.id.recycleview);
        until(() -> titles(list).equals(Arrays.asList("毕业快乐", "樱花季")));
        quiet(); // 页面打开时 initData 与 onResume 各取一次作者信息：两次答复都用上了再点关注
        assertEquals(Arrays.asList("毕业快乐", "樱花季"), titles(list)); // 晚到的第一页答复不接在后面
        View head = row(list, 0);
        assertEquals("林小满", text(head, R.id.tv_nackname));
        assertEquals("已关注", text(head, R.id.tv_follow));
        // The header shows follows, fans and works counts, read by label through count.
        assertEquals(Arrays.asList("1", "2", "2"), Arrays.asList(count(head, "关注"), count(head, "粉丝"), count(head, "作品")));

        click(head, R.id.tv_follow);
        // On this page the unfollowed label is 未关注, unlike the + 关注 shown on feed cards.
        assertEquals("未关注", text(head, R.id.tv_follow));
        until(() -> count(head, "粉丝").equals("1"));
        click(head, R.id.tv_follow);
        until(() -> count(head, "粉丝").equals("2") && text(head, R.id.tv_follow).equals("已关注"));

        // Each quiet lets the previous reply finish refreshing the list before the next row is
        // touched, so no click lands on a row that is being replaced.
        quiet();
        click(row(list, "毕业快乐"), R.id.iv_like);
        until(() -> text(row(list, "毕业快乐"), R.id.tv_like_num).equals("4"));
        quiet();
        click(row(list, "樱花季"), R.id.iv_fav);
        until(() -> !row(list, "樱花季").findViewById(R.id.iv_fav).isSelected());
        quiet();
        click(row(list, "毕业快乐"), R.id.iv_share);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_qq).performClick();
        until(() -> text(row(list, "毕业快乐"), R.id.tv_share_num).equals("1"));
        // Sharing from this page also shows a 分享 toast.
        assertEquals("分享", lastToast());
    }

    @Test
    public void searchWorksAndUsersThenFollowAndReact() throws Exception {
        MainActivity m = main();
        click(fragment(m, HomeFragment.class).getView(), R.id.iv_search);
        SearchActivity s = start(SearchActivity.class, nextStarted(m));
        ((EditText) s.findViewById(R.id.et_search)).setText("林");
        click(s, R.id.tv_search);
        RecyclerView works = fragment(s, WorksFragment.class).getView().findViewById(R.id.listview);
        RecyclerView users = fragment(s, UserFragment.class).getView().findViewById(R.id.listview);
        // One search fills both tabs: works matching the keyword and a single matching user.
        until(() -> titles(works).equals(Arrays.asList("樱花季", "毕业快乐")) && users.getChildCount() == 1);
        assertEquals("林小满", text(users.getChildAt(0), R.id.tv_nackname));
        assertEquals("已关注", text(users.getChildAt(0), R.id.tv_follow));

        click(users.getChildAt(0), R.id.tv_follow);
        // The search user list shows 关注 when not followed, a third wording for the same state.
        assertEquals("关注", text(users.getChildAt(0), R.id.tv_follow));
        // Rebinding row 0 as a scroll would, so the label must come from the updated item and not
        // only from the view that was tapped.
        users.getAdapter().bindViewHolder(users.getChildViewHolder(users.getChildAt(0)), 0); // 滑出又滑回
        assertEquals("关注", text(users.getChildAt(0), R.id.tv_follow));
        // The unfollow reaches the server: author 2 leaves the demo user's follow list.
        until(() -> !follows(2));
        click(row(works, "毕业快乐"), R.id.iv_like);
        until(() -> text(row(works, "毕业快乐"), R.id.tv_like_num).equals("4"));
        assertEquals("+ 关注", text(row(works, "樱花季"), R.id.tv_follow));
        click(row(works, "樱花季"), R.id.tv_follow);
        until(() -> text(row(works, "樱花季"), R.id.tv_follow).equals("已关注"));
        // Following from a work row adds the same author 2 back on the server.
        assertTrue(follows(2));
    }

    // ---------- 规则与出错的路 ----------

    /** 排行翻到底：第二页接上、再无请求；名次图标只在前三行；翻页后回到页面或点赞不重复行。 */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void rankedLoadsMoreToTheEndWithCrownsOnTopThreeOnly() throws Exception {
        // Eight more public works bring the ranked list to 13, more than one page.
        for (int i = 1; i <= 8; i++) {
            publish("补充作品" + i);
        }
        MainActivity m = main();
        clickText(fragment(m, HomeFragment.class).getView(), "排行");
        RecyclerView ranked = tab(m, 2);
        // 11 items are one full page of 10 works plus the footer; asking for row 10, the footer,
        // triggers the next page and brings 13 works plus the footer.
        until(() -> ranked.getAdapter().getItemCount() == 11);
        row(ranked, 10);
        until(() -> ranked.getAdapter().getItemCount() == 14);
        assertEquals("没有更多数据", ((TextView) row(ranked, 13)).getText().toString());
        List<String> all = titles(ranked);
        assertEquals(13, all.size());
        assertEquals(13, all.stream().distinct().count());
        // Every row here is a work, so the crown pattern is checked across all 13.
        assertEquals(Arrays.asList(true, true, true, false, false, false, false, false, false, false, false, false, false), shown(ranked, R.id.iv_hg, 13));
        // settle gives any extra load-more request time to fire; the count must stay 14.
        settle();
        assertEquals("到底后不再翻页", 14, ranked.getAdapter().getItemCount());

        ctl.pause().resume();
        // Resuming reloads only the first page, so the list shrinks back to 11 items instead of
        // appending a second copy.
        until(() -> ranked.getAdapter().getItemCount() == 11);
        click(row(ranked, 0), R.id.iv_like);
        until(() -> text(row(ranked, 0), R.id.tv_like_num).equals("4"));
        List<String> again = titles(ranked);
        assertEquals("回到页面或点赞后不重复行", again.size(), again.stream().distinct().count());
    }

    /** 作者主页的作品：满页后接着翻到最后一页。 */
    @Test
    public void authorPagePagesToTheEnd() throws Exception {
        // Adds 20 copies with ids 100–119 owned by author 2 to that author's two seed works, 22 in
        // all, which is more than one page.
        serve(db -> copies(db, "products", 20, (x, i) -> x.fluentPut("id", 100 + i).fluentPut("authorId", 2)));
        loginAsDemo();
        HomePagectivity page = start(HomePagectivity.class, new Intent(RuntimeEnvironment.getApplication(), HomePagectivity.class).putExtra("id", "2"));
        quiet();
        assertEquals(24, scrollToEnd(page.findViewById(R.id.recycleview))); // 头 + 22 个作品 + 页脚
    }

    /** 搜索：空关键词提示；自己的作品和自己不显示关注，换词后别人的作品又显示。 */
    @Test
    public void searchRefusesBlankAndHidesFollowOnlyForMyself() {
        loginAsDemo();
        SearchActivity s = start(SearchActivity.class);
        // Searching with an empty field only shows a toast and sends no request.
        click(s, R.id.tv_search);
        assertEquals("请输入搜索内容", lastToast());
        EditText et = s.findViewById(R.id.et_search);
        RecyclerView works = fragment(s, WorksFragment.class).getView().findViewById(R.id.listview);
        RecyclerView users = fragment(s, UserFragment.class).getView().findViewById(R.id.listview);
        et.setText("演示");
        click(s, R.id.tv_search);
        until(() -> titles(works).equals(Arrays.asList("夏日海边")) && users.getChildCount() == 1);
        // The demo user's own work and own user row both hide the follow button entirely.
        assertEquals(View.GONE, row(works, 0).findViewById(R.id.tv_follow).getVisibility());
        assertEquals(View.GONE, users.getChildAt(0).findViewById(R.id.tv_follow).getVisibility());
        et.setText("毕业");
        click(s, R.id.tv_search);
        until(() -> titles(works).equals(Arrays.asList("毕业快乐")));
        // A search for another author's work shows the follow button again on the reused row.
        assertEquals(View.VISIBLE, row(works, 0).findViewById(R.id.tv_follow).getVisibility());
    }

    /** 作品已被作者删除：分享提示原因；打不开不存在的用户主页。 */
    @Test
    public void refusalsAreToasted() throws Exception {
        RecyclerView followed = tab(main(), 0);
        until(() -> titles(followed).contains("樱花季"));
        // The author deletes work 4 after the list has loaded, so the card still shows it and the
        // server refuses the share.
        api("user2-token", "2", "productInfo/deleteById.do", "id", "4");
        click(row(followed, "樱花季"), R.id.iv_share);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_moments).performClick();
        until(() -> "作品不存在".equals(lastToast()));

        // Id 99 is not one of the seed users, so opening this page only shows a toast.
        start(HomePagectivity.class, new Intent(followed.getContext(), HomePagectivity.class).putExtra("id", "99"));
        until(() -> "用户不存在".equals(lastToast()));
    }

    // ---------- 帮手 ----------

    private MainActivity main() {
        // The session is stored before the activity is built, so MainActivity's first requests go
        // out as the demo user.
        loginAsDemo();
        ctl = Robolectric.buildActivity(MainActivity.class).setup();
        return ctl.get();
    }

    /** 等到条件成立；列表正在重载时（行暂时不在）算作还没成立。 */
    private static void until(Callable<Boolean> c) {
        // Unlike waitFor alone, errors while reading rows count as not yet true: an AssertionError
        // from row(rv, title) or a NullPointerException from a row that is not laid out just means
        // try again.
        waitFor(() -> {
            try {
                return c.call();
            } catch (AssertionError | RuntimeException e) {
                return false;
            }
        });
    }

    /** 等页面发出的请求都答复完、答复都用上（翻页与重载的答复先后不定） */
    private static void quiet() {
        okhttp3.Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        // Both running and queued calls on the app's client must reach zero; settle then runs the
        // callbacks those replies posted.
        until(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        settle();
    }

    private static void settle() {
        // Four rounds of 50 ms, 200 ms of looper time in all, run posted layout work and short
        // delayed tasks.
        for (int i = 0; i < 4; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private static void back(MainActivity m) {
        m.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /** 首页第 i 个列表（ViewPager 里的 TopFragment）。 */
    private static RecyclerView tab(MainActivity m, int i) {
        settle();
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so the
        // page can be found without the adapter; a page that was never created makes this throw.
        Fragment f = fragment(m, HomeFragment.class).getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":" + i);
        return f.getView().findViewById(R.id.recycleview);
    }

    private static View row(RecyclerView rv, int pos) {
        // Scrolling first gets the holder bound; if the row is still not laid out, the lookup
        // returns null and .itemView throws.
        rv.scrollToPosition(pos);
        settle();
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static View row(RecyclerView rv, String title) {
        // Scrolls to each adapter position in turn and skips rows without a title view, such as
        // the header and footer.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View v = row(rv, i);
            if (v.findViewById(R.id.tv_title) != null && text(v, R.id.tv_title).equals(title)) {
                return v;
            }
        }
        throw new AssertionError("没有这一行：" + title);
    }

    private static List<String> titles(RecyclerView rv) {
        List<String> l = new ArrayList<>();
        // Titles come back in adapter order, with header, banner and footer rows left out.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View v = row(rv, i);
            if (v.findViewById(R.id.tv_title) != null) {
                l.add(text(v, R.id.tv_title));
            }
        }
        return l;
    }

    /** 前 n 行里 id 这个图标是否显示。 */
    private static List<Boolean> shown(RecyclerView rv, int id, int n) {
        List<Boolean> l = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // Every one of the first n rows must contain a view with this id, or the call throws.
            l.add(row(rv, i).findViewById(id).getVisibility() == View.VISIBLE);
        }
        return l;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** 他的主页头部：标签（关注/粉丝/作品）上方的数字。 */
    private static String count(View head, String label) {
        // The number is taken to be the first child of the layout that holds the label.
        TextView l = find(head, label);
        return ((TextView) ((ViewGroup) l.getParent()).getChildAt(0)).getText().toString();
    }

    private static int bg(View v) {
        // Robolectric's drawable shadow records the resource id that a drawable was inflated from.
        return Shadows.shadowOf(v.getBackground()).getCreatedFromResId();
    }

    /**
     * Depth-first search for the first TextView whose whole text equals text; returns null if none
     * matches.
     */
    private static TextView find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    private static void clickText(View root, String text) {
        View v = find(root, text);
        // Walks up to the nearest clickable ancestor, since tab labels can be text inside a
        // clickable container.
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
        settle();
    }

    /** 下拉刷新：手势要靠绘制的动画收尾（这里不绘制），所以直接交给刷新控件登记的监听。 */
    private static void pull(RecyclerView rv) throws Exception {
        // mListener is a private field of the support SwipeRefreshLayout, and the list's direct
        // parent must be that layout for the cast to work.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(rv.getParent())).onRefresh();
    }

    private static boolean follows(int userId) throws Exception {
        // Reads the demo user's follow list straight from the server, so the check does not depend
        // on what the UI shows.
        return api("demo-token", "1", "userFollowedInfo/getFollow.do").getJSONObject("data").getJSONArray("recordList")
                .stream().anyMatch(u -> ((JSONObject) u).getIntValue("id") == userId);
    }

    /** 林小满发布一个公开作品。 */
    private static void publish(String name) throws Exception {
        // add returns the new work's id; updateProduct then names the work and sets publicFlag to
        // 1 to make it public.
        String id = api("user2-token", "2", "productInfo/add.do", "templateId", "1", "pictures", "/img/work4a.png;")
                .getJSONObject("data").getString("id");
        api("user2-token", "2", "productInfo/updateProduct.do", "id", id, "productName", name, "publicFlag", "1");
    }

    /**
     * Every form carries token and userid; kv is read as key/value pairs, so an odd count throws.
     * A new OkHttpClient separate from OkGo's is used, so quiet and stopServer do not wait on
     * these calls.
     */
    private static JSONObject api(String token, String uid, String path, String... kv) throws Exception {
        FormBody.Builder b = new FormBody.Builder().add("token", token).add("userid", uid);
        for (int i = 0; i < kv.length; i += 2) {
            b.add(kv[i], kv[i + 1]);
        }
        Request r = new Request.Builder().url(System.getProperty("backend.url") + path).post(b.build()).build();
        try (okhttp3.Response res = new OkHttpClient().newCall(r).execute()) {
            return JSON.parseObject(res.body().string());
        }
    }
}
