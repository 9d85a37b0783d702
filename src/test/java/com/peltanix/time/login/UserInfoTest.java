/*
 * Exercises the profile screen reached from the Mine tab: nickname editing, email binding with a
 * code sent by the server, and an avatar uploaded from a local file. emailDialog opens the bind
 * dialog and types the address, sentCode from LoginTest triggers sending and reads the code, and
 * bind submits it. The avatar upload is checked by downloading the saved URL and comparing bytes.
 * Refusals check that a blank nickname, a malformed address and a wrong code each give a toast,
 * leave the screen open and keep the email unbound.
 */
package com.peltanix.time.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.peltanix.time.R;
import com.peltanix.time.ServerTestBase;
import com.peltanix.time.ui.main.MainActivity;
import com.peltanix.time.ui.mine.MineFragment;
import com.peltanix.time.ui.setting.UserInfoActivity;
import com.peltanix.time.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;

import static com.peltanix.time.login.LoginTest.sentCode;
import static com.peltanix.time.login.LoginTest.text;
import static com.peltanix.time.login.LoginTest.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 个人资料：昵称、头像（OSS 上传）、绑定邮箱 */
public class UserInfoTest extends ServerTestBase {

    /**
     * The dialog is taken as ShadowDialog's latest one, so it must be the dialog this click just
     * showed; only the address is filled.
     */
    private Dialog emailDialog(UserInfoActivity info, String email) {
        click(info, R.id.ll_bound_email);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_email)).setText(email);
        return d;
    }

    /**
     * Casting to the support AlertDialog gives access to its positive button, whose click submits
     * the address and code typed in the dialog.
     */
    private void bind(Dialog d, String code) {
        ((EditText) d.findViewById(R.id.et_code)).setText(code);
        ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void editProfile() throws Exception {
        loginAsDemo();
        // The controller is kept in c so this same MainActivity can later be paused and resumed to
        // refresh the Mine tab.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        click(main, R.id.rb_mine);
        MineFragment mine = fragment(main, MineFragment.class);
        TextView name = mine.getView().findViewById(R.id.tv_nackname);
        waitFor(() -> "演示用户".equals(name.getText().toString()));
        click(mine.getView(), R.id.iv_avatar);
        Intent next = nextStarted(main);
        assertEquals(UserInfoActivity.class.getName(), next.getComponent().getClassName());

        UserInfoActivity info = start(UserInfoActivity.class, next);
        EditText nick = info.findViewById(R.id.et_nickname);
        // The nickname field is filled after a load, so the test waits for the demo name before
        // editing.
        waitFor(() -> "演示用户".equals(nick.getText().toString()));
        assertEquals("未绑定", text(info, R.id.tv_eamil));

        // 绑定邮箱
        Dialog d = emailDialog(info, "demo@example.com");
        String code = sentCode(d.findViewById(R.id.tv_send_code));
        bind(d, code);
        waitFor(() -> "绑定成功".equals(lastToast()));
        assertEquals("demo@example.com", text(info, R.id.tv_eamil));

        // 换头像：图片选择器返回一张本地图片，经 OSS 上传
        click(info, R.id.iv_avatar);
        // The avatar click starts an image picker for result; the test answers it with RESULT_OK
        // and a file URI pointing at a small file that begins with the PNG signature.
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(info).getNextStartedActivityForResult();
        File png = File.createTempFile("avatar", ".png");
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        Files.write(png.toPath(), bytes);
        Shadows.shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // 上传完成前页面上只有头像图变化，这里读它记下的地址来等待
        Field picture = UserInfoActivity.class.getDeclaredField("picture");
        // setAccessible lets the test read the field whatever its access modifier; waitFor polls
        // it until the stored address contains "/upload/".
        picture.setAccessible(true);
        waitFor(() -> ((String) picture.get(info)).contains("/upload/"));

        type(info, R.id.et_nickname, "小时光");
        click(info, R.id.tv_save);
        waitFor(() -> "保存成功".equals(lastToast()));
        assertTrue(info.isFinishing());
        assertEquals("小时光", SPUtils.getValue(info, "userName", ""));
        // The saved picture URL must end in .png and serve exactly the bytes written, showing the
        // file was uploaded unchanged.
        String url = SPUtils.getValue(info, "userpicture", "");
        assertTrue(url, url.endsWith(".png"));
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }

        // 回到"我的"，显示服务器上的新昵称
        c.pause().resume();
        waitFor(() -> "小时光".equals(name.getText().toString()));
    }

    @Test
    public void profileRefusals() throws Exception {
        loginAsDemo();
        UserInfoActivity info = start(UserInfoActivity.class);
        waitFor(() -> text(info, R.id.et_nickname).equals("演示用户"));
        // A nickname of a single space is refused as empty, and the toast is checked without
        // waiting, so the refusal is shown at once.
        type(info, R.id.et_nickname, " ");
        click(info, R.id.tv_save);
        assertEquals("请输入昵称", lastToast());

        Dialog d = emailDialog(info, "not-an-email");
        // The click goes through the dialog's decor view because the send button lives in the
        // dialog's window, not the activity's.
        click(d.getWindow().getDecorView(), R.id.tv_send_code);
        waitFor(() -> "邮箱格式不正确".equals(lastToast()));
        // A malformed address is refused before sending, so no countdown starts and the button
        // stays enabled.
        assertTrue(d.findViewById(R.id.tv_send_code).isEnabled());
        ((EditText) d.findViewById(R.id.et_email)).setText("demo@example.com");
        String code = sentCode(d.findViewById(R.id.tv_send_code));
        // Submits a code that is always wrong: 111111 if the real one is 000000, otherwise 000000.
        bind(d, code.equals("000000") ? "111111" : "000000");
        waitFor(() -> "验证码错误".equals(lastToast()));
        assertEquals("未绑定", text(info, R.id.tv_eamil));
        assertFalse(info.isFinishing());
    }
}
