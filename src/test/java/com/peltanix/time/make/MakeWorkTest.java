/*
 * Drives the work-making flows on Robolectric against the test server: picking a template,
 * previewing it, filling the H5 editor with uploaded photos, choosing music, publishing,
 * re-editing and viewing a work. Each test logs in as the demo user, starts one screen, then
 * usually follows the Intent it launches through open, which checks the target class before
 * starting it. WebView pages are not executed, so the tests read the last URL or javascript: call
 * loaded into the shadow WebView, fire onPageFinished themselves and call the page's bridge object
 * directly in place of page script. Photo picking is simulated by feeding temp files back through
 * the pending gallery request.
 */
package com.peltanix.time.make;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.peltanix.time.R;
import com.peltanix.time.ServerTestBase;
import com.peltanix.time.bean.OrderParamsBean;
import com.peltanix.time.ui.main.MainActivity;
import com.peltanix.time.ui.mine.DraftActivity;
import com.peltanix.time.ui.mine.MineFragment;
import com.peltanix.time.ui.home.HomeFragment;
import com.peltanix.time.ui.music.MusicActivity;
import com.peltanix.time.ui.order.PrintingActivity;
import com.peltanix.time.ui.template.ADTemplateActivity;
import com.peltanix.time.ui.timeline.EditTlActivity;
import com.peltanix.time.ui.webview.MakeH5Activity;
import com.peltanix.time.ui.webview.MakeH5MusicActivity;
import com.peltanix.time.ui.webview.PreviewActivity;
import com.peltanix.time.ui.webview.ShowH5Activity;
import com.peltanix.time.ui.webview.SubmitActivity;
import com.peltanix.time.utils.X5WebView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** 制作作品：模板、预览、H5 编辑、音乐、发布、重新编辑、查看。 */
public class MakeWorkTest extends ServerTestBase {

