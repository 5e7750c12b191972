/*
 * Drives the share action on details screens and checks that a share that fails leaves the screen
 * as it was. shareFails notes the toast count, presses the given view (an id or a visible label)
 * and idles 100 ms. It then asserts that the activity is not finishing, that no new toast appeared
 * and that no other screen was started. The topic test reaches its screen through the feed and
 * shares from the share button and from the title-bar sheet. The second test opens four other
 * details screens directly and runs the same check on each.
 */
package com.synerio.wohenhao.jobs;

import android.app.Activity;

import com.synerio.wohenhao.AppTestCase;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.home.ActiveDetailsActivity;
import com.synerio.wohenhao.activity.home.ArticleDetailsActivity;
import com.synerio.wohenhao.activity.home.ThumpDetailsActivity;
import com.synerio.wohenhao.activity.shuoshuo.ShuoDetailsActivity;
import com.synerio.wohenhao.activity.topic.TopicDetailsActivity;
import com.synerio.wohenhao.model.UserResult;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static com.synerio.wohenhao.jobs.MenuTest.sheet;
import static com.synerio.wohenhao.jobs.ReplyTest.feed;
import static com.synerio.wohenhao.jobs.ReplyTest.thread;
import static com.synerio.wohenhao.jobs.ReplyTest.open;
import static com.synerio.wohenhao.jobs.ReplyTest.press;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/**
 * Sharing a post. The share stand-in can't reach WeChat/QQ here and reports
 * onError; the app's listeners ignore every share outcome, so the screen just stays as it was.
 */
public class ShareTest extends AppTestCase {

    /** Shares with the tapped view and checks that the failure changed nothing on screen. */
    private static void shareFails(Activity details, Object tapped) {
        // The toast count is taken first so the check compares against this baseline, and toasts
        // from earlier steps cannot fail it.
        int toasts = ShadowToast.shownToastCount();
        press(details, tapped);
        // Gives the share call time to report back on the looper before the screen is checked.
        idleFor(100);
        assertFalse(details.isFinishing());
        assertEquals(toasts, ShadowToast.shownToastCount());
        // No queued intent means the failed share did not open another screen.
        assertNull(nextIntent());
    }

    @Test
    public void sharingATopicFailsQuietlyAndLeavesTheTopicOpen() {
        UserResult other = newUser("阿强");
        // The thread belongs to another user, so the logged-in user views it as a reader.
        thread(other, "值得分享的帖子");
        loggedIn("小文");
        tap(feed("值得分享的帖子"), "值得分享的帖子");
        TopicDetailsActivity details = next(TopicDetailsActivity.class);
        waitUntil("the topic", () -> texts(details).contains("值得分享的帖子"));

        shareFails(details, R.id.btn_share);
        // The title-bar button opens a sheet whose four entries are checked in order before its 分享
        // entry is pressed.
        assertEquals(asList("复制", "分享", "举报", "取消"), sheet(details, R.id.txt_title_right));
        shareFails(details, "分享");
        // After 分享 the sheet has closed, so its 举报 entry is no longer among the screen's texts.
        assertFalse(texts(details).contains("举报"));

        // Opens the sheet again so that 取消 can go through the same helper; cancelling must also
        // leave the screen unchanged.
        sheet(details, R.id.txt_title_right);
        shareFails(details, "取消");
        assertFalse(texts(details).contains("分享"));
    }

    @Test
    public void everyDetailsScreenIgnoresTheShareFailure() {
        UserResult other = newUser("阿玲");
        String shuo = lastid("addShuo", "uid", other.getUid(), "catid", 0, "content", "分享说句话");
        loggedIn("小武");
        // The short-post screen gets the id just stored. The other three screens get the fixed id
        // 1, and the thump and article screens also get a type extra.
        Activity[] screens = {
                open(ShuoDetailsActivity.class, "pk_id", shuo),
                open(ThumpDetailsActivity.class, "pk_id", 1, "type", "thump"),
                open(ArticleDetailsActivity.class, "pk_id", 1, "type", "article"),
                open(ActiveDetailsActivity.class, "pk_hid", 1)};
        // One wait lets all four screens load before any share is pressed.
        idleFor(500);
        for (Activity screen : screens) {
            shareFails(screen, R.id.btn_share);
        }
    }
}
