/*
 * Checks the rules and error paths of making a work: VIP gating of templates, paging a topic to
 * its last page, template and photo results handed back to the H5 editor, local music search and
 * upload, and submitting work info. Helpers not defined here come from the static MakeWorkTest
 * import and from ServerTestBase. Media supplies the phone's song list through a content provider
 * registered during the test. Every test logs in as the demo account first. Results of activities
 * started for result are passed back by hand with receiveResult.
 */
package com.peltanix.time.make;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.peltanix.time.R;
import com.peltanix.time.ServerTestBase;
import com.peltanix.time.ui.main.MainActivity;
import com.peltanix.time.ui.mine.MineFragment;
import com.peltanix.time.ui.mine.VipCenterActivity;
import com.peltanix.time.ui.music.MusicActivity;
import com.peltanix.time.ui.music.fragment.NativeFragment;
import com.peltanix.time.ui.template.ADTemplateActivity;
import com.peltanix.time.ui.template.ADTemplateFragment;
import com.peltanix.time.ui.webview.MakeH5Activity;
import com.peltanix.time.ui.webview.SubmitActivity;
import com.peltanix.time.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import static com.peltanix.time.make.MakeWorkTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** 制作作品所依的规则与出错路径。 */
public class MakeRulesTest extends ServerTestBase {

    /** 手机里的歌（MediaStore 的音频表），每次查询给一个新游标。 */
    public static class Media extends ContentProvider {
        /**
         * Rows the provider serves; it must be set before a query runs, since a null array makes
         * the loop throw. Each inner array is one row whose values line up positionally with the
         * projection the caller asks for.
         */
        static String[][] songs;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // A new cursor per query lets the caller close one without harming later queries.
            // Selection, arguments and sort order are ignored, so any filtering the test sees
            // happens in the app.
            MatrixCursor c = new MatrixCursor(projection);
            for (String[] s : songs) c.addRow(s);
            return c;
        }

        /**
         * Only query is used; the write methods store nothing and report zero rows.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void vipTemplateGatedUntilVip() {
        loginAsDemo();
        ADTemplateActivity tpl = start(ADTemplateActivity.class);
        tapRow(root(tpl), "旅途");   // 会员模板，vipType 0
        // For a non-VIP user the tap shows a dialog instead of opening the editor, and its open
        // button leads to the VIP center.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNull(nextStarted(tpl));
        dialog.findViewById(R.id.tv_vip_open).performClick();
        is(VipCenterActivity.class, nextStarted(tpl));

        // Raising the stored vipType to 1 is enough for the same tap to open the editor with
        // template id 3.
        SPUtils.putValue(tpl, "vipType", 1);
        tapRow(root(tpl), "旅途");
        Intent next = nextStarted(tpl);
        is(MakeH5Activity.class, next);
        assertEquals("3", next.getStringExtra("id"));
    }

    /** 一个主题的模板：满页后接着翻到最后一页。 */
    @Test
    public void templatesPageToTheEnd() throws Exception {
        // Adds 19 template rows with ids counted up from 7 to the server data; 23 is the total the
        // list must reach after scrolling, which needs more than the first page.
        serve(db -> copies(db, "templates", 19, (x, i) -> x.put("id", 7 + i)));
        loginAsDemo();
        ADTemplateActivity tpl = start(ADTemplateActivity.class);
        waitFor(() -> fragment(tpl, ADTemplateFragment.class) != null);
        assertEquals(23, scrollToEnd(fragment(tpl, ADTemplateFragment.class).getView().findViewById(R.id.recycleview)));
    }

    /** 编辑器里换模板（parent 1）、加一页（parent 2）：只收单页模板，结果交回页面。 */
    @Test
    public void editorTemplateResults() throws Exception {
        loginAsDemo();
        MakeH5Activity h5 = start(MakeH5Activity.class, editor("1", 3, "海边"));
        // bridge(h5) is the object the page calls from JavaScript; changeModal asks for a
        // replacement template and must start ADTemplateActivity for result with parent 1.
        bridge(h5).changeModal();
        ShadowActivity.IntentForResult req = forResult(h5, ADTemplateActivity.class);
        assertEquals(1, req.intent.getIntExtra("parent", 0));
        ADTemplateActivity tpl = start(ADTemplateActivity.class, req.intent);
        // A multi-page template is refused with a toast and the picker stays open; a single-page
        // one finishes it with a result.
        tapRow(root(tpl), "山川");
        assertEquals("请选择单页模板", lastToast());
        assertFalse(tpl.isFinishing());
        tapRow(root(tpl), "海边");
        assertTrue(tpl.isFinishing());
        // The picker's result is passed back by hand, and the editor answers by running
        // changeModal in the WebView with the picked template id.
        Shadows.shadowOf(h5).receiveResult(req.intent, Shadows.shadowOf(tpl).getResultCode(), Shadows.shadowOf(tpl).getResultIntent());
        assertEquals("javascript:changeModal(\"1\")", lastJs(h5));

        bridge(h5).addModal();
        req = forResult(h5, ADTemplateActivity.class);
        ADTemplateActivity tpl2 = start(ADTemplateActivity.class, req.intent);
        tapRow(root(tpl2), "海边");
        // Adding a page ends the picker with result code 2, and the editor answers with addModal.
        assertEquals(2, Shadows.shadowOf(tpl2).getResultCode());
        Shadows.shadowOf(h5).receiveResult(req.intent, 2, Shadows.shadowOf(tpl2).getResultIntent());
        assertEquals("javascript:addModal(\"1\")", lastJs(h5));
        pickPhotos(h5, 3);
        // Three picked photos are uploaded and sent in one addModalpic call as three upload URLs,
        // each followed by a semicolon.
        waitFor(() -> lastJs(h5).matches("javascript:addModalpic\\(\"(http://[^;]+/upload/[^;]+;){3}\"\\)"));
    }

