package com.renvozo.adlibrary.anim;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.renvozo.adlibrary.AdDialog;
import com.renvozo.adlibrary.util.ScreenSize;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Show slides an ad's layout in from each edge / angle code; dismiss removes the AdDialog. */
@RunWith(RobolectricTestRunner.class)
public class SpringAnimatorTest {

    private static void runFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** -1, 0 or 1: which side of its place an offset puts the layout on (less than a pixel is none). */
    private static int side(float offset) {
        return Math.abs(offset) < 1 ? 0 : (int) Math.signum(offset);
    }

    private static boolean shown(WindowManager windowManager, View view) {
        return ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews().contains(view);
    }

    @Test
    public void showSlidesTheLayoutInFromEachSideAndDismissRemovesTheAd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WindowManager windowManager = activity.getWindowManager();
        RelativeLayout root = new RelativeLayout(activity);
        RelativeLayout content = new RelativeLayout(activity);
        root.addView(content);
        windowManager.addView(root, new WindowManager.LayoutParams());
        AdDialog dialog = new AdDialog(windowManager, root, content);
        SpringAnimator animator = SpringAnimator.getInstance();

        // code -> where the layout starts: the sign of its x and y offsets (screen y grows downwards)
        int[][] starts = {
                {-11, 0, -1}, {-12, 0, 1}, {-13, -1, 0}, {-14, 1, 0},
                {-15, -1, -1}, {-16, 1, -1}, {-17, -1, 1}, {-18, 1, 1},
                {0, 1, 0}, {90, 0, -1}, {200, -1, 1}};
        for (int[] start : starts) {
            content.setVisibility(View.INVISIBLE);
            animator.show(start[0], content, 8, 2);
            assertEquals("hidden until it moves, code " + start[0], View.INVISIBLE, content.getVisibility());
            assertEquals("x, code " + start[0], start[1], side(content.getTranslationX()));
            assertEquals("y, code " + start[0], start[2], side(content.getTranslationY()));
            assertTrue("starts off screen, code " + start[0],
                    Math.hypot(content.getTranslationX(), content.getTranslationY()) > Math.max(ScreenSize.width, ScreenSize.height));
            runFor(20);
            assertEquals("visible, code " + start[0], View.VISIBLE, content.getVisibility());
            runFor(10000);
            assertEquals(0f, content.getTranslationX(), 1f);
            assertEquals(0f, content.getTranslationY(), 1f);
        }

        // Neither an edge nor an angle: shown in place at once.
        content.setVisibility(View.INVISIBLE);
        animator.show(-1, content, 8, 2);
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(0f, content.getTranslationY(), 0f);

        // Type 2 fades the ad out for 500 ms before removing it; any other type removes it at once.
        animator.dismiss(2, dialog);
        assertTrue(shown(windowManager, root));
        runFor(600);
        assertEquals(0f, content.getAlpha(), 0f);
        assertFalse(shown(windowManager, root));

        windowManager.addView(root, new WindowManager.LayoutParams());
        animator.dismiss(1, dialog);
        assertFalse(shown(windowManager, root));
    }
}