    // ---------- 工具 ----------
    static TextView find(View v, String text) {
        // Depth-first, pre-order search for the first TextView whose text equals the given string
        // exactly; a view is checked before its children, and null comes back when nothing
        // matches.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** 等列表里出现含这段文字的一行，返回这一行（列表项的根视图）。 */
    static View row(View root, String text) {
        // The first lookup only waits for readiness; the second fetches the matching view. The
        // text must sit inside a RecyclerView item, because the loop below climbs parents until it
        // reaches the direct child of a RecyclerView and has no other stopping point.
        waitFor(() -> find(root, text) != null);
        View v = find(root, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    static void tapRow(View root, String text) {
        row(root, text).performClick();
        // Runs the queued main-looper tasks so work posted by the click handler, such as starting
        // the next screen, has happened before the caller reads nextStarted.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static android.webkit.WebView web(Activity a) {
        // The X5WebView wrapper is unwrapped to the platform WebView so Robolectric's shadow can
        // report loaded URLs and registered JavaScript interfaces.
        return (android.webkit.WebView) ((X5WebView) a.findViewById(R.id.webview)).getView();
    }

    static String lastJs(Activity a) {
        // Page loads and javascript: calls go into the same URL record, so this returns whichever
        // came last, e.g. the tour.html page before onPageFinished and a setMessage call after it.
        return Shadows.shadowOf(web(a)).getLastLoadedUrl();
    }

    /** 页面加载完成（Robolectric 不跑页面，由测试触发 WebViewClient 回调）。 */
    static void pageFinished(Activity a) {
        android.webkit.WebView w = web(a);
        // Reports the currently loaded URL as the finished page, which is the page itself only if
        // no javascript: call has been loaded since.
        Shadows.shadowOf(w).getWebViewClient().onPageFinished(w, lastJs(a));
    }

    static MakeH5Activity.JsInteration bridge(Activity a) {
        // Fetches the object the activity registered under the name "android", so tests can call
        // bridge methods such as next or showToast as page script would.
        return (MakeH5Activity.JsInteration) Shadows.shadowOf(web(a)).getJavascriptInterface("android");
    }

    /** 在系统相册里选了 n 张照片（临时文件），交回给等结果的页面。 */
    static void pickPhotos(Activity a, int n) throws Exception {
        // Pops the pending gallery request first so the result is addressed to the Intent the
        // activity is waiting on.
        ShadowActivity.IntentForResult pick = forResult(a, null);
        ClipData clip = null;
        for (int i = 0; i < n; i++) {
            File f = File.createTempFile("pick", ".jpg");
            f.deleteOnExit();
            try (FileOutputStream out = new FileOutputStream(f)) {
                // Each file holds "photo" plus its index, so a photo can be recognised after
                // upload; makeWorkInEditor reads back photo1 from the second URL.
                out.write(("photo" + i).getBytes());
            }
            // The first file creates the ClipData and later ones are appended, so clip order
            // matches index order. With n of zero no clip is built.
            if (clip == null) clip = ClipData.newRawUri("", Uri.fromFile(f));
            else clip.addItem(new ClipData.Item(Uri.fromFile(f)));
        }
        Intent data = new Intent();
        data.setClipData(clip);
        // Delivers RESULT_OK with the clip to the activity as the reply to the popped request.
        Shadows.shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, data);
    }

    /** 这个页面下一个等结果的启动（cls 为 null 时是系统相册）。 */
    static ShadowActivity.IntentForResult forResult(Activity a, Class<?> cls) {
        ShadowActivity.IntentForResult r;
        do {
            // Started-for-result Intents are consumed in order and non-matching ones are
            // discarded, so an earlier request of another kind is lost to later calls. A gallery
            // request is recognised by ACTION_GET_CONTENT; otherwise the component class name must
            // match. A matching request must already be queued.
            r = Shadows.shadowOf(a).getNextStartedActivityForResult();
        } while (cls == null ? !Intent.ACTION_GET_CONTENT.equals(r.intent.getAction())
                : r.intent.getComponent() == null || !cls.getName().equals(r.intent.getComponent().getClassName()));
        return r;
    }

    static Intent editor(String id, int num, String name) {
        // activityId is fixed at 0 here; previewMultiPageTemplate shows a non-zero value
        // travelling from the template screen instead.
        return new Intent(RuntimeEnvironment.getApplication(), MakeH5Activity.class)
                .putExtra("id", id).putExtra("num", num).putExtra("activityId", 0).putExtra("name", name);
    }

    static void is(Class<?> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // Checking the class first makes a wrong navigation fail on the class name rather than on
        // a later cast or missing view.
        is(cls, intent);
        return start(cls, intent);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    // ---------- 按主题选模板 ----------
    @Test
    public void chooseTemplateByTheme() {
        loginAsDemo();
        MainActivity main = start(MainActivity.class);
        // The publish button leads to the template list; theme titles such as 毕业 and 旅行 appear
        // once loaded, and tapping the 海边 row goes straight to the editor with template id 1,
        // photo count 3 and the name.
        click(main, R.id.iv_publish);
        ADTemplateActivity tpl = open(ADTemplateActivity.class, nextStarted(main));
        waitFor(() -> find(root(tpl), "毕业") != null);
        assertNotNull(find(root(tpl), "旅行"));
        tapRow(root(tpl), "海边");
        Intent next = nextStarted(tpl);
        is(MakeH5Activity.class, next);
        assertEquals("1", next.getStringExtra("id"));
        assertEquals(3, next.getIntExtra("num", 0));
        assertEquals("海边", next.getStringExtra("name"));
    }

    // ---------- 预览多页模板 ----------
    @Test
    public void previewMultiPageTemplate() {
        loginAsDemo();
        ADTemplateActivity tpl = start(ADTemplateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ADTemplateActivity.class).putExtra("activityId", 1));
        // Opened with activityId 1, the list sends 山川 to a preview page rather than straight to
        // the editor; its use button then passes id 2, num 6 and the same activityId on to the
        // editor.
        tapRow(root(tpl), "山川");
        PreviewActivity preview = open(PreviewActivity.class, nextStarted(tpl));
        assertEquals("山川", text(preview, R.id.tv_title));
        assertEquals("共需6张照片", text(preview, R.id.tv_num));
        click(preview, R.id.tv_use);
        Intent next = nextStarted(preview);
        is(MakeH5Activity.class, next);
        assertEquals("2", next.getStringExtra("id"));
        assertEquals(6, next.getIntExtra("num", 0));
        assertEquals(1, next.getIntExtra("activityId", 0));
    }

    // ---------- H5 编辑：选照片上传填进页面，换封面 ----------
    @Test
    public void makeWorkInEditor() throws Exception {
        loginAsDemo();
        MakeH5Activity h5 = start(MakeH5Activity.class, editor("1", 3, "海边"));
        // A new work for template 1 loads the local animation2 tour.html; once the page reports
        // finished, the activity sends setMessage with 1, 1, the demo token and 0.
        assertTrue(lastJs(h5).startsWith("file:///android_asset/animation2/tour.html"));
        pageFinished(h5);
        assertEquals("javascript:setMessage(1,1,'demo-token',0)", lastJs(h5));
        // After the page is ready the editor is expected to have asked the gallery for photos; the
        // two picks come back as one semicolon-joined list of uploaded URLs in selectImg.
        pickPhotos(h5, 2);
        waitFor(() -> lastJs(h5).startsWith("javascript:selectImg("));
        // The regex strips the javascript:selectImg(" prefix and ") suffix, e.g.
        // selectImg("u0;u1") gives u0;u1, which splits into u0 and u1.
        String urls = lastJs(h5).replaceAll("^javascript:selectImg\\(\"(.*)\"\\)$", "$1");
        String[] parts = urls.split(";");
        assertEquals(2, parts.length);
        try (InputStream in = new URL(parts[1]).openStream()) {   // 照片已存进 OSS
            // Reading photo1 from the second URL also shows that upload order matches pick order.
            assertEquals("photo1", new String(in.readAllBytes()));
        }

        bridge(h5).showToast();   // 页面上点“换封面”
        pickPhotos(h5, 1);
        // The single cover pick is announced through singleImg with an upload URL on the local
        // test server.
        waitFor(() -> lastJs(h5).startsWith("javascript:singleImg(\"http://127.0.0.1:" + server.port() + "/upload/"));
        bridge(h5).next(3, parts[0]);   // 下一步：封面是换上的那张
        // next is given the first page photo, yet the cover extra must equal the singleImg URL
        // with its trailing semicolon removed by the regex, so a changed cover takes precedence
        // over the page's photo.
        assertEquals(lastJs(h5).replaceAll("^javascript:singleImg\\(\"(.*);\"\\)$", "$1"), nextStarted(h5).getStringExtra("cover"));
    }

    // ---------- 网络音乐：主题、按名搜索、点歌回传 ----------
    @Test
    public void pickNetworkMusic() {
        loginAsDemo();
        EditTlActivity edit = start(EditTlActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditTlActivity.class).putExtra("parent", 1));
        // The music screen is launched for result from the timeline editor's music row; the
        // request is kept so the reply can be routed back to it.
        click(edit, R.id.lin_music);
        ShadowActivity.IntentForResult req = forResult(edit, MusicActivity.class);
        MusicActivity music = open(MusicActivity.class, req.intent);
        waitFor(() -> find(root(music), "摇篮曲") != null);
        ((android.support.design.widget.TabLayout) music.findViewById(R.id.tl)).getTabAt(1).select();
        waitFor(() -> find(root(music), "生日歌") != null);
        ((EditText) music.findViewById(R.id.et_search)).setText("派对");
        waitFor(() -> find(root(music), "生日歌") == null);
        tapRow(root(music), "派对时光");
        // The chosen song comes back with result code 1, not RESULT_OK, and a music extra ending
        // in the media file path; the same code is handed to the timeline editor, which must then
        // show the song title.
        assertEquals(1, Shadows.shadowOf(music).getResultCode());
        Intent data = Shadows.shadowOf(music).getResultIntent();
        assertTrue(data.getStringExtra("music").endsWith("/media/m4.wav"));
        Shadows.shadowOf(edit).receiveResult(req.intent, 1, data);
        assertNotNull(find(root(edit), "派对时光"));
    }

    // ---------- 选音乐、填写信息并发布 ----------
    @Test
    public void chooseMusicAndPublish() {
        loginAsDemo();
        MakeH5Activity h5 = start(MakeH5Activity.class, editor("6", 3, "学士帽"));
        String first = "http://127.0.0.1:" + server.port() + "/img/work3a.png";
        bridge(h5).next(3, first);   // 页面已把草稿 3 存好，点“下一步”
        MakeH5MusicActivity step = open(MakeH5MusicActivity.class, nextStarted(h5));
        click(step, R.id.rl_music);
        ShadowActivity.IntentForResult req = forResult(step, MusicActivity.class);
        MusicActivity music = open(MusicActivity.class, req.intent);
        tapRow(root(music), "晨光");
        // The music screen's own code and data are passed straight back to the music step, which
        // shows the file name m3.wav rather than the song title.
        Shadows.shadowOf(step).receiveResult(req.intent, Shadows.shadowOf(music).getResultCode(),
                Shadows.shadowOf(music).getResultIntent());
        assertEquals("m3.wav", text(step, R.id.tv_music));

        click(step, R.id.tv_next);
        Intent next = nextStarted(step);
        assertEquals(first, next.getStringExtra("cover"));   // 新作品封面用页面给的第一张照片
        SubmitActivity submit = open(SubmitActivity.class, next);
        assertEquals("m3.wav", text(submit, R.id.tv_music));
        ((EditText) submit.findViewById(R.id.et_name)).setText("毕业那天");
        click(submit, R.id.tv_submit);
        // Publishing is asynchronous; success is recognised only by the toast, after which the
        // submit page returns to MainActivity.
        waitFor(() -> "发布成功".equals(lastToast()));
        is(MainActivity.class, nextStarted(submit));

        // A fresh MainActivity loads the feeds again, so the new title must appear both in the
        // home feed and under my works.
        MainActivity main = start(MainActivity.class);
        waitFor(() -> find(fragment(main, HomeFragment.class).getView(), "毕业那天") != null);   // 首页动态
        click(main, R.id.rb_mine);
        waitFor(() -> find(fragment(main, MineFragment.class).getView(), "毕业那天") != null);   // 我的作品
        DraftActivity drafts = start(DraftActivity.class);
        // Waits for the latest dialog to close so the absence check runs on the loaded drafts
        // list, not on an empty one.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(find(root(drafts), "毕业那天"));   // 已不在草稿箱
    }

    // ---------- 重新编辑草稿、作品：换的封面发布出去，没选新音乐时音乐不变 ----------
    @Test
    public void reEditDraft() throws Exception {
        loginAsDemo();
        DraftActivity drafts = start(DraftActivity.class);
        waitFor(() -> find(root(drafts), "未完成的相册") != null);
        // The draft's manage button reopens the editor on the animation4 page, and after loading
        // it sends changePhoto with draft id 3, 1 and the token in place of setMessage.
        click(root(drafts), R.id.tv_manager);
        MakeH5Activity h5 = open(MakeH5Activity.class, nextStarted(drafts));
        assertTrue(lastJs(h5).startsWith("file:///android_asset/animation4/tour.html"));
        pageFinished(h5);
        assertEquals("javascript:changePhoto(3,1,'demo-token')", lastJs(h5));
        assertNull(Shadows.shadowOf(h5).peekNextStartedActivity());   // 不再打开相册

        MainActivity main = start(MainActivity.class);
        click(main, R.id.rb_mine);
        // A published work is edited from my works through its manage dialog's content option; the
        // cover is then swapped exactly as for a new work.
        click(row(fragment(main, MineFragment.class).getView(), "夏日海边"), R.id.tv_manager);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_manager_content).performClick();
        MakeH5Activity work = open(MakeH5Activity.class, nextStarted(main));
        pageFinished(work);
        bridge(work).showToast();
        pickPhotos(work, 1);
        waitFor(() -> lastJs(work).startsWith("javascript:singleImg("));
        String cover = lastJs(work).replaceAll("^javascript:singleImg\\(\"(.*);\"\\)$", "$1");
        // next gets the work's existing first image, but the cover sent on must be the new
        // singleImg URL captured above.
        bridge(work).next(1, "http://127.0.0.1:" + server.port() + "/img/work1.png");
        MakeH5MusicActivity step = open(MakeH5MusicActivity.class, nextStarted(work));
        // No music is picked in this step, so the work keeps m1.wav, which the info page checks at
        // the end.
        click(step, R.id.tv_next);
        SubmitActivity submit = open(SubmitActivity.class, nextStarted(step));
        click(submit, R.id.tv_submit);
        waitFor(() -> "发布成功".equals(lastToast()));

        MainActivity again = start(MainActivity.class);
        click(again, R.id.rb_mine);
        click(row(fragment(again, MineFragment.class).getView(), "夏日海边"), R.id.tv_manager);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_manager_info).performClick();
        // The info option opens SubmitActivity, started here without a class check, and its cover
        // extra must match the replaced cover.
        SubmitActivity info = start(SubmitActivity.class, nextStarted(again));
        assertEquals(cover, info.getIntent().getStringExtra("cover"));
        assertEquals("m1.wav", text(info, R.id.tv_music));
    }

    // ---------- 查看作品，可去印书 ----------
    @Test
    public void viewWork() {
        loginAsDemo();
        DraftActivity drafts = start(DraftActivity.class);
        // Tapping a draft row, unlike its manage button, opens the viewer on show.html; after
        // loading, showWork gets id 3, 1, the token and the backend.url system property.
        tapRow(root(drafts), "未完成的相册");
        ShowH5Activity show = open(ShowH5Activity.class, nextStarted(drafts));
        assertEquals("未完成的相册", text(show, R.id.tv_title));
        assertEquals("file:///android_asset/show/show.html", lastJs(show));
        pageFinished(show);
        assertEquals("javascript:showWork(3,1,'demo-token','" + System.getProperty("backend.url") + "')", lastJs(show));
        // The print button opens PrintingActivity, and the work id is read from the static
        // OrderParamsBean.productionId rather than from the Intent.
        click(show, R.id.tv_print);
        is(PrintingActivity.class, nextStarted(show));
        assertEquals("3", OrderParamsBean.productionId);
    }
}
