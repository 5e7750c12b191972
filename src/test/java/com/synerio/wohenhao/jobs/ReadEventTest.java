/*
 * Checks the event detail screen and the comment list it opens. The tests cover signing up through
 * the 活动 tab and appearing in the joined list, and a sign-up refused after a join made elsewhere.
 * They also cover comments listed with their replies, comment buttons that start nothing when the
 * event has not loaded, and a guest being sent to login from the comment list. event reads an
 * event's details from the server, with uid 0 for a guest.
 */
package com.synerio.wohenhao.jobs;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.synerio.wohenhao.AppTestCase;
import com.synerio.wohenhao.MainActivity;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.home.ActiveDetailsActivity;
import com.synerio.wohenhao.activity.home.CommentTypeListActivity;
import com.synerio.wohenhao.activity.home.JoinUserListActivity;
import com.synerio.wohenhao.activity.login.LoginActivity;
import com.synerio.wohenhao.model.UserResult;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import static com.synerio.wohenhao.jobs.ReadTopicTest.shown;
import static com.synerio.wohenhao.jobs.ReadTopicTest.waitShown;
import static com.synerio.wohenhao.jobs.ReplyTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * An event, signing up for it ("我要报名"), and the list of who joined; all
 * comments of an event (CommentTypeListActivity, the list that articles, videos and photos open too).
 */
public class ReadEventTest extends AppTestCase {

    static JsonObject event(int hid, Object uid) {
        return api("getActivityDetails", "hid", hid, "uid", uid).getAsJsonObject("result");
    }

    @Test
    public void aUserSignsUpForAnEventAndThenAppearsAmongThoseWhoJoined() {
        api("joinActive", "hid", 2, "uid", newUser("早到的人").getUid());
        UserResult me = loggedIn("想参加的人");
        // The member count before signing up; the screen must show it as 参与人员（n）, and n + 1
        // afterwards.
        String before = event(2, 0).get("memcount").getAsString();

        MainActivity main = home();
        tap(main, "活动");
        waitShown(main, "病友健步走");
        tap(main, "病友健步走");
        ActiveDetailsActivity event = next(ActiveDetailsActivity.class);
        waitShown(event, "一起在公园里走一走，交流康复心得。");
        assertTrue(shown(event).toString(), shown(event).containsAll(Arrays.asList("活动详情", "病友健步走", "北京市海淀区玉渊潭公园东门",
                "一起在公园里走一走，交流康复心得。", "参与人员（" + before + "）")));

        tap(event, "我要报名");
        RecyclerView avatars = event.findViewById(R.id.rv_activity_people);
        // The button turns disabled and the avatar row grows by one, capped at 20: with 5 members
        // before, it shows 6; with 25, it still shows 20.
        waitUntil("the sign-up", () -> !event.findViewById(R.id.btn_join_activity).isEnabled()
                && avatars.getAdapter() != null && avatars.getAdapter().getItemCount() == Math.min(20, Integer.parseInt(before) + 1));
        // iscj read for this user must report yes once the sign-up is stored.
        assertEquals("yes", event(2, me.getUid()).get("iscj").getAsString());

        shown(event);
        touch(avatars.getChildAt(0));
        JoinUserListActivity joined = next(JoinUserListActivity.class);
        waitShown(joined, "想参加的人");
        assertTrue(shown(joined).containsAll(Arrays.asList("参与人员", "早到的人")));

        // A fresh screen for the same event shows the stored sign-up: 已报名, a disabled button and
        // the raised count.
        ActiveDetailsActivity again = open(ActiveDetailsActivity.class, "pk_hid", "2");
        waitShown(again, "已报名");
        assertFalse(again.findViewById(R.id.btn_join_activity).isEnabled());
        assertTrue(shown(again).contains("参与人员（" + (Integer.parseInt(before) + 1) + "）"));
    }

    @Test
    public void signingUpOnAScreenThatMissedAnEarlierSignUpIsRefused() {
        UserResult me = loggedIn("两台手机");
        ActiveDetailsActivity event = open(ActiveDetailsActivity.class, "pk_hid", "1");
        waitShown(event, "春季康复讲座");
        // The join happens on the server after this screen has loaded, so the screen still offers
        // 我要报名.
        api("joinActive", "hid", 1, "uid", me.getUid());

        tap(event, "我要报名");
        // The second sign-up is refused with a toast, and the button stays enabled.
        waitUntil("the refusal", () -> "报名失败,请重新报名".equals(toast()));
        assertTrue(event.findViewById(R.id.btn_join_activity).isEnabled());
    }

    @Test
    public void anEventsCommentIconListsAllItsCommentsWithReplies() {
        String asker = newUser("提问的人").getUid(), question = lastid("addTypeComment", "uid", asker, "id", 1,
                "content", "需要带什么吗？", "replytouid", 0, "replyid", 0, "type", "huodong", "pk_uid", 1);
        // A reply to the question, tied to the asker through replytouid and replyid.
        api("addTypeComment", "uid", newUser("组织者").getUid(), "id", 1, "content", "带上水杯就行", "replytouid", asker,
                "replyid", question, "type", "huodong", "pk_uid", 1);
        loggedIn("看评论的人");

        ActiveDetailsActivity event = open(ActiveDetailsActivity.class, "pk_hid", "1");
        waitShown(event, "春季康复讲座");
        tap(event, R.id.btn_comment_list);
        CommentTypeListActivity list = next(CommentTypeListActivity.class);
        waitShown(list, "带上水杯就行");
        // The reply quotes the question after the asker's name, as @提问的人:需要带什么吗？.
        assertTrue(shown(list).containsAll(Arrays.asList("评论", "组织者", "@提问的人:需要带什么吗？", "提问的人", "需要带什么吗？")));
    }

    @Test
    public void theCommentButtonsOfAnEventThatCouldNotLoadDoNothing() {
        loggedIn("断网的人");
        MainActivity main = home();
        tap(main, "活动");
        waitShown(main, "病友健步走");
        tap(main, "病友健步走");
        ActiveDetailsActivity event = nextWithoutServer(ActiveDetailsActivity.class);
        tap(event, R.id.btn_comment_list);
        tap(event, R.id.btn_comment);
        // With the event not loaded, neither comment button starts any screen.
        assertNull(nextIntent());
    }

    @Test
    public void aGuestWhoWantsToCommentOnACommentListIsSentToLogin() {
        // Built directly with id 2 and type video and no logged-in user, so tapping the comment
        // box leads to login.
        CommentTypeListActivity list = Robolectric.buildActivity(CommentTypeListActivity.class,
                new Intent().putExtra("id", 2).putExtra("type", "video")).setup().get();
        waitShown(list, "写评论...");
        tap(list, "写评论...");
        assertEquals(LoginActivity.class.getName(), nextIntent().getComponent().getClassName());
    }
}
