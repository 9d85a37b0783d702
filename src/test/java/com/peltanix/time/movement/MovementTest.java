/*
 * Robolectric tests that drive the activity screens against the local stub server from
 * ServerTestBase: the detail page with the user's own entry and everyone else's, the HTML
 * introduction page, the join flow through template, H5 maker, music and submit screens, the
 * joined-activities list with paging, and refusal toasts. Each test starts activities itself with
 * start() and follows launches through nextStarted(), because Robolectric records started intents
 * instead of opening them. Replies from the server arrive asynchronously, so assertions wait with
 * waitFor() until the views hold the loaded values. The row, text and settle helpers run the main
 * looper so that RecyclerView rows are bound before they are read. post() calls the server
 * directly with the session fields that a page sends, and restartServer() replaces the shared
 * server field on the same port.
 */
package com.peltanix.time.movement;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peltanix.time.R;
import com.peltanix.time.ServerTestBase;
import com.peltanix.time.ui.main.MainActivity;
import com.peltanix.time.ui.mine.HomePagectivity;
import com.peltanix.time.ui.movement.MovementActivity;
import com.peltanix.time.ui.movement.MovementDetail2Activity;
import com.peltanix.time.ui.movement.MyMovementDetailActivity;
import com.peltanix.time.ui.template.ADTemplateActivity;
import com.peltanix.time.ui.template.ADTemplateFragment;
import com.peltanix.time.ui.webview.MakeH5Activity;
import com.peltanix.time.ui.webview.MakeH5MusicActivity;
import com.peltanix.time.ui.webview.ShowH5Activity;
import com.peltanix.time.ui.webview.SubmitActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Every test except refusalsAreToasted logs in as the demo user before opening a screen, because
 * the server turns down requests that have no session.
 */
public class MovementTest extends ServerTestBase {

