/*
 * Checks likes from a topic's feed row, an event's detail screen and a short post's detail screen,
 * and compares each with what the server reports afterwards. Feed rows are looked up again through
 * a Supplier on every read, because the list can rebind rows after a like. Two tests cover the
 * heart's two-second guard. A double tap likes only once. A reader sent to login by the heart must
 * wait out the window before the next tap counts.
 */
package com.synerio.wohenhao.jobs;

import android.view.View;
import android.widget.TextView;

import com.synerio.wohenhao.AppTestCase;
import com.synerio.wohenhao.MainActivity;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.home.ActiveDetailsActivity;
import com.synerio.wohenhao.activity.login.LoginActivity;
import com.synerio.wohenhao.activity.shuoshuo.ShuoDetailsActivity;
import com.synerio.wohenhao.model.UserResult;

import org.junit.Test;

import java.util.function.Supplier;

import static com.synerio.wohenhao.jobs.ReadTopicTest.badge;
import static com.synerio.wohenhao.jobs.ReadTopicTest.feedRow;
import static com.synerio.wohenhao.jobs.ReadTopicTest.shown;
import static com.synerio.wohenhao.jobs.ReadTopicTest.waitShown;
import static com.synerio.wohenhao.jobs.ReplyTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Like and un-like from a feed row and from a detail screen. */
public class LikeTest extends AppTestCase {

    static String text(View root, int id) {
        TextView view = root.findViewById(id);
        // A hidden view reads as empty, so a praise list hidden for want of likers compares equal
        // to "".
        return view.isShown() ? view.getText().toString() : "";
    }

    static boolean liked(String uid, String tid) {
        // Asks the server, through the iszan flag of getTopicDetails, whether this user has liked
        // the topic.
        return api("getTopicDetails", "uid", uid, "tid", tid).getAsJsonObject("result").get("iszan").getAsBoolean();
    }

    @Test
    public void aReaderLikesAndUnlikesAPostFromItsFeedRow() {
        String tid = ReplyTest.thread(newUser("发帖的人"), "今天出院了");
        UserResult me = loggedIn("点赞的人");
        MainActivity main = ReadTopicTest.feedShowing("今天出院了");
        // Looked up fresh on each get, since a row view held from before could be recycled or
        // rebound once the count changes.
        Supplier<View> row = () -> feedRow(main, "今天出院了");
        assertEquals("0", text(row.get(), R.id.text_praise_topic_feed));

        row.get().findViewById(R.id.img_praise_list).performClick();
        waitUntil("the like", () -> "1".equals(text(row.get(), R.id.text_praise_topic_feed)));
        assertTrue(row.get().findViewById(R.id.img_praise_list).isSelected());
        // The row names its likers, and the one liker is this reader.
        assertEquals("点赞的人", text(row.get(), R.id.praiseListView));
        assertTrue(liked(me.getUid(), tid));

        row.get().findViewById(R.id.img_praise_list).performClick();
        waitUntil("the un-like", () -> "0".equals(text(row.get(), R.id.text_praise_topic_feed)));
        assertFalse(row.get().findViewById(R.id.img_praise_list).isSelected());
        assertEquals("", text(row.get(), R.id.praiseListView));
        assertFalse(liked(me.getUid(), tid));
    }

    @Test
    public void aReaderLikesAndUnlikesAnEventOnItsDetailScreen() {
        String uid = loggedIn("活动点赞者").getUid();
        ActiveDetailsActivity event = open(ActiveDetailsActivity.class, "pk_hid", "2");
        waitShown(event, "病友健步走");
        // The like count before the tap comes from the server, so the check does not depend on
        // seed values.
        String likes = ReadEventTest.event(2, uid).get("zancount").getAsString();
        tap(event, R.id.btn_praise);
        waitUntil("the like", () -> shown(event).stream().anyMatch(s -> s.contains("活动点赞者")));
        assertTrue(event.findViewById(R.id.btn_praise).isSelected());
        // The badge must show exactly one more like than before.
        assertEquals(String.valueOf(Integer.parseInt(likes) + 1), badge(event, R.id.rl_praise));
        assertTrue(ReadEventTest.event(2, uid).get("iszan").getAsBoolean());

        tap(event, R.id.btn_praise);
        waitUntil("the un-like", () -> shown(event).stream().noneMatch(s -> s.contains("活动点赞者")));
        assertFalse(event.findViewById(R.id.btn_praise).isSelected());
        // When no likes remain the badge shows nothing instead of 0.
        assertEquals("0".equals(likes) ? "" : likes, badge(event, R.id.rl_praise));
        assertFalse(ReadEventTest.event(2, uid).get("iszan").getAsBoolean());
    }

    @Test
    public void aShortPostIsLikedOnceAndThenTheHeartStaysLocked() {
        String sid = lastid("addShuo", "uid", newUser("说话的人").getUid(), "catid", 0, "content", "只能赞一次");
        loggedIn("赞一次的人");
        ShuoDetailsActivity shuo = open(ShuoDetailsActivity.class, "pk_id", sid);
        waitShown(shuo, "只能赞一次");
        tap(shuo, R.id.btn_praise);
        // A short post's heart disables itself once liked, so the disabled state shows that the
        // like was taken.
        waitUntil("the like", () -> !shuo.findViewById(R.id.btn_praise).isEnabled());
        assertTrue(shuo.findViewById(R.id.btn_praise).isSelected());

        ShuoDetailsActivity again = open(ShuoDetailsActivity.class, "pk_id", sid);
        // A freshly opened screen must also show the heart selected and disabled, so the lock
        // follows the server's state and not only the first screen.
        waitUntil("the liked post", () -> again.findViewById(R.id.btn_praise).isSelected());
        assertFalse(again.findViewById(R.id.btn_praise).isEnabled());
    }

    @Test
    public void aDoubleTapOnAFeedHeartLikesOnceForASecondTapWithinTwoSecondsIsIgnored() {
        String tid = ReplyTest.thread(newUser("发帖的人"), "连点两下");
        UserResult me = loggedIn("连点者");
        MainActivity main = ReadTopicTest.feedShowing("连点两下");
        View heart = feedRow(main, "连点两下").findViewById(R.id.img_praise_list);
        heart.performClick();
        // The second tap falls inside the two-second window and is dropped; if it counted, it
        // would undo the like.
        heart.performClick();
        waitUntil("the like", () -> liked(me.getUid(), tid));
        // Gives a wrongly accepted second tap time to reach the server before the like is checked
        // again.
        idleFor(500);
        assertTrue(liked(me.getUid(), tid));
    }

    @Test
    public void aReaderSentToLogInByTheHeartLikesThePostWithTheNextTap() throws InterruptedException {
        String tid = ReplyTest.thread(newUser("发帖的人"), "先登录再点赞");
        UserResult me = newUser("后登录的人");
        MainActivity main = ReadTopicTest.feedShowing("先登录再点赞");
        // A guest's tap on the heart opens login instead of liking.
        feedRow(main, "先登录再点赞").findViewById(R.id.img_praise_list).performClick();
        LoginActivity login = next(LoginActivity.class);
        AccountLoginTest.logIn(login, me.getPhone(), PASSWORD);
        waitUntil("the login", login::isFinishing);
        Thread.sleep(2000); // the heart takes one tap in two seconds

        feedRow(main, "先登录再点赞").findViewById(R.id.img_praise_list).performClick();
        waitUntil("the like", () -> liked(me.getUid(), tid));
    }
}
