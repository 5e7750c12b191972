package com.synerio.wohenhao.jobs;

import com.synerio.wohenhao.AppTestCase;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.home.ActiveDetailsActivity;
import com.synerio.wohenhao.activity.home.CommentTypeListActivity;
import com.synerio.wohenhao.activity.login.LoginActivity;
import com.synerio.wohenhao.model.UserResult;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import static com.synerio.wohenhao.jobs.ReadTopicTest.open;
import static com.synerio.wohenhao.jobs.ReadTopicTest.post;
import static com.synerio.wohenhao.jobs.ReadTopicTest.shown;
import static com.synerio.wohenhao.jobs.ReadTopicTest.started;
import static com.synerio.wohenhao.jobs.ReadTopicTest.waitShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Issue 13, job 5: all comments of an event, article, video or photo post (CommentTypeListActivity). */
public class ReadCommentListTest extends AppTestCase {

    static String typed(UserResult by, Object id, String type, String content, Object replyid) {
        return post("addTypeComment", "uid", by.getUid(), "id", id, "content", content, "replytouid", 0,
                "replyid", replyid, "type", type, "pk_uid", 1);
    }

    @Test
    public void anEventsCommentIconListsAllItsCommentsWithReplies() {
        UserResult asker = newUser("提问的人"), host = newUser("组织者");
        String question = typed(asker, 1, "huodong", "需要带什么吗？", 0);
        typed(host, 1, "huodong", "带上水杯就行", question);
        loggedIn("看评论的人");

        ActiveDetailsActivity event = open(ActiveDetailsActivity.class, "pk_hid", "1");
        waitShown(event, "春季康复讲座");
        tap(event, R.id.btn_comment_list);
        CommentTypeListActivity list = next(CommentTypeListActivity.class);
        waitShown(list, "带上水杯就行");
        assertTrue(shown(list).containsAll(Arrays.asList("评论", "组织者", "@提问的人:需要带什么吗？", "提问的人", "需要带什么吗？")));
    }

    @Test
    public void aGuestWhoWantsToCommentIsSentToLogin() {
        CommentTypeListActivity list = Robolectric.buildActivity(CommentTypeListActivity.class,
                new android.content.Intent().putExtra("id", 2).putExtra("type", "video")).setup().get();
        waitShown(list, "写评论...");
        tap(list, "写评论...");
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
    }
}
