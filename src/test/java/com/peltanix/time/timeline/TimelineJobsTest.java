/*
 * Robolectric tests that drive the timeline screens end to end against the backend named by the
 * backend.url property, with every test logged in as the demo user first. Each test starts an
 * activity, waits for its list to load asynchronously to a known row count, then checks on-screen
 * text and the intents the screen starts. The helpers at the bottom do the repeated mechanics:
 * forcing a RecyclerView or GridView to lay out so a row can be clicked, answering the image
 * picker with a file, walking through the music chooser, and building a small JPEG with chosen
 * EXIF tags. Because nextStarted pops intents from a shared queue, several tests call drain before
 * a click, so that the next intent read is the one that click started.
 */
package com.peltanix.time.timeline;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.peltanix.time.R;
import com.peltanix.time.ServerTestBase;
import com.peltanix.time.ui.main.MainActivity;
import com.peltanix.time.ui.mine.MineFragment;
import com.peltanix.time.ui.music.MusicActivity;
import com.peltanix.time.ui.music.fragment.NetFragment;
import com.peltanix.time.ui.timeline.EditTlActivity;
import com.peltanix.time.ui.timeline.ShowHourActivity;
import com.peltanix.time.ui.timeline.TimeLineFragment;
import com.peltanix.time.ui.timeline.TimeListActivity;
import com.peltanix.time.ui.timeline.TimeSelectActivity;
import com.peltanix.time.ui.timeline.TrimActivity;
import com.peltanix.time.ui.webview.HourH5Activity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 时光轴标签、时光轴与时刻、编辑时光轴、保存时刻、整理、时刻 H5 页 */
public class TimelineJobsTest extends ServerTestBase {

    /**
     * Runs before every test here, so every screen starts with the demo session.
     */
    @Before
    public void login() {
        loginAsDemo();
    }