    // 活动页：我的作品块、其他人的作品，点赞/收藏/关注/分享/头像/封面
    @Test
    public void activityPageShowsMyEntryAndOthersAndReacts() {
        loginAsDemo();
        // detail() returns only after the introduction title has text, so every field checked
        // below comes from the loaded reply and not from the empty layout.
        MyMovementDetailActivity a = detail("1");
        assertEquals("参与人数:2", text(a, R.id.tv_person_num));
        assertEquals(View.VISIBLE, a.findViewById(R.id.lin_my).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.lin_join).getVisibility());
        assertEquals("夏日海边", text(a, R.id.tv_title));
        RecyclerView rv = a.findViewById(R.id.recycleview);
        assertEquals("樱花季", text(row(rv, 0), R.id.tv_title));
        assertEquals("已关注", text(row(rv, 0), R.id.tv_follow));
        // The count and both selection states are read before any click, so the expectations hold
        // whichever way the row starts: 5 likes unselected must become "6" and selected, while 5
        // likes already selected must become "4" and unselected.
        int likes = Integer.parseInt(text(row(rv, 0), R.id.tv_like_num));
        boolean liked = row(rv, 0).findViewById(R.id.iv_like).isSelected(), faved = row(rv, 0).findViewById(R.id.iv_fav).isSelected();
        click(row(rv, 0), R.id.iv_like);
        // Both the count and the flipped selection are polled, because the view updates only after
        // the server answers the like request.
        waitFor(() -> text(row(rv, 0), R.id.tv_like_num).equals("" + (likes + (liked ? -1 : 1))) && row(rv, 0).findViewById(R.id.iv_like).isSelected() != liked);
        click(row(rv, 0), R.id.iv_fav);
        waitFor(() -> row(rv, 0).findViewById(R.id.iv_fav).isSelected() != faved);
        click(row(rv, 0), R.id.tv_follow);
        // The row starts as followed, so clicking it unfollows and the label changes to the follow
        // prompt.
        waitFor(() -> text(row(rv, 0), R.id.tv_follow).equals("+ 关注"));
        String shares = text(row(rv, 0), R.id.tv_share_num);
        click(row(rv, 0), R.id.iv_share);
        // The share dialog is found through ShadowDialog as the most recently shown dialog.
        // Choosing WeChat must raise the row's share count by one, for example from "3" to "4".
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_wechat), R.id.tv_share_wechat);
        waitFor(() -> text(row(rv, 0), R.id.tv_share_num).equals("" + (Integer.parseInt(shares) + 1)));
        click(row(rv, 0), R.id.iv_avatar);
        Intent home = nextStarted(a);
        // The avatar passes the author id as a String extra, while the cover further down passes
        // the work id as an int extra, so each is read with the matching getter.
        assertEquals(HomePagectivity.class.getName(), home.getComponent().getClassName());
        assertEquals("2", home.getStringExtra("id"));
        click(row(rv, 0), R.id.iv_cover);
        Intent show = nextStarted(a);
        assertEquals(ShowH5Activity.class.getName(), show.getComponent().getClassName());
        assertEquals(4, show.getIntExtra("id", 0));
    }

    // 活动介绍：标题、时间和 HTML 正文
    @Test
    public void articleOpensFromTitle() {
        loginAsDemo();
        MyMovementDetailActivity a = detail("1");
        click(a, R.id.tv_moven_title);
        // The intro page receives the activity id as the String "1", the same extra type the
        // detail page was opened with.
        Intent i = nextStarted(a);
        assertEquals("1", i.getStringExtra("id"));
        MovementDetail2Activity d = start(MovementDetail2Activity.class, i);
        waitFor(() -> text(d, R.id.tv_new_title).equals("我的夏天摄影征集"));
        assertEquals("2024-05-20 10:00:00", text(d, R.id.tv_news_time));
        // The rich text view is a WebView, so the HTML is read from its shadow as the last data
        // given to loadDataWithBaseURL. The assertion requires both the body heading and an image
        // max-width rule.
        String html = Shadows.shadowOf((android.webkit.WebView) d.findViewById(R.id.tv_rich_text)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<h3>我的夏天</h3>") && html.contains("img{ max-width:100%"));
    }

    // 参加活动：模板 → H5 制作页 → 音乐 → 发布，作品带着 activityId，回到活动页显示我的作品
    @Test
    public void joinCarriesActivityIdToTheWork() throws Exception {
        loginAsDemo();
        // The detail page is built with an ActivityController instead of start(), so the test can
        // later stop this same instance and then restart and resume it.
        Intent di = new Intent(RuntimeEnvironment.getApplication(), MyMovementDetailActivity.class).putExtra("id", "2");
        ActivityController<MyMovementDetailActivity> dc = Robolectric.buildActivity(MyMovementDetailActivity.class, di).setup();
        MyMovementDetailActivity a = dc.get();
        // Activity 2 has no entry from the demo user, so the join panel should appear once the
        // load completes.
        waitFor(() -> a.findViewById(R.id.lin_join).getVisibility() == View.VISIBLE);
        click(a, R.id.tv_join);
        Intent ti = nextStarted(a);
        assertEquals(ADTemplateActivity.class.getName(), ti.getComponent().getClassName());
        // The activity id goes forward as an int extra named activityId, although the detail page
        // itself was opened with a String id.
        assertEquals(2, ti.getIntExtra("activityId", 0));
        // Pausing and stopping the detail page makes it behave as if it were left, which lets
        // restart().resume() at the end run its reload.
        dc.pause().stop();

        ADTemplateActivity t = start(ADTemplateActivity.class, ti);
        // The fragment and its list appear asynchronously, so each poll runs the looper and looks
        // the fragment up again before it counts the adapter items.
        waitFor(() -> {
            settle();
            ADTemplateFragment f = fragment(t, ADTemplateFragment.class);
            return f != null && f.getView() != null && ((RecyclerView) f.getView().findViewById(R.id.recycleview)).getAdapter().getItemCount() > 1;
        });
        row(fragment(t, ADTemplateFragment.class).getView().findViewById(R.id.recycleview), 0).performClick();
        Intent mi = nextStarted(t);
        assertEquals(MakeH5Activity.class.getName(), mi.getComponent().getClassName());
        assertEquals(2, mi.getIntExtra("activityId", 0));

        // 页面加载完：应用把模板、会话和活动id交给页面
        MakeH5Activity m = start(MakeH5Activity.class, mi);
        // The view is cast to the X5 WebView, and its getView() is cast to the platform WebView so
        // that Robolectric's shadow can record loads and registered interfaces.
        android.webkit.WebView sys = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) m.findViewById(R.id.webview)).getView();
        ShadowWebView sw = Shadows.shadowOf(sys);
        // Robolectric never loads the page, so onPageFinished is called by hand with the last
        // loaded URL to start the app's handling of a finished page.
        sw.getWebViewClient().onPageFinished(sys, sw.getLastLoadedUrl());
        settle();
        // The expected call passes the template id from the intent, user id 1, the session token
        // and activity id 2. For template 5 it would read setMessage(5,1,'demo-token',2).
        assertEquals("javascript:setMessage(" + mi.getStringExtra("id") + ",1,'demo-token',2)", sw.getLastLoadedUrl());
        assertEquals(Intent.ACTION_GET_CONTENT, nextStarted(m).getAction());  // 随后打开相册（照片上传在制作作品的测试里）
        // 页面的 save()：productInfo/add.do 带 activityId，再调 android.next(id, 第一张照片)
        String pic = "http://127.0.0.1:" + server.port() + "/img/p1.png";
        JSONObject saved = JSON.parseObject(post("productInfo/add.do", "pages", "[{\"templateId\":" + mi.getStringExtra("id")
                + ",\"pictures\":[\"" + pic + "\"]}]", "activityId", "2"));
        // The id of the new work comes from data.id in the reply and is handed to next() together
        // with the same picture URL.
        int workId = saved.getJSONObject("data").getIntValue("id");
        ((MakeH5Activity.JsInteration) sw.getJavascriptInterface("android")).next(workId, pic);
        Intent music = nextStarted(m);
        assertEquals(MakeH5MusicActivity.class.getName(), music.getComponent().getClassName());

        MakeH5MusicActivity mu = start(MakeH5MusicActivity.class, music);
        click(mu, R.id.tv_next);
        Intent si = nextStarted(mu);
        assertEquals(SubmitActivity.class.getName(), si.getComponent().getClassName());
        SubmitActivity s = start(SubmitActivity.class, si);
        ((EditText) s.findViewById(R.id.et_name)).setText("我的春日");
        click(s, R.id.tv_submit);
        // Publishing is asynchronous, so the test polls for the success toast before it checks the
        // next launch.
        waitFor(() -> "发布成功".equals(lastToast()));
        assertEquals(MainActivity.class.getName(), nextStarted(s).getComponent().getClassName());

        // 回到活动页（onResume 重新加载）：显示我的作品，参加面板收起
        dc.restart().resume();
        // The header shows the name given on the submit page, which proves that the reload after
        // resume picked up the new work with activityId 2.
        waitFor(() -> text(a, R.id.tv_title).equals("我的春日"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.lin_my).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.lin_join).getVisibility());
        assertEquals("参与人数:2", text(a, R.id.tv_person_num));
    }

    // 参与的活动：列表，点一行打开活动页
    @Test
    public void joinedActivitiesOpenTheirPage() {
        loginAsDemo();
        MovementActivity a = start(MovementActivity.class);
        RecyclerView rv = a.findViewById(R.id.recycleview);
        // Two adapter items here are one activity row plus the load-more footer.
        waitFor(() -> rv.getAdapter().getItemCount() == 2);  // 1 行 + 加载更多
        assertEquals("我的夏天摄影征集", text(row(rv, 0), R.id.tv_movement_name));
        assertEquals("2024-06-01 - 2099-12-31", text(row(rv, 0), R.id.tv_time));
        row(rv, 0).performClick();
        Intent i = nextStarted(a);
        assertEquals(MyMovementDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("1", i.getStringExtra("id"));
    }

    // 加载更多发送页码：21 个活动分三页，不重复，到尾停止
    @Test
    public void joinedActivitiesPageToTheEnd() throws Exception {
        // Activities 3 to 22 are added, and each gets a copy of the first product with id 100+id
        // and activityId id, so activity 7 gets product 107. The test then expects all 21
        // activities in the joined list.
        serve(db -> {
            for (int id = 3; id <= 22; id++) {
                db.getJSONArray("activities").add(JSON.parseObject("{\"id\":" + id + ",\"title\":\"活动" + id + "\",\"imgUrl\":\"/img/a.png\","
                        + "\"startTime\":\"2024-01-01\",\"endTime\":\"2099-12-31\",\"createTime\":\"2024-01-01 10:00:00\",\"text\":\"\"}"));
                JSONObject p = db.getJSONArray("products").getJSONObject(0).clone();
                db.getJSONArray("products").add(p.fluentPut("id", 100 + id).fluentPut("activityId", id));
            }
        });
        loginAsDemo();
        MovementActivity a = start(MovementActivity.class);
        RecyclerView rv = a.findViewById(R.id.recycleview);
        // Each poll scrolls to the last item so that the footer triggers the next page, then runs
        // the looper. It stops at 22 items, which is 21 rows plus the footer.
        waitFor(() -> {
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            settle();
            return rv.getAdapter().getItemCount() == 22;  // 21 行 + 加载更多
        });
        assertEquals("我的夏天摄影征集", text(row(rv, 0), R.id.tv_movement_name));
        // Row 0 is activity 1 and rows 1 to 20 are activities 3 to 22, so row 10 is activity 12
        // and row 20 is activity 22.
        assertEquals("活动12", text(row(rv, 10), R.id.tv_movement_name));
        assertEquals("活动22", text(row(rv, 20), R.id.tv_movement_name));
        // Ten more scrolls onto the footer must not fetch again or add duplicates, so the count
        // stays at 22.
        for (int k = 0; k < 10; k++) {
            rv.scrollToPosition(21);
            settle();
        }
        assertEquals(22, rv.getAdapter().getItemCount());
    }

    // 拒绝都以提示显示：会话失效、活动不存在（两个面板都不显示）
    @Test
    public void refusalsAreToasted() {
        // No login has happened yet, so the server rejects the session and the list page shows the
        // expired-session toast.
        start(MovementActivity.class);
        waitFor(() -> "登录已过期，请重新登录".equals(lastToast()));
        loginAsDemo();
        // detailStart() is used instead of detail() because for a missing id the title never
        // fills, and detail() would wait on it in vain.
        MyMovementDetailActivity d = detailStart("99");
        waitFor(() -> "活动不存在".equals(lastToast()));
        assertEquals(View.GONE, d.findViewById(R.id.lin_my).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.lin_join).getVisibility());
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MovementDetail2Activity.class).putExtra("id", "99");
        // The toast record is cleared because the detail page above already showed the same text,
        // and that old toast would otherwise satisfy the next wait at once.
        ShadowToast.reset();
        MovementDetail2Activity a2 = start(MovementDetail2Activity.class, i);
        waitFor(() -> "活动不存在".equals(lastToast()));
        // After the refusal the intro title stays empty.
        assertEquals("", text(a2, R.id.tv_title));
    }

    // 头部“我的作品”的操作只作用于我的作品：点心形点赞；别行操作失败后，封面和分享仍是我的作品
    @Test
    public void headerActsOnMyEntry() throws Exception {
        loginAsDemo();
        MyMovementDetailActivity a = detail("1");
        int likes = Integer.parseInt(text(a, R.id.tv_like_num));
        click(a, R.id.iv_like);
        // The header entry is expected to start unliked: one click must add exactly one like and
        // select the heart.
        waitFor(() -> text(a, R.id.tv_like_num).equals("" + (likes + 1)) && a.findViewById(R.id.iv_like).isSelected());

        RecyclerView rv = a.findViewById(R.id.recycleview);
        // The row is taken while the server is still running, so that the click below only fails
        // its request.
        View other = row(rv, 0);
        server.stop();
        click(other, R.id.iv_fav);  // 请求失败，页面不重新加载
        click(a, R.id.iv_cover);
        // The header cover still opens work 1 after the failed action on another row, so the
        // header remains bound to the user's own entry.
        assertEquals(1, nextStarted(a).getIntExtra("id", 0));
        restartServer();
        // The log is cleared so that the first ShareSDK entry read below belongs to this share.
        ShadowLog.clear();
        click(a, R.id.iv_share);
        Dialog share = ShadowDialog.getLatestDialog();
        click(share.findViewById(R.id.tv_share_wechat), R.id.tv_share_wechat);
        waitFor(() -> !ShadowLog.getLogsForTag("ShareSDK").isEmpty());
        String log = ShadowLog.getLogsForTag("ShareSDK").get(0).msg;
        // The shared link must point at the page of work 1, the user's own entry.
        assertTrue(log, log.contains("/share/1.html"));
    }

    /**
     * Polls until the introduction title has text. The page is then loaded and its panels and list
     * are ready to check.
     */
    private MyMovementDetailActivity detail(String id) {
        MyMovementDetailActivity a = detailStart(id);
        waitFor(() -> !text(a, R.id.tv_moven_title).isEmpty());
        return a;
    }

    /**
     * Starts the detail page for the given id and returns at once, without waiting for any load.
     */
    private static MyMovementDetailActivity detailStart(String id) {
        return start(MyMovementDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyMovementDetailActivity.class).putExtra("id", id));
    }

    /**
     * Keeps the same port so that URLs already built from server.port() still reach the new
     * server.
     */
    private void restartServer() {
        int port = server.port();
        server.stop();
        server = new StubServer(port).start();
    }

    // 像页面的 api() 那样带会话调用接口
    private String post(String path, String... kv) throws Exception {
        // The session fields userid=1 and demo-token are the same values the app passes to the H5
        // page in setMessage.
        StringBuilder body = new StringBuilder("userid=1&token=demo-token");
        for (int i = 0; i < kv.length; i += 2) {
            // Arguments are read as key, value pairs, so an odd count throws
            // ArrayIndexOutOfBoundsException. Only the values are URL-encoded.
            body.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/" + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            // The "\A" delimiter makes the whole response a single token. An empty body would make
            // next() throw NoSuchElementException.
            return in.useDelimiter("\\A").next();
        }
    }

    private static void settle() {
        // Advances the main looper clock by 50 ms and runs every task that falls due in that time.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static View row(RecyclerView rv, int position) {
        // Scrolling and then settling lays the target row out. If it is still not laid out,
        // findViewHolderForAdapterPosition returns null and the itemView access throws.
        rv.scrollToPosition(position);
        settle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Overload for a RecyclerView that was found with findViewById and is typed only as View.
     */
    private static View row(View rv, int position) {
        return row((RecyclerView) rv, position);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