    /** 本地音乐：按歌名搜，清空搜索框后列表回到全部歌曲；点歌先上传，作品配乐只回传地址。 */
    @Test
    public void localMusicSearchAndUpload() throws Exception {
        loginAsDemo();
        // A real temp file holding "tone" lets the upload be checked by downloading it back; the
        // other two paths are only listed, not read.
        File mp3 = File.createTempFile("song", ".mp3");
        mp3.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(mp3)) {
            out.write("tone".getBytes());
        }
        Media.songs = new String[][]{{"海风", mp3.getPath()}, {"摇篮曲", "/sdcard/b.mp3"}, {"晨光", "/sdcard/c.mp3"}};
        // Registers Media under the authority "media" so the music screen's query reaches it.
        Robolectric.buildContentProvider(Media.class).create("media");
        MusicActivity music = start(MusicActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MusicActivity.class).putExtra("parent", 1));
        View local = fragment(music, NativeFragment.class).getView();
        row(local, "晨光");
        EditText box = local.findViewById(R.id.et_search);
        box.setText("海");     // 歌名里有这个字的留下
        waitFor(() -> find(local, "晨光") == null);
        assertNotNull(find(local, "海风"));
        box.setText("光");     // 按框里现在的字从全部歌曲里找
        waitFor(() -> find(local, "海风") == null);
        assertNotNull(find(local, "晨光"));
        // Clearing the box brings back the full list, including songs hidden by both searches.
        box.setText("");
        row(local, "摇篮曲");
        assertNotNull(find(local, "晨光"));

        // Tapping the one real file uploads it; the result has code 1, no name extra, and a music
        // URL that serves the file's bytes.
        tapRow(local, "海风");
        waitFor(() -> Shadows.shadowOf(music).getResultIntent() != null);
        assertEquals(1, Shadows.shadowOf(music).getResultCode());
        Intent data = Shadows.shadowOf(music).getResultIntent();
        assertNull(data.getStringExtra("name"));
        try (InputStream in = new URL(data.getStringExtra("music")).openStream()) {
            assertEquals("tone", new String(in.readAllBytes()));
        }
    }

    /** 发布信息：服务器拒绝空名称；编辑已有作品（parent 1）保存后关闭，改为私密。 */
    @Test
    public void submitRefusalAndEdit() {
        // A new work (parent 0) with an empty name is submitted so the server refuses it; the
        // toast comes back and nothing is launched.
        loginAsDemo();
        SubmitActivity submit = start(SubmitActivity.class, new Intent(RuntimeEnvironment.getApplication(), SubmitActivity.class)
                .putExtra("id", 3).putExtra("name", "").putExtra("parent", 0));
        click(submit, R.id.tv_submit);
        waitFor(() -> "请输入作品名称".equals(lastToast()));
        assertNull(nextStarted(submit));

        MainActivity main = start(MainActivity.class);
        click(main, R.id.rb_mine);
        View works = fragment(main, MineFragment.class).getView();
        // Opens the manage dialog on the work's row in the Mine list and picks the info entry,
        // which starts SubmitActivity with that work's name filled in.
        click(row(works, "夏日海边"), R.id.tv_manager);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_manager_info).performClick();
        SubmitActivity edit = start(SubmitActivity.class, nextStarted(main));
        assertEquals("夏日海边", text(edit, R.id.et_name));
        // Choosing private and submitting saves and finishes the edit screen.
        click(edit, R.id.rb_private);
        click(edit, R.id.tv_submit);
        waitFor(() -> "保存成功".equals(lastToast()));
        assertTrue(edit.isFinishing());

        // A new MainActivity loads the list again; the row's publish icon must now be the simi1
        // drawable, checked by resource id through its shadow.
        MainActivity again = start(MainActivity.class);
        click(again, R.id.rb_mine);
        View icon = row(fragment(again, MineFragment.class).getView(), "夏日海边").findViewById(R.id.iv_ispublish);
        assertEquals(R.drawable.simi1, Shadows.shadowOf(((ImageView) icon).getDrawable()).getCreatedFromResId());
    }
}
