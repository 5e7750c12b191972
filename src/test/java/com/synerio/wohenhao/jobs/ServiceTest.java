/*
 * Checks the rows of the 我 tab: the service centre and organisations web pages, the invite row,
 * the user agreement, the new-item badges, and the back and close buttons of the web page. Each
 * page is identified by the URL its WebView last loaded, read through Robolectric's shadow.
 * assertNothingStarted lets queued work run and then expects no new intent. The badge test logs in
 * as a WeChat user, which adds a 绑定手机号 row. It reopens home to check that the dots are remembered
 * once the organisations page has been opened.
 */
package com.synerio.wohenhao.jobs;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.synerio.wohenhao.AppTestCase;
import com.synerio.wohenhao.MainActivity;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.home.LoadingWebActivity;
import com.synerio.wohenhao.activity.me.SettingActivity;
import com.synerio.wohenhao.activity.me.UserAgreementActivity;
import com.synerio.wohenhao.model.UserResult;
import com.synerio.wohenhao.util.UserSession;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import cn.bingoogolapple.badgeview.BGABadgeRelativeLayout;
import cn.bingoogolapple.badgeview.BGABadgeable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The service centre, the patient organisations, invite friends and the user agreement. */
public class ServiceTest extends AppTestCase {

    static String shownUrl(Activity activity, int webViewId) {
        return shadowOf((WebView) activity.findViewById(webViewId)).getLastLoadedUrl();
    }

    private static void assertNothingStarted() {
        // Idles first, so that a start posted after the tap would still be seen.
        idleFor(100);
        assertNull(nextIntent());
    }

    @Test
    public void serviceCentreOrganisationsInviteAndAgreementShowTheirPages() {
        loggedIn("小王");
        MainActivity main = openMe(home());

        tapRow(main, "病友服务中心");
        LoadingWebActivity service = next(LoadingWebActivity.class);
        assertEquals("https://m.example.com/store", shownUrl(service, R.id.progress_web));
        WebView web = service.findViewById(R.id.progress_web);
        // Calls the chrome client's onReceivedTitle directly, as a loaded page would, so the title
        // bar shows "服务中心首页".
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "服务中心首页");
        assertTrue(texts(service).containsAll(Arrays.asList("关闭", "服务中心首页", "分享")));
        // The share stand-in can't reach a share service: the app's listener ignores the error.
        tap(service, "分享");
        assertNothingStarted();
        assertFalse(service.isFinishing());

        // The organisations page is given no share link, so it offers no 分享.
        tapRow(main, "更多病友组织");
        LoadingWebActivity orgs = next(LoadingWebActivity.class);
        assertEquals("https://m.patientapp.example/site/index/app", shownUrl(orgs, R.id.progress_web));
        // withText returns null when no view shows the text, so this proves there is no 分享 button.
        assertNull(withText(orgs.getWindow().getDecorView(), "分享"));

        tapRow(main, "邀请好友");
        assertNothingStarted();

        tapRow(main, "设置");
        tap(next(SettingActivity.class), "用户协议");
        UserAgreementActivity agreement = next(UserAgreementActivity.class);
        assertTrue(texts(agreement).contains("用户协议"));
        assertEquals("https://www.mobile-forum.example/com/about/policy", shownUrl(agreement, R.id.agreement_web));
    }

    @Test
    public void withTheBindPhoneRowTheServiceRowMovesDownAndTheNewDotStaysOnOrganisations() {
        // A WeChat user has no phone, so 绑定手机号 comes in at 2 and the service row at 3.
        UserSession.saveUserResult(RuntimeEnvironment.getApplication(), new Gson().fromJson(
                api("authLogin", "openid", "wx" + System.nanoTime(), "platform", "WEIXIN", "nickname", "微信用户").get("result"),
                UserResult.class));
        MainActivity main = openMe(home());
        ListView list = main.findViewById(R.id.lv_me);
        // 9 rows, counting the added 绑定手机号 row.
        assertEquals(9, list.getCount());
        assertEquals(3, list.getPositionForView(row(main, "病友服务中心")));
        assertTrue(((BGABadgeable) main.findViewById(R.id.btn_me)).isShowBadge());
        assertTrue(badged(row(main, "更多病友组织")));
        assertFalse(badged(row(main, "直播间")));

        tapRow(main, "病友服务中心");
        assertEquals("https://m.example.com/store", shownUrl(next(LoadingWebActivity.class), R.id.progress_web));

        // Once the organisations page has been opened, the next start shows no "new" dots.
        tapRow(main, "更多病友组织");
        next(LoadingWebActivity.class);
        // A fresh MainActivity, so the badges are read again from stored state rather than from
        // the old screen.
        MainActivity again = openMe(home());
        assertFalse(((BGABadgeable) again.findViewById(R.id.btn_me)).isShowBadge());
        assertFalse(badged(row(again, "更多病友组织")));
    }

    private static boolean badged(View row) {
        // The row's badge lives in its btn_me_draft view.
        return ((BGABadgeRelativeLayout) row.findViewById(R.id.btn_me_draft)).isShowBadge();
    }

    @Test
    public void backArrowWalksBackThroughThePageHistoryAndCloseLeavesAtOnce() {
        loggedIn("小李");
        MainActivity main = openMe(home());
        tapRow(main, "更多病友组织");
        LoadingWebActivity orgs = next(LoadingWebActivity.class);
        WebView web = orgs.findViewById(R.id.progress_web);
        // The WebView's history as a page load and a followed link leave it.
        shadowOf(web).pushEntryToHistory(shadowOf(web).getLastLoadedUrl());
        shadowOf(web).pushEntryToHistory("https://m.patientapp.example/site/org/2");

        tap(orgs, R.id.btn_title_left);
        // The first back returns to the index page and keeps the screen open.
        assertEquals("https://m.patientapp.example/site/index/app", web.getUrl());
        assertFalse(orgs.isFinishing());
        tap(orgs, R.id.btn_title_left);
        // With no history left, back finishes the screen.
        assertTrue(orgs.isFinishing());

        tapRow(main, "更多病友组织");
        LoadingWebActivity again = next(LoadingWebActivity.class);
        WebView web2 = again.findViewById(R.id.progress_web);
        shadowOf(web2).pushEntryToHistory(shadowOf(web2).getLastLoadedUrl());
        shadowOf(web2).pushEntryToHistory("https://m.patientapp.example/site/org/3");
        // 关闭 finishes the screen even though it has history to go back through.
        tap(again, "关闭");
        assertTrue(again.isFinishing());
    }
}
