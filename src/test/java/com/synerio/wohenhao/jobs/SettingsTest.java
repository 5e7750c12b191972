/*
 * Drives the settings screen opened from the 我 tab. It covers clearing the cache, the app store
 * intent for rating, the update check, the new-message switch, the channel toast on the tenth
 * title tap, and rating when no app store can take the intent. Toast counts from ShadowToast are
 * compared before and after an action to prove that nothing was shown.
 */
package com.synerio.wohenhao.jobs;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.synerio.wohenhao.AppTestCase;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.me.SettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings — clear cache, rate the app, check for an update, the new-message switches. */
public class SettingsTest extends AppTestCase {

    private static SettingActivity openSettings() {
        loggedIn("小陈");
        tapRow(openMe(home()), "设置");
        return next(SettingActivity.class);
    }

    /** Where the switch draws its knob: on its left when off, on its right when on. */
    private static boolean knobOnTheRight(View toggle) {
        float[] knobX = new float[1];
        // A Canvas subclass records the x of the last circle drawn, which the switch's knob is
        // taken to be. If no circle is drawn, knobX stays 0 and the knob counts as on the left.
        toggle.draw(new Canvas() {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                knobX[0] = cx;
            }
        });
        // For example, with a width of 100 and a knob at x 75, 75 > 50 gives true.
        return knobX[0] > toggle.getWidth() / 2f;
    }

    @Test
    public void settingsClearTheCacheRateTheAppCheckForUpdatesAndFlipSwitches() {
        SettingActivity settings = openSettings();

        tap(settings, "清除缓存");
        assertEquals("清理完毕", toast());

        tap(settings, "给我们评分");
        Intent store = nextIntent();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.synerio.wohenhao", store.getDataString());

        // Bugly's stand-in reaches no update service: no update, so nothing is shown.
        int toasts = ShadowToast.shownToastCount();
        tap(settings, "检查更新");
        idleFor(100);
        // An unchanged count means no toast was shown.
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertNull(nextIntent());

        View toggle = settings.findViewById(R.id.switchBtn_newMsg_tip);
        assertFalse(knobOnTheRight(toggle));
        tap(settings, R.id.switchBtn_newMsg_tip);
        assertTrue(knobOnTheRight(toggle));
        tap(settings, R.id.switchBtn_newMsg_tip);
        assertFalse(knobOnTheRight(toggle));
    }

    @Test
    public void onlyTheTenthTitleTapShowsTheChannel() {
        SettingActivity settings = openSettings();
        int toasts = ShadowToast.shownToastCount();
        // Nine taps must show nothing.
        for (int i = 0; i < 9; i++) {
            tap(settings, "设置");
        }
        assertEquals(toasts, ShadowToast.shownToastCount());
        tap(settings, "设置");
        assertEquals("wohenhao", toast());   // the manifest names no UMENG_CHANNEL
        tap(settings, "设置");
        // The eleventh tap shows no further toast, so the count has risen by exactly one.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
    }

    @Test
    public void ratingWithoutAnAppStoreKeepsTheSettingsOpen() {
        SettingActivity settings = openSettings();
        // checkActivities(true) makes starting an activity that nothing resolves throw, as on a
        // device with no app store. The settings screen must survive that.
        shadowOf(settings.getApplication()).checkActivities(true);
        tap(settings, "给我们评分");
        assertFalse(settings.isFinishing());
        tap(settings, "清除缓存");
        // A following action still works on the same screen.
        assertEquals("清理完毕", toast());
    }
}
