/*
 * Runs the launch flow as one test against the stub server. The starting activity is whatever the
 * manifest names as launcher, and each later screen is built from the intent the previous one
 * started. Looper time is advanced between steps so delayed navigation and network replies take
 * effect. The test asserts that a valid login leads to MainActivity, and shot renders each
 * screen's decor view into a PNG.
 */
package com.peltanix.time;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * 启动程序（README 的启动命令）：起桩服务器，在 Robolectric 里打开清单的 LAUNCHER 页，
 * 到登录页，用演示账号登录进 MainActivity，每到一页在 shots/ 下留一张截图。
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp extends ServerTestBase {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull("清单里没有 LAUNCHER", launch);
        // Class.forName on the launcher's class name starts whatever activity the manifest
        // declares, without naming it in the test.
        Activity splash = start(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        waitFor(() -> ((ImageView) splash.findViewById(R.id.iv_photo)).getDrawable() != null);   // 闪屏图已画上
        shot(splash, "1-splash");

        // Moves the looper clock 3 s forward so delayed work on the splash runs; the next started
        // intent is then taken as the login screen.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = nextStarted(splash);
        Activity login = start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        shot(login, "2-login");

        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000000");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        click(login, R.id.tv_login);
        // The login reply arrives asynchronously and is handled on the main thread, so the test
        // polls for a started activity instead of checking once.
        waitFor(() -> Shadows.shadowOf(login).peekNextStartedActivity() != null);
        next = nextStarted(login);
        assertEquals("com.peltanix.time.ui.main.MainActivity", next.getComponent().getClassName());
        Activity main = start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        // 20 rounds of 100 ms looper time plus 50 ms real sleep give MainActivity's first requests
        // time to be answered and applied before the screenshot.
        for (int i = 0; i < 20; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        shot(main, "3-main");
    }

    private static void shot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The bitmap matches the decor view's laid-out size; with the xxhdpi qualifier (density
        // 3), a 360×640 dp screen is 1080×1920 px.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("shots");
        // mkdirs does nothing when shots/ already exists, and a file with the same name is
        // overwritten.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("截图：shots/" + name + ".png（" + activity.getClass().getName() + "）");
    }
}