    /**
     * Mine tab, then the timeline sub-tab: two timelines are listed and row 1 opens with id 2.
     * Trim opens TrimActivity. Adding a photo goes through the picker and an upload, then opens
     * ShowHourActivity with both the local path and the uploaded url.
     */
    @Test
    public void timelineTabListsOpensAndAddsPhoto() throws Exception {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.rb_mine);
        MineFragment mine = fragment(main, MineFragment.class);
        click(mine.getView(), R.id.rl_time_line);
        // The click swaps the timeline tab into the Mine fragment's child container R.id.fl, so it
        // is looked up there and not in the activity.
        Fragment tab = mine.getChildFragmentManager().findFragmentById(R.id.fl);
        assertTrue(tab instanceof TimeLineFragment);
        RecyclerView rv = tab.getView().findViewById(R.id.recycleview);
        // The list comes from the network, so the test polls until the adapter holds both
        // timelines before reading rows.
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("旅行足迹", text(row(rv, 1), R.id.tv_name));
        // Empties whatever startup already started, so nextStarted after the row click returns the
        // intent from that click.
        drain(main);
        row(rv, 1).performClick();
        Intent open = nextStarted(main);
        assertEquals(TimeListActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(2, open.getIntExtra("id", 0));

        click(tab.getView(), R.id.tv_trim);
        assertEquals(TrimActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        File photo = jpeg("2023:08:15 09:41:00", false);
        click(tab.getView(), R.id.tv_add_photo);
        pick(main, photo);
        // Upload and screen switch happen asynchronously; peek is used so the waited-for intent
        // stays queued for nextStarted.
        waitFor(() -> Shadows.shadowOf(main).peekNextStartedActivity() != null);
        Intent show = nextStarted(main);
        assertEquals(ShowHourActivity.class.getName(), show.getComponent().getClassName());
        assertEquals(photo.getPath(), show.getStringExtra("path"));
        // The url extra must begin with the backend's upload/ path, so the photo's url is one the
        // backend returned, not the local file.
        assertTrue(show.getStringExtra("url").startsWith(backend() + "upload/"));
    }

    /**
     * Timeline 1 has three rows: row 0 carries the add button and the other two are its moments,
     * so the counter reads 2. Adding a photo makes 4 rows and "3个时刻"; deleting row 3 after the
     * confirm dialog brings it back to 3 rows.
     */
    @Test
    public void momentsAddAndDelete() throws Exception {
        TimeListActivity a = start(TimeListActivity.class, timeline(1));
        RecyclerView rv = a.findViewById(R.id.recycleview);
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals("宝宝成长记", text(a.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("2个时刻", text(a.getWindow().getDecorView(), R.id.tv_hour));
        assertEquals("2024-05-12", text(row(rv, 1), R.id.tv_time));
        assertEquals("16:05", text(row(rv, 1), R.id.tv_time2));
        assertEquals("上海市浦东新区", text(row(rv, 1), R.id.tv_address));

        // Clears the started-activity queue so leftover intents can't be mistaken for what the add
        // button starts.
        drain(a);
        row(rv, 0).findViewById(R.id.tv_add).performClick();
        // A JPEG with no EXIF time is still accepted as a moment.
        pick(a, jpeg(null, false));
        waitFor(() -> rv.getAdapter().getItemCount() == 4);
        assertEquals("3个时刻", text(a.getWindow().getDecorView(), R.id.tv_hour));

        // Delete only asks first; the row goes away after the dialog's OK is clicked in confirm.
        row(rv, 3).findViewById(R.id.tv_delete).performClick();
        confirm(R.id.tv_toast_ok);
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals("2024-05-12", text(row(rv, 2), R.id.tv_time));
    }

    /**
     * Creating a timeline from TimeSelectActivity, then renaming it and changing its music from
     * TimeListActivity, then deleting it. The deleted timeline's list screen must close itself
     * once resumed.
     */
    @Test
    public void createRenameRemusicDeleteTimeline() throws Exception {
        // Kept as a controller so pause().resume() can be driven later; the test relies on the
        // screen reloading its list when it is resumed.
        ActivityController<TimeSelectActivity> select = Robolectric.buildActivity(TimeSelectActivity.class,
                new Intent().putExtra("parent", 1)).setup();
        click(select.get(), R.id.tv_add);
        // The edit screen is started from the intent TimeSelectActivity queued, so it gets the
        // same extras the app passed.
        EditTlActivity create = start(EditTlActivity.class, nextStarted(select.get()));
        assertEquals("新建时光轴", text(create.getWindow().getDecorView(), R.id.tv_title));
        ((EditText) create.findViewById(R.id.et_name)).setText("毕业季");
        pickMusic(create, "海风");
        click(create, R.id.bt_ok);
        waitFor(create::isFinishing);
        select.pause().resume();
        RecyclerView srv = select.get().findViewById(R.id.recycleview);
        // The parent had three rows; the new timeline must appear as a fourth, at row 3.
        waitFor(() -> srv.getAdapter().getItemCount() == 4);
        assertEquals("毕业季", text(row(srv, 3), R.id.tv_name));

        ActivityController<TimeListActivity> list = Robolectric.buildActivity(TimeListActivity.class, timeline(1)).setup();
        waitFor(() -> "宝宝成长记".equals(text(list.get().getWindow().getDecorView(), R.id.tv_title)));
        click(list.get(), R.id.tv_edit);
        EditTlActivity edit = start(EditTlActivity.class, nextStarted(list.get()));
        // Opening an existing timeline fills the music field with its current track, here "摇篮曲".
        assertEquals("摇篮曲", text(edit.getWindow().getDecorView(), R.id.et_music));
        ((EditText) edit.findViewById(R.id.et_name)).setText("宝宝三岁");
        pickMusic(edit, "晨光");
        click(edit, R.id.bt_ok);
        waitFor(edit::isFinishing);
        list.pause().resume();
        waitFor(() -> "宝宝三岁".equals(text(list.get().getWindow().getDecorView(), R.id.tv_title)));
        click(list.get(), R.id.tv_edit);
        edit = start(EditTlActivity.class, nextStarted(list.get()));
        assertEquals("晨光", text(edit.getWindow().getDecorView(), R.id.et_music));

        // On an existing timeline tv_add deletes it after a confirmation; TimelineRulesTest checks
        // that it is hidden when creating.
        click(edit, R.id.tv_add);
        confirm(R.id.tv_toast_ok);
        waitFor(edit::isFinishing);
        list.pause().resume();
        // On resume the list screen finds its timeline gone and finishes.
        waitFor(list.get()::isFinishing);
    }

    /**
     * The photo carries an EXIF time and GPS, but reverse geocoding fails, so the place stays
     * empty. Saving moves on to picking a timeline, and the moment then shows in timeline 2 with
     * the EXIF time split into date and time.
     */
    @Test
    public void photoSavedAsMomentWithExifTimeWithoutPlace() throws Exception {
        File photo = jpeg("2023:08:15 09:41:00", true);
        ShowHourActivity show = start(ShowHourActivity.class, new Intent()
                .putExtra("url", backend() + "img/moment9.png").putExtra("path", photo.getPath()));
        // 逆地理编码服务不可达：提示失败，地点留空
        waitFor(() -> "网络连接失败，请稍后重试".equals(lastToast()));
        assertEquals("", text(show.getWindow().getDecorView(), R.id.tv_address));
        click(show, R.id.bt_save);
        // Save finishes the screen at once, with no network wait.
        assertTrue(show.isFinishing());
        TimeSelectActivity select = start(TimeSelectActivity.class, nextStarted(show));
        RecyclerView rv = select.findViewById(R.id.recycleview);
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        row(rv, 2).performClick();
        // Runs the UI work the click posted before the checkbox is read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Row 0 must end unchecked, so choosing row 2 takes the tick away from it.
        assertFalse(((CheckBox) row(rv, 0).findViewById(R.id.cb)).isChecked());
        click(select, R.id.tv_save);
        waitFor(select::isFinishing);

        TimeListActivity list = start(TimeListActivity.class, timeline(2));
        RecyclerView lrv = list.findViewById(R.id.recycleview);
        waitFor(() -> lrv.getAdapter().getItemCount() == 3);
        // The EXIF value "2023:08:15 09:41:00" is shown as "2023-08-15" and "09:41".
        assertEquals("2023-08-15", text(row(lrv, 2), R.id.tv_time));
        assertEquals("09:41", text(row(lrv, 2), R.id.tv_time2));
        assertEquals("", text(row(lrv, 2), R.id.tv_address));
    }

    /**
     * Two moments are waiting to be sorted. Deleting the first leaves one; moving the other into
     * the timeline at row 1 of the chooser leaves zero and raises timeline 1 from two moments to
     * three.
     */
    @Test
    public void trimDeletesAndMovesMoments() {
        ActivityController<TrimActivity> c = Robolectric.buildActivity(TrimActivity.class).setup();
        TrimActivity trim = c.get();
        GridView grid = trim.findViewById(R.id.gridview);
        waitFor(() -> "2个时刻待整理".equals(text(trim.getWindow().getDecorView(), R.id.tv_title)));
        tile(grid, 0).performClick();
        // The move button shows how many tiles are selected, here 1.
        assertEquals("放到（1)", text(trim.getWindow().getDecorView(), R.id.tv_num));
        click(trim, R.id.tv_delete);
        waitFor(() -> "1个时刻待整理".equals(text(trim.getWindow().getDecorView(), R.id.tv_title)));

        tile(grid, 0).performClick();
        click(trim, R.id.tv_num);
        Intent move = nextStarted(trim);
        assertEquals(2, move.getIntExtra("parent", 0));
        // The selected moments go in the url extra as a comma-terminated list; one selection gives
        // "4,".
        assertEquals("4,", move.getStringExtra("url"));
        TimeSelectActivity select = start(TimeSelectActivity.class, move);
        RecyclerView rv = select.findViewById(R.id.recycleview);
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        row(rv, 1).performClick();
        click(select, R.id.tv_save);
        waitFor(select::isFinishing);
        // Resuming reloads the trim list, so the moved moment drops out of it.
        c.pause().resume();
        waitFor(() -> "0个时刻待整理".equals(text(trim.getWindow().getDecorView(), R.id.tv_title)));

        TimeListActivity list = start(TimeListActivity.class, timeline(1));
        waitFor(() -> "3个时刻".equals(text(list.getWindow().getDecorView(), R.id.tv_hour)));
    }

    /**
     * Clicking a moment opens HourH5Activity with the timeline id and moment id. The page loads a
     * bundled HTML file and, once it has finished, receives a JavaScript call with the ids and the
     * session token.
     */
    @Test
    public void momentOpensHourPage() {
        TimeListActivity list = start(TimeListActivity.class, timeline(1));
        RecyclerView rv = list.findViewById(R.id.recycleview);
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        drain(list);
        row(rv, 2).performClick();
        Intent open = nextStarted(list);
        assertEquals(HourH5Activity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("id", 0));
        assertEquals(1, open.getIntExtra("hourid", 0));

        HourH5Activity hour = start(HourH5Activity.class, open);
        // The X5 WebView wraps a system WebView; getView unwraps it so Robolectric's ShadowWebView
        // can read its URLs and client.
        android.webkit.WebView web = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) hour.findViewById(R.id.webviews)).getView();
        ShadowWebView sw = Shadows.shadowOf(web);
        assertTrue(sw.getLastLoadedUrl().startsWith("file:///android_asset/animation3/tour.html"));
        // Robolectric never finishes loading a page, so onPageFinished is called by hand to
        // trigger the follow-up call.
        sw.getWebViewClient().onPageFinished(web, sw.getLastLoadedUrl());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // After the page finishes, the last URL loaded is a javascript: call carrying both ids and
        // the demo token.
        assertEquals("javascript:photoShows(1,1,'demo-token',1)", sw.getLastLoadedUrl());
    }

    // ---------- 帮助方法 ----------

    static String backend() {
        // The paths appended here ("upload/", "img/…") have no leading slash, so the property is
        // expected to end with one.
        return System.getProperty("backend.url");
    }

    static Intent timeline(int id) {
        return new Intent().putExtra("id", id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Ends only because nextStarted removes what it returns; each pass pops one queued intent
     * until none is left.
     */
    static void drain(Activity a) {
        while (nextStarted(a) != null) {
        }
    }

    /** 让列表把第 pos 行排到屏幕上并返回它 */
    static View row(RecyclerView rv, int pos) {
        // findViewHolderForAdapterPosition gives null for a row that isn't laid out, so the list
        // is scrolled, then measured and laid out at a fixed 1080×1920 before the holder is
        // fetched.
        rv.scrollToPosition(pos);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /**
     * Children are taken by child index, which equals the adapter position only while the grid is
     * not scrolled; the tests never scroll it.
     */
    static View tile(GridView grid, int pos) {
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        // The click is done on the re_itme view inside the cell, not on the cell itself.
        return grid.getChildAt(pos).findViewById(R.id.re_itme);
    }

    static void confirm(int button) {
        // Acts on the most recently shown dialog, so it must be called right after the click that
        // opens it.
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(button).performClick();
        // Runs whatever the button posted to the main looper before the test goes on.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** 系统图片选择器返回这张图 */
    static void pick(Activity host, File photo) {
        // Takes the pending activity-for-result request and checks that it is the system content
        // picker.
        ShadowActivity.IntentForResult req = Shadows.shadowOf(host).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, req.intent.getAction());
        drain(host);
        // receiveResult matches the result to the request by its intent, so the same req.intent is
        // handed back with RESULT_OK and the photo's file Uri.
        Shadows.shadowOf(host).receiveResult(req.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    /** lin_music 打开 MusicActivity(parent 2)，在网络音乐里点这一首，结果回到编辑页 */
    static void pickMusic(EditTlActivity edit, String name) {
        click(edit, R.id.lin_music);
        ShadowActivity.IntentForResult req = Shadows.shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(2, req.intent.getIntExtra("parent", 0));
        MusicActivity music = start(MusicActivity.class, req.intent);
        RecyclerView rv = fragment(music, NetFragment.class).getView().findViewById(R.id.recycleview);
        // Waits for the network list, assuming it has at least three tracks.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() >= 3);
        // Scans the rows for the track name; if none matches, nothing is clicked and the
        // isFinishing check below fails.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View r = row(rv, i);
            if (name.equals(text(r, R.id.tv_name))) {
                r.findViewById(R.id.item).performClick();
                break;
            }
        }
        ShadowActivity sm = Shadows.shadowOf(music);
        assertTrue(music.isFinishing());
        // Hands the music screen's own result code and intent back to the editor, as the system
        // would when it finishes.
        Shadows.shadowOf(edit).receiveResult(req.intent, sm.getResultCode(), sm.getResultIntent());
        assertEquals(name, text(edit.getWindow().getDecorView(), R.id.et_music));
    }

    /** 一张小 JPEG；dateTime 非空时写进 EXIF DateTime，gps 为真时带经纬度 */
    static File jpeg(String dateTime, boolean gps) throws Exception {
        // The temp file is deleted when the JVM exits.
        File f = File.createTempFile("moment", ".jpg");
        f.deleteOnExit();
        // ImageIO writes a plain 16×16 RGB JPEG first; ExifInterface then adds the tags, and
        // saveAttributes rewrites the file.
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "jpg", f);
        ExifInterface exif = new ExifInterface(f.getPath());
        if (dateTime != null) {
            // EXIF DateTime uses the "yyyy:MM:dd HH:mm:ss" form.
            exif.setAttribute(ExifInterface.TAG_DATETIME, dateTime);
        }
        if (gps) {
            // EXIF coordinates are degree, minute and second rationals with a separate N/S or E/W
            // ref: 31°12′N and 121°28′E.
            exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, "31/1,12/1,0/1");
            exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, "N");
            exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, "121/1,28/1,0/1");
            exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, "E");
        }
        exif.saveAttributes();
        return f;
    }
}
