/*
 * Base for Robolectric tests that talk to a local stub backend. Before each test it starts a fresh
 * StubServer on a port that stays fixed for the whole JVM. After each test it waits for in-flight
 * HTTP calls to finish, then stops the server. Subclasses use serve and copies to restart the
 * server on edited data and loginAsDemo to store a session. waitFor, click and start drive
 * activities while running the main looper, which is where network callbacks are delivered.
 */
package com.peltanix.time;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.peltanix.time.app.App;
import com.peltanix.time.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import stub.server.StubServer;

import static org.junit.Assert.fail;

/** 每个测试先起一个新的桩服务器（同一端口、全新数据），Urls.BASE_URL 经 backend.url 指向它。 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {

    /**
     * The current server; serve stops it and replaces it with a new instance on the same port.
     */
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        //各个 Robolectric 沙箱共用一个端口：第一次取空闲端口并记在 backend.url 里
        String url = System.getProperty("backend.url");
        server = new StubServer(url == null ? 0 : Integer.parseInt(url.replaceAll(".*:(\\d+)/$", "$1")));
        server.start();
        if (url == null) {
            System.setProperty("backend.url", "http://127.0.0.1:" + server.port() + "/");
        }
        //ButterKnife 点击后靠主线程上的一个任务重新放开点击；上个测试清掉了那个任务，这里放开
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, so setBoolean is given null as the receiver.
        enabled.setBoolean(null, true);
    }

    @After
    public void stopServer() throws InterruptedException {
        //还在路上的请求被停掉的服务器截断时，残缺的答复会送进下一个测试：先等它们收完
        okhttp3.Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        // Waits at most 250 × 20 ms = 5 s, then stops the server whether or not calls remain.
        for (int i = 0; i < 250 && calls.runningCallsCount() + calls.queuedCallsCount() > 0; i++) {
            Thread.sleep(20);
        }
        server.stop();
    }

    /** 换一份数据重启桩服务器：edit 改的是 data.json 的一份拷贝。 */
    protected void serve(Consumer<JSONObject> edit) throws Exception {
        // Starts from the data.json file, read relative to the working directory; only the parsed
        // copy is edited, so the file on disk stays as it is.
        JSONObject db = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8));
        edit.accept(db);
        File f = File.createTempFile("data", ".json");
        f.deleteOnExit();
        Files.write(f.toPath(), db.toJSONString().getBytes(StandardCharsets.UTF_8));
        int port = server.port();
        // The old server is stopped before the new one starts, so the same port can be bound
        // again; the app keeps using the URL it already has.
        server.stop();
        server = new StubServer(port, f.getPath()).start();
    }

    /** db 里 table 的第一条复制 n 份加在后面，第 i 份（从 0 起）交给 set 改。 */
    protected static void copies(JSONObject db, String table, int n, BiConsumer<JSONObject, Integer> set) {
        // Each copy starts from the first row, not from the previous copy, and is appended after
        // existing rows; for example, n = 20 on a 2-row table gives 22 rows. An empty table
        // throws.
        JSONArray a = db.getJSONArray(table);
        for (int i = 0; i < n; i++) {
            JSONObject x = a.getJSONObject(0).clone();
            set.accept(x, i);
            a.add(x);
        }
    }

    /** 一页页滑到列表底，直到页脚显示"没有更多数据"；返回那时的项数（含头、页脚）。 */
    protected static int scrollToEnd(RecyclerView rv) {
        // Each round scrolls to the last item (the footer, which is what triggers the next page),
        // runs 50 ms of main-looper time so loaded pages are applied, then checks the footer text.
        waitFor(() -> {
            int last = rv.getAdapter().getItemCount() - 1;
            rv.scrollToPosition(last);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // findViewByPosition returns null when that row is not laid out; instanceof is then
            // false and the loop tries again.
            View footer = rv.getLayoutManager().findViewByPosition(last);
            return footer instanceof TextView && ((TextView) footer).getText().toString().equals("没有更多数据");
        });
        return rv.getAdapter().getItemCount();
    }

    /** 以演示账号登录后的会话（与登录页写入的相同）。 */
    protected void loginAsDemo() {
        App app = (App) RuntimeEnvironment.getApplication();
        // userid 1 with demo-token is the same pair HomeTest sends straight to the stub server for
        // the demo account; initOkGo runs only after every value is stored.
        SPUtils.putValue(app, "userid", "1");
        SPUtils.putValue(app, "token", "demo-token");
        SPUtils.putValue(app, "userName", "演示用户");
        SPUtils.putValue(app, "userpicture", "");
        SPUtils.putValue(app, "vipType", 0);
        App.instance().initOkGo();
    }

    /** 让主线程处理消息，直到条件成立（网络回调在主线程上送达）。 */
    protected static void waitFor(Callable<Boolean> condition) {
        // Wall-clock limit of 10 s, checked every 20 ms. An exception thrown by the condition ends
        // the wait at once as an AssertionError rather than being retried.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                // Runs every task already due on the main looper without moving its clock forward.
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("条件在 10 秒内没有成立");
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent);
        // setup drives the activity through create, start, postCreate, resume and becoming
        // visible.
        return c.setup().get();
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    protected static Intent nextStarted(Activity activity) {
        // Takes the intent off the queue: each call returns the next started activity, or null
        // when none is left.
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void click(Activity activity, int id) {
        // performClick runs the listener right away, and idle then runs anything it posted to the
        // main looper.
        activity.findViewById(id).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <F extends Fragment> F fragment(FragmentActivity host, Class<F> cls) {
        // Searches only the activity's own fragment manager, not child fragments, and returns the
        // first instance of the type, or null.
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        return null;
    }
}
