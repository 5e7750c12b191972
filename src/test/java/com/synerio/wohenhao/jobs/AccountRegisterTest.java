/*
 * Drives registration, password reset and phone binding through the app's screens against the stub
 * server. The SMS codes those screens need are read as a person would read them, from the lines
 * the in-process server prints: readServerConsole copies everything written to System.out into a
 * buffer before any test runs, and smsCode searches it. Shared helpers walk login,
 * RegisterActivity, VerifyActivity and UserRegisterActivity in that order. Tests wait on toasts or
 * finishing screens wherever the server must answer, and assert at once where the screen checks
 * its input itself.
 */
package com.synerio.wohenhao.jobs;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.synerio.wohenhao.AppTestCase;
import com.synerio.wohenhao.MainActivity;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.login.BandPhoneActivity;
import com.synerio.wohenhao.activity.login.LoginActivity;
import com.synerio.wohenhao.activity.login.RegisterActivity;
import com.synerio.wohenhao.activity.login.UserRegisterActivity;
import com.synerio.wohenhao.activity.login.VerifyActivity;
import com.synerio.wohenhao.model.UserResult;
import com.synerio.wohenhao.util.UserSession;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Register, reset a forgotten password, bind a phone number. */
public class AccountRegisterTest extends AppTestCase {

    /**
     * Holds every byte printed since the class started; it is never cleared, so it keeps the lines
     * of all tests in the class.
     */
    private static final ByteArrayOutputStream console = new ByteArrayOutputStream();

