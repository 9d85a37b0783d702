/*
 * Drives the login, registration and agreement screens through Robolectric against a test server.
 * Each test starts an activity, fills fields with type, presses a view, then waits on the main
 * looper until a toast, a started activity or a view state appears. A successful login is checked
 * through the stored preferences and the token OkGo adds to later requests. A refusal is checked
 * through its toast, no started activity and an unset token. sentCode, type and text are
 * package-visible so UserInfoTest can reuse them for email binding.
 */
package com.peltanix.time.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.peltanix.time.R;
import com.peltanix.time.ServerTestBase;
import com.peltanix.time.app.App;
import com.peltanix.time.ui.main.MainActivity;
import com.peltanix.time.ui.mine.VipCenterActivity;
import com.peltanix.time.ui.register.AgreementActivity;
import com.peltanix.time.ui.register.LoginActivity;
import com.peltanix.time.ui.register.RegisterActivity;
import com.peltanix.time.utils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** 启动页、注册、登录（密码 / 验证码）、协议、"999" 强制重新登录 */
public class LoginTest extends ServerTestBase {

    /** 点"获取验证码"，从桩服务器打印到标准输出的那行里取出验证码（等到按钮开始倒计时）。 */
    static String sentCode(View send) throws Exception {
        // System.out is replaced only around the click and the wait, so the captured output is
        // limited to what is printed while the send request runs; the finally block puts the real
        // stream back even if waitFor throws.
        PrintStream old = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true, "UTF-8"));
        try {
            send.performClick();
            // The button turning disabled is taken as the sign that the request was answered and
            // the countdown began, so the code line is already in the buffer when it is read
            // below.
            waitFor(() -> !send.isEnabled());
        } finally {
            System.setOut(old);
        }
        // Only the first match is used: exactly six digits right after the marker text, so output
        // containing "的验证码：482913" yields "482913". Decoding as UTF-8 matches the encoding given
        // to the PrintStream, which the Chinese marker needs.
        Matcher m = Pattern.compile("的验证码：(\\d{6})").matcher(buf.toString("UTF-8"));
        assertTrue("没有打印验证码", m.find());
        return m.group(1);
    }

    /**
     * Replaces the field's whole text; the cast throws if id names a view that is not an EditText,
     * and a missing id gives a null view and so a NullPointerException.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Reads any TextView, including EditText and Button subclasses, as a plain String for
     * comparison.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The "?" default tells a key that was never written apart from one cleared to an empty
     * string, which loginRefusals and expiredSessionForcesLogin both depend on.
     */
    private static String sp(String key) {
        return SPUtils.getValue(RuntimeEnvironment.getApplication(), key, "?");
    }

    /**
     * Clicks, then blocks until the latest toast text equals expected; the refusal tests chain
     * these calls to check each message in order.
     */
    private void toast(Activity a, int id, String expected) {
        click(a, id);
        waitFor(() -> expected.equals(lastToast()));
    }

    /**
     * The wait only peeks at the started intent so it stays queued, and nextStarted then takes it
     * and hands it back for the caller to check the target class.
     */
    private Intent loggedIn(Activity login) {
        click(login, R.id.tv_login);
        waitFor(() -> Shadows.shadowOf(login).peekNextStartedActivity() != null);
        return nextStarted(login);
    }

    @Test
    public void splashGoesToLogin() {
        // The splash screen is a different class also named LoginActivity, in the ui.main package,
        // hence the fully qualified name.
        Activity splash = start(com.peltanix.time.ui.main.LoginActivity.class);
        assertNull(nextStarted(splash));
        // Nothing is launched right after start; advancing the main looper's clock by 3 seconds
        // runs the delayed jump to the register-package LoginActivity.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(LoginActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void loginByPassword() {
        // The demo account: phone 13800000000 with password 123456 becomes user id 1 with vipType
        // 0.
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_phone, "13800000000");
        type(login, R.id.et_password, "123456");
        assertEquals(MainActivity.class.getName(), loggedIn(login).getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals("1", sp("userid"));
        assertEquals("demo-token", sp("token"));
        assertEquals("演示用户", sp("userName"));
        assertTrue(sp("userpicture").endsWith("/img/avatar1.png"));
        // vipType is stored as an int, so it is read with an int default of -1 rather than through
        // the string helper sp.
        assertEquals(0, SPUtils.getValue(login, "vipType", -1));
        // initOkGo() 重新执行：之后的请求都带上新会话
        assertEquals("demo-token", OkGo.getInstance().getCommonParams().urlParamsMap.get("token"));
        // Every captured log message is scanned so the password text 123456 must not appear in Log
        // output at any point during login.
        for (ShadowLog.LogItem log : ShadowLog.getLogs()) {
            assertFalse("密码进了日志：" + log.msg, log.msg.contains("123456"));
        }
    }

    @Test
    public void loginBySmsCode() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        // Switching to code login hides the password field, shows the code row, and relabels the
        // switch to offer password login again.
        click(login, R.id.tv_switch);
        assertEquals(View.GONE, login.findViewById(R.id.et_password).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_code).getVisibility());
        assertEquals("密码登录", text(login, R.id.tv_switch));
        type(login, R.id.et_phone, "13800000001");
        String code = sentCode(login.findViewById(R.id.tv_send_code));
        // The countdown label starts at 60 seconds; idling the looper for 61 seconds lets it run
        // out, after which the button shows the retry label and is enabled again.
        assertEquals("(60s)", text(login, R.id.tv_send_code));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取", text(login, R.id.tv_send_code));
        assertTrue(login.findViewById(R.id.tv_send_code).isEnabled());
        type(login, R.id.et_code, code);
        assertEquals(MainActivity.class.getName(), loggedIn(login).getComponent().getClassName());
        // The second account, 13800000001, is user 2 with vipType 3, unlike the demo account.
        assertEquals("2", sp("userid"));
        assertEquals("user2-token", sp("token"));
        assertEquals(3, SPUtils.getValue(login, "vipType", -1));
    }

    @Test
    public void loginRefusals() throws Exception {
        // Each step changes one input and expects one message: empty fields, a wrong password for
        // a known phone, then an unknown phone.
        LoginActivity login = start(LoginActivity.class);
        toast(login, R.id.tv_login, "请输入手机号和密码");
        type(login, R.id.et_phone, "13800000000");
        type(login, R.id.et_password, "654321");
        toast(login, R.id.tv_login, "密码错误");
        type(login, R.id.et_phone, "13912345678");
        toast(login, R.id.tv_login, "该手机号未注册");
        // 验证码登录：手机号不对时不倒计时；验证码错时显示服务器的话
        click(login, R.id.tv_switch);
        // A three-digit phone is refused before any request, so no countdown starts and the send
        // button stays enabled.
        type(login, R.id.et_phone, "123");
        toast(login, R.id.tv_send_code, "请输入正确的手机号");
        assertTrue(login.findViewById(R.id.tv_send_code).isEnabled());
        type(login, R.id.et_phone, "13800000000");
        type(login, R.id.et_code, "000000");
        toast(login, R.id.tv_login, "验证码错误");
        // After every refusal nothing was launched and no token was stored, so sp falls back to
        // its "?" default.
        assertNull(nextStarted(login));
        assertEquals("?", sp("token"));
    }

    @Test
    public void registerThenLogin() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_register);
        Intent next = nextStarted(login);
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        // Starting the register screen from the captured intent passes it whatever extras the
        // login screen put there.
        RegisterActivity reg = start(RegisterActivity.class, next);
        type(reg, R.id.et_phone, "13900000009");
        type(reg, R.id.et_code, sentCode(reg.findViewById(R.id.tv_send_code)));
        type(reg, R.id.et_password, "abcdef");
        ((CheckBox) reg.findViewById(R.id.cb_agree)).setChecked(true);
        toast(reg, R.id.tv_register, "注册成功，请登录");
        assertTrue(reg.isFinishing());
        // 回到登录页，用新账号登录
        type(login, R.id.et_phone, "13900000009");
        type(login, R.id.et_password, "abcdef");
        assertEquals(MainActivity.class.getName(), loggedIn(login).getComponent().getClassName());
        // The expected default name ends in 0009, the last four digits of the phone 13900000009.
        assertEquals("用户0009", sp("userName"));
    }

    @Test
    public void registerRefusals() throws Exception {
        // Each toast isolates one rule, in order: missing fields, unticked agreement, wrong code,
        // short password, then a phone already taken.
        RegisterActivity reg = start(RegisterActivity.class);
        toast(reg, R.id.tv_register, "请填写手机号、验证码和密码");
        type(reg, R.id.et_phone, "13900000009");
        String code = sentCode(reg.findViewById(R.id.tv_send_code));
        type(reg, R.id.et_password, "abcdef");
        // Picks a six-digit code that always differs from the real one: 111111 if the real code is
        // 000000, otherwise 000000.
        type(reg, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        // The agreement message comes before the wrong-code message, so the checkbox is checked
        // before the code is verified.
        toast(reg, R.id.tv_register, "请阅读并同意用户协议");
        ((CheckBox) reg.findViewById(R.id.cb_agree)).setChecked(true);
        toast(reg, R.id.tv_register, "验证码错误");
        type(reg, R.id.et_code, code);
        // With the right code back in place, the three-character "abc" fails the six-character
        // minimum.
        type(reg, R.id.et_password, "abc");
        toast(reg, R.id.tv_register, "密码不能少于6位");
        // 13800000000 is the demo account, so an otherwise valid form is refused as already
        // registered.
        type(reg, R.id.et_phone, "13800000000");
        type(reg, R.id.et_password, "abcdef");
        toast(reg, R.id.tv_register, "该手机号已注册");
        // No refusal finishes the register screen.
        assertFalse(reg.isFinishing());
    }

    @Test
    public void agreements() {
        // 注册页的《用户协议》
        RegisterActivity reg = start(RegisterActivity.class);
        // One AgreementActivity shows both texts; the title is checked at once, while the content
        // is waited for because it appears only after loading.
        click(reg, R.id.tv_agreement);
        Intent next = nextStarted(reg);
        assertEquals(AgreementActivity.class.getName(), next.getComponent().getClassName());
        AgreementActivity user = start(AgreementActivity.class, next);
        assertEquals("用户协议", text(user, R.id.tv_title));
        waitFor(() -> text(user, R.id.tv_content).contains("欢迎使用本应用"));
        // 会员中心的会员协议
        loginAsDemo();
        VipCenterActivity vip = start(VipCenterActivity.class);
        click(vip, R.id.tv_agreement);
        AgreementActivity vipAgreement = start(AgreementActivity.class, nextStarted(vip));
        assertEquals("会员协议", text(vipAgreement, R.id.tv_title));
        waitFor(() -> text(vipAgreement, R.id.tv_content).contains("会员在有效期内"));
    }

    @Test
    public void expiredSessionForcesLogin() {
        // A stale session is stored and initOkGo runs again, so MainActivity's requests carry
        // "stale-token"; the server's "999" answer must then clear the session and send the user
        // to login.
        SPUtils.putValue(RuntimeEnvironment.getApplication(), "userid", "1");
        SPUtils.putValue(RuntimeEnvironment.getApplication(), "token", "stale-token");
        App.instance().initOkGo();
        MainActivity main = start(MainActivity.class);
        waitFor(() -> Shadows.shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertEquals("登录已过期，请重新登录", lastToast());
        // The session values are reset to empty strings rather than removed, since sp would
        // otherwise return "?".
        assertEquals("", sp("userid"));
        assertEquals("", sp("token"));
        assertEquals("", OkGo.getInstance().getCommonParams().urlParamsMap.get("token"));
    }
}
