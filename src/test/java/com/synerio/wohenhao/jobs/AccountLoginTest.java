/*
 * Drives the login screen as a user would against the stub server: phone and password logins, the
 * screen's own checks on its fields, the WeChat and QQ buttons, a platform profile handed straight
 * to the screen's auth listener, the back key, and logging out from settings. Each test either
 * starts from the launcher through home() or builds LoginActivity directly. Tests wait on a toast
 * or on the screen finishing wherever the server must answer, because its answers arrive later on
 * the main looper.
 */
package com.synerio.wohenhao.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.synerio.wohenhao.AppTestCase;
import com.synerio.wohenhao.MainActivity;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.login.LoginActivity;
import com.synerio.wohenhao.activity.me.SettingActivity;
import com.synerio.wohenhao.model.UserResult;
import com.synerio.wohenhao.util.UserSession;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Log in with phone and password, with WeChat or QQ; log out. */
public class AccountLoginTest extends AppTestCase {

    /** Taps the last view showing this text (an action sheet is laid over the screen's own views). */
    static void tapTopmost(Activity activity, String text) {
        // Unlike AppTestCase.withText, this search ignores visibility and gathers every match in
        // depth-first order. The last match is taken as the sheet's, and it is clicked directly
        // rather than through a clickable parent; idleFor(0) then runs what the click posted.
        List<View> found = new java.util.ArrayList<>();
        collect(activity.getWindow().getDecorView(), text, found);
        assertFalse("nothing shows " + text, found.isEmpty());
        found.get(found.size() - 1).performClick();
        idleFor(0);
    }

    private static void collect(View view, String text, List<View> found) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            found.add(view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }

    /**
     * Only fills both fields and taps the button; callers wait for the toast or the finish that
     * the server's answer brings.
     */
    static void logIn(LoginActivity login, String phone, String password) {
        type(login, R.id.login_username, phone);
        type(login, R.id.login_password, password);
        tap(login, R.id.login_gologin);
    }

    @Test
    public void logInWithPhoneAndPassword() {
        UserResult user = newUser("小林");
        MainActivity main = home();
        LoginActivity login = next(LoginActivity.class);
        tap(login, R.id.login_gologin);
        assertEquals("请输入手机号", toast());

        logIn(login, user.getPhone(), "wrong-1");
        // The refusal comes from the server, so the test waits for its toast instead of asserting
        // at once.
        waitUntil("the server's refusal", () -> "密码错误".equals(toast()));
        assertFalse(login.isFinishing());

        logIn(login, user.getPhone(), PASSWORD);
        waitUntil("the login", login::isFinishing);
        assertEquals("登录成功!", toast());
        assertEquals(user.getUid(), UserSession.getUid(login));

        // This user registered with a phone, so 我的 shows the name but no row for binding one.
        tap(main, R.id.btn_me);
        waitUntil("the user on 我的", () -> texts(main).contains("小林") && texts(main).contains("我的帖子"));
        assertFalse(texts(main).contains("绑定手机号"));
    }

    @Test
    public void aFieldClearedAfterARefusalIsAskedForAndNoStaleLoginIsSent() throws InterruptedException {
        UserResult user = newUser("小周");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        logIn(login, user.getPhone(), "wrong-2");
        waitUntil("the server's refusal", () -> "密码错误".equals(toast()));
        // Counts the toasts so far, so the check below can prove that exactly one more, the
        // screen's own, appears.
        int shown = ShadowToast.shownToastCount();
        logIn(login, user.getPhone(), " ");
        // Real time lets any request this tap might have sent come back, and idleFor then delivers
        // its answer; the count shows that nothing but 请输入密码 was shown.
        Thread.sleep(500);
        idleFor(100);
        assertEquals("请输入密码", toast());
        assertEquals(shown + 1, ShadowToast.shownToastCount());
    }

    @Test
    public void weChatAndQqLoginFailHereAndTheLoginScreenStays() {
        home();
        LoginActivity login = next(LoginActivity.class);
        tap(login, "微信登录");
        // Both buttons end in a failure toast: WeChat's begins with Authorize fail and 授权失败 is
        // shown as well, while the screen stays and no session is stored.
        waitUntil("WeChat's failure", () -> toast().startsWith("Authorize fail"));
        assertTrue(ShadowToast.showedToast("授权失败"));
        tap(login, "QQ登录");
        waitUntil("QQ's failure", () -> toast().contains("QQ"));
        assertFalse(login.isFinishing());
        assertFalse(UserSession.isLoggedIn(login));
    }

    @Test
    public void platformProfileLogsInThroughTheServerOnceAuthorised() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The private authListener is reached by reflection and called as if QQ had authorised,
        // with a uid made fresh for each run, a name and a gender.
        Field field = LoginActivity.class.getDeclaredField("authListener");
        field.setAccessible(true);
        Map<String, String> profile = new HashMap<>();
        profile.put("uid", "qq-" + System.nanoTime());
        profile.put("name", "阿梅");
        profile.put("gender", "女");
        ((UMAuthListener) field.get(login)).onComplete(SHARE_MEDIA.QQ, 2, profile);
        waitUntil("the login", login::isFinishing);
        UserResult user = UserSession.getUserResult(login);
        assertEquals("阿梅", user.getUsername());
        // The profile's 女 is expected back as gender 1, and an account made from a platform login
        // has an empty phone.
        assertEquals("1", user.getGender());
        assertEquals("", user.getPhone());
    }

    @Test
    public void mandatoryLoginIgnoresBackWhileAnOptionalOneCanBeLeft() {
        // The extra main marks a login that must be finished, so back is ignored; without it back
        // finishes the screen, and so does the cancel button.
        Intent mandatory = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("main", "main");
        LoginActivity forced = Robolectric.buildActivity(LoginActivity.class, mandatory).setup().get();
        forced.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        forced.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(forced.isFinishing());

        LoginActivity optional = Robolectric.buildActivity(LoginActivity.class).setup().get();
        optional.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        optional.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(optional.isFinishing());
        LoginActivity cancelled = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(cancelled, R.id.btn_login_cancel);
        assertTrue(cancelled.isFinishing());
    }

    @Test
    public void logOutFromSettings() {
        loggedIn("老周");
        tapRow(openMe(home()), "设置");
        SettingActivity settings = next(SettingActivity.class);

        // Logging out first asks through an action sheet: 取消 keeps the session, while 退出登录 clears
        // it, closes settings and opens a login whose cancel button is GONE.
        tap(settings, R.id.btn_unLogin);
        tapTopmost(settings, "取消");
        assertTrue(UserSession.isLoggedIn(settings));

        tap(settings, R.id.btn_unLogin);
        tapTopmost(settings, "退出登录");
        assertTrue(settings.isFinishing());
        assertFalse(UserSession.isLoggedIn(settings));
        LoginActivity login = next(LoginActivity.class);
        assertEquals(View.GONE, login.findViewById(R.id.btn_login_cancel).getVisibility());
    }
}