    /** Keeps a copy of the server's console, where it prints each SMS code it sends. */
    @BeforeClass
    public static void readServerConsole() {
        // The original stream is kept so output still reaches the console, and each byte goes to
        // both. The buffer is locked because the server may print from other threads while the
        // test thread reads it; autoflush is on.
        final PrintStream out = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
                synchronized (console) {
                    console.write(b);
                }
            }
        }, true));
    }

    /** The last SMS code the server printed for this phone, as a person reads it from the console. */
    private static String smsCode(String phone) {
        String text;
        synchronized (console) {
            text = new String(console.toByteArray(), StandardCharsets.UTF_8);
        }
        // Matches lines of the form SMS code for <phone> (<word>): <digits> and keeps the last one
        // found, so a resent code replaces the earlier one; gives null if the phone has none.
        Matcher m = Pattern.compile("SMS code for " + phone + " \\(\\w+\\): (\\d+)").matcher(text);
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }

    private static String newPhone() {
        // A phone from 13700000000 to 13799999998, taken from the clock in microseconds: nanoTime
        // 123456789000 gives 123456789 % 99999999 = 23456790, so 13723456790.
        return String.valueOf(13700000000L + (System.nanoTime() / 1000) % 99999999L);
    }

    /** Login → 注册/忘记密码 → phone → the code screen. */
    private static VerifyActivity askForCode(LoginActivity login, int link, String phone) {
        // link is the login screen's id for 注册 or 忘记密码; both open RegisterActivity, and
        // VerifyActivity starts only once the server has answered for the phone, hence
        // nextOnceStarted.
        tap(login, link);
        RegisterActivity register = next(RegisterActivity.class);
        type(register, R.id.edt_register_phone, phone);
        tap(register, R.id.register_next);
        return nextOnceStarted(VerifyActivity.class);
    }

    private static UserRegisterActivity enterCode(VerifyActivity verify, String code) {
        type(verify, R.id.edt_verify_phone, code);
        tap(verify, R.id.verify_next);
        // UserRegisterActivity starts as soon as the tap is handled, without waiting on the
        // server; a wrong code is refused only once the profile is sent.
        return next(UserRegisterActivity.class);
    }

    private static LoginActivity loginAtStart() {
        home();
        return next(LoginActivity.class);
    }

    @Test
    public void registerWithAnSmsCode() {
        UserResult taken = newUser("先来者");
        String phone = newPhone();
        LoginActivity login = loginAtStart();
        tap(login, R.id.login_goRegister);
        RegisterActivity register = next(RegisterActivity.class);
        // An empty phone is refused by the screen, an already registered one by the server.
        tap(register, R.id.register_next);
        assertEquals("请输入手机号", toast());
        type(register, R.id.edt_register_phone, taken.getPhone());
        tap(register, R.id.register_next);
        waitUntil("the server's refusal", () -> "该手机号已注册".equals(toast()));

        type(register, R.id.edt_register_phone, phone);
        tap(register, R.id.register_next);
        VerifyActivity verify = nextOnceStarted(VerifyActivity.class);
        // An empty code is refused before the profile screen opens.
        tap(verify, R.id.verify_next);
        assertEquals("验证码不能为空！", toast());
        UserRegisterActivity profile = enterCode(verify, smsCode(phone));
        type(profile, R.id.register_username, "新朋友");
        type(profile, R.id.register_password, "pass-5");
        tap(profile, R.id.btn_register);

        waitUntil("the registration", profile::isFinishing);
        // A successful registration closes every screen back through login, and a direct login
        // call with the new password shows the account exists on the server.
        assertTrue(verify.isFinishing() && register.isFinishing() && login.isFinishing());
        assertEquals("新朋友", UserSession.getUsername(profile));
        JsonObject again = api("login", "phone", phone, "passwd", "pass-5");
        assertEquals("新朋友", again.getAsJsonObject("result").get("username").getAsString());
    }

    @Test
    public void aWrongCodeOrAMissingNicknameIsRefusedAndTheCodeStaysGood() {
        String phone = newPhone();
        LoginActivity login = loginAtStart();
        VerifyActivity verify = askForCode(login, R.id.login_goRegister, phone);
        String code = smsCode(phone);

        // XOR with 1 flips the lowest bit, so the code always differs: 123456 becomes 123457.
        UserRegisterActivity wrong = enterCode(verify, String.valueOf(Integer.parseInt(code) ^ 1));
        type(wrong, R.id.register_username, "错码");
        type(wrong, R.id.register_password, "pass-6");
        tap(wrong, R.id.btn_register);
        waitUntil("the server's refusal", () -> "验证码错误".equals(toast()));
        assertFalse(wrong.isFinishing());

        // The same code screen is used again with the right code, so the refused attempt must not
        // have used the code up.
        UserRegisterActivity right = enterCode(verify, code);
        tap(right, R.id.btn_register);
        assertEquals("用户名和密码不能为空", toast());
        type(right, R.id.register_password, "pass-6");
        int shown = ShadowToast.shownToastCount();
        // This toast's text equals the earlier one's, so only the count proves a new toast came
        // after this tap.
        tap(right, R.id.btn_register);
        waitUntil("the server's refusal", () -> ShadowToast.shownToastCount() > shown);
        assertEquals("用户名和密码不能为空", toast());
        assertFalse(right.isFinishing());
        type(right, R.id.register_username, "改好了");
        tap(right, R.id.btn_register);
        waitUntil("the registration", right::isFinishing);
    }

    @Test
    public void resetAForgottenPassword() {
        UserResult user = newUser("阿芳");
        LoginActivity login = loginAtStart();
        // Through 忘记密码 the code screen is titled 重置密码, and the next screen hides the nickname row
        // and asks for a password only.
        VerifyActivity verify = askForCode(login, R.id.txt_forgetPassword, user.getPhone());
        assertEquals("发送成功！", toast());
        assertTrue(texts(verify).contains("重置密码"));
        UserRegisterActivity reset = enterCode(verify, smsCode(user.getPhone()));
        assertEquals(View.GONE, reset.findViewById(R.id.ll_nikeName).getVisibility());
        tap(reset, R.id.btn_register);
        assertEquals("密码不能为空", toast());
        type(reset, R.id.register_password, "new-pass-6");
        tap(reset, R.id.btn_register);
        waitUntil("the reset", () -> "密码修改成功".equals(toast()));
        // A reset closes the code and password screens but returns to the same login, where the
        // old password must now fail and the new one must log in.
        assertTrue(reset.isFinishing() && verify.isFinishing());
        assertFalse(login.isFinishing());

        AccountLoginTest.logIn(login, user.getPhone(), PASSWORD);
        waitUntil("the old password refused", () -> "密码错误".equals(toast()));
        // logIn left the phone typed, so only the password is replaced.
        type(login, R.id.login_password, "new-pass-6");
        tap(login, R.id.login_gologin);
        waitUntil("the login", login::isFinishing);
        assertEquals(user.getUid(), UserSession.getUid(login));
    }

    @Test
    public void bindAPhoneNumber() {
        // authLogin creates a platform user without a phone; storing it as the session makes 我的
        // offer 绑定手机号.
        JsonObject made = api("authLogin", "openid", "wx-" + System.nanoTime(), "platform", "weixin", "nickname", "阿强");
        UserResult user = new Gson().fromJson(made.get("result"), UserResult.class);
        UserSession.saveUserResult(RuntimeEnvironment.getApplication(), user);
        String phone = newPhone();
        MainActivity main = openMe(home());
        tapRow(main, "绑定手机号");
        BandPhoneActivity bind = next(BandPhoneActivity.class);
        // With every field empty the binding is refused by the screen.
        tap(bind, R.id.btn_register_bind);
        assertEquals("信息不能为空", toast());

        type(bind, R.id.register_phone_bind, phone);
        tap(bind, R.id.get_verify_bind);
        waitUntil("the code sent", () -> "发送成功！".equals(toast()));
        type(bind, R.id.verify_phone_bind, smsCode(phone));
        type(bind, R.id.register_password_bind, "bind-7");
        tap(bind, R.id.btn_register_bind);
        waitUntil("the binding", bind::isFinishing);
        assertEquals("手机号绑定成功", toast());
        assertEquals(phone, UserSession.getPhone(bind));
        // Once bound, the session holds the phone, 我的 drops the row, and the server's profile
        // shows the phone too.
        waitUntil("the menu without the row", () -> !texts(main).contains("绑定手机号"));
        assertEquals(phone, api("getProfile", "uid", user.getUid()).getAsJsonObject("result").get("phone").getAsString());
    }

    @Test
    public void resendingTheCodeCountsDownAndTheNewCodeRegisters() {
        String phone = newPhone();
        VerifyActivity verify = askForCode(loginAtStart(), R.id.login_goRegister, phone);
        String first = smsCode(phone);
        // Asking again disables the link at once; the wait ends when the countdown label shows and
        // the console holds a code different from the first.
        tap(verify, R.id.txt_no_verify);
        assertFalse(verify.findViewById(R.id.txt_no_verify).isEnabled());
        waitUntil("the countdown and a new code", () -> texts(verify).contains("60秒后重新发送") && !first.equals(smsCode(phone)));
        UserRegisterActivity profile = enterCode(verify, smsCode(phone));
        type(profile, R.id.register_username, "重发者");
        type(profile, R.id.register_password, "pass-8");
        tap(profile, R.id.btn_register);
        waitUntil("the registration", profile::isFinishing);
    }

    @Test
    public void bindingIsRefusedForATakenPhoneOrAWrongCode() {
        JsonObject made = api("authLogin", "openid", "qq-" + System.nanoTime(), "platform", "qq", "nickname", "阿亮");
        UserSession.saveUserResult(RuntimeEnvironment.getApplication(), new Gson().fromJson(made.get("result"), UserResult.class));
        BandPhoneActivity bind = Robolectric.buildActivity(BandPhoneActivity.class).setup().get();
        // A phone already registered by another user is refused when the code is requested, and a
        // wrong code when binding; the session's phone stays empty.
        type(bind, R.id.register_phone_bind, newUser("已绑定").getPhone());
        tap(bind, R.id.get_verify_bind);
        waitUntil("the server's refusal", () -> "该手机号已注册".equals(toast()));

        String phone = newPhone();
        type(bind, R.id.register_phone_bind, phone);
        tap(bind, R.id.get_verify_bind);
        waitUntil("the code sent", () -> "发送成功！".equals(toast()));
        type(bind, R.id.verify_phone_bind, String.valueOf(Integer.parseInt(smsCode(phone)) ^ 1));
        type(bind, R.id.register_password_bind, "bind-9");
        tap(bind, R.id.btn_register_bind);
        waitUntil("the server's refusal", () -> "验证码错误".equals(toast()));
        assertFalse(bind.isFinishing());
        assertEquals("", UserSession.getPhone(bind));
    }

    @Test
    public void aPhoneWithSpacesIsRefusedWithAMessage() {
        LoginActivity login = loginAtStart();
        tap(login, R.id.login_goRegister);
        RegisterActivity register = next(RegisterActivity.class);
        // The screen refuses a phone with spaces itself, so the toast is checked without waiting.
        type(register, R.id.edt_register_phone, "137 0000 0001");
        tap(register, R.id.register_next);
        assertEquals("请输入正确的手机号", toast());
        assertFalse(register.isFinishing());
    }

    @Test
    public void bindingAPhoneWithSpacesIsRefusedWithAMessage() {
        loggedIn("阿东");
        BandPhoneActivity bind = Robolectric.buildActivity(BandPhoneActivity.class).setup().get();
        // Both the code request and the binding refuse the spaced phone on the screen, each with
        // its own message.
        type(bind, R.id.register_phone_bind, "137 0000 0002");
        tap(bind, R.id.get_verify_bind);
        assertEquals("请输入正确的手机号", toast());
        type(bind, R.id.verify_phone_bind, "123456");
        type(bind, R.id.register_password_bind, "bind-10");
        tap(bind, R.id.btn_register_bind);
        assertEquals("请输入正确的手机号和验证码", toast());
        assertFalse(bind.isFinishing());
    }
}
