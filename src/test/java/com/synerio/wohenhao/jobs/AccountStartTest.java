package com.synerio.wohenhao.jobs;

import android.content.Intent;
import android.net.Uri;

import com.synerio.wohenhao.AppTestCase;
import com.synerio.wohenhao.MainActivity;
import com.synerio.wohenhao.activity.StartActivity;
import com.synerio.wohenhao.activity.home.ActiveDetailsActivity;
import com.synerio.wohenhao.activity.home.ArticleDetailsActivity;
import com.synerio.wohenhao.activity.topic.TopicDetailsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Open content from a link; leave the app with a double Back. */
public class AccountStartTest extends AppTestCase {

    private static Intent link(String path) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("wohenhao://app.example" + path),
                RuntimeEnvironment.getApplication(), StartActivity.class);
    }

    @Test
    public void aLinkOpensTheEventItNamesWithoutTheSplashWait() {
        launch(link("/open/huodong/1"));
        // The home screen is started ahead of the detail screen, so it is taken off first.
        next(MainActivity.class);
        ActiveDetailsActivity event = next(ActiveDetailsActivity.class);
        waitUntil("the event from the server", () -> texts(event).contains("春季康复讲座"));
        assertTrue(texts(event).contains("北京市朝阳区社区活动中心"));
    }

    @Test
    public void eachLinkTypeGivesItsScreenItsIdAndAMalformedLinkOpensOnlyHome() {
        loggedIn("链接读者");
        // Each row holds the path type, the expected detail activity, the extra that carries the
        // id, and the expected "type" extra. The thread row expects null there, so getStringExtra
        // must return null for it.
        String[][] cases = {
                {"thread", TopicDetailsActivity.class.getName(), "topicBean", null},
                {"article", ArticleDetailsActivity.class.getName(), "pk_id", "article"},
                {"video", ArticleDetailsActivity.class.getName(), "pk_id", "video"}};
        // The same id 7 is used for every type, so only the extra key and screen tell the cases
        // apart.
        for (String[] c : cases) {
            launch(link("/open/" + c[0] + "/7"));
            next(MainActivity.class);
            Intent detail = nextIntent();
            assertEquals(c[1], detail.getComponent().getClassName());
            assertEquals("7", detail.getStringExtra(c[2]));
            assertEquals(c[3], detail.getStringExtra("type"));
        }
        // One path segment short: the id is not recognised, so only the home screen opens.
        launch(link("/huodong/1"));
        MainActivity main = next(MainActivity.class);
        assertNull(main.getIntent().getStringExtra("type"));
        // Nothing but the home screen was started.
        assertNull(nextIntent());
    }

    @Test
    public void backTwiceLeavesAndOnePressOnlyWarns() {
        loggedIn("返回者");
        MainActivity main = home();
        // The first press only shows the warning toast, and the activity keeps running.
        main.onBackPressed();
        assertEquals("再按一次返回桌面", toast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aSecondBackAfterTheWarningHasExpiredOnlyWarnsAgain() throws InterruptedException {
        loggedIn("慢按者");
        MainActivity main = home();
        main.onBackPressed();
        // Pausing 1700 ms lets the warning expire. The next press therefore counts as a fresh
        // first press and only warns, while the third, right after it, exits.
        Thread.sleep(1700);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
