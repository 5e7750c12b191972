/*
 * Checks reading a forum topic: its body, inline images, likes, comments with replies, comment
 * paging, and closing when the topic is deleted or cannot be fetched. The static helpers at the
 * top are shared with other test classes. shown and waitShown read every text in an activity's
 * window. feedShowing starts the app and polls until the feed's own RecyclerView lists a text.
 * feedList finds that list by its FeedAdapter, and feedRow returns a freshly laid-out row. Each
 * test seeds data first and uses waitUntil for anything loaded asynchronously.
 */
package com.synerio.wohenhao.jobs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.synerio.wohenhao.AppTestCase;
import com.synerio.wohenhao.MainActivity;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.topic.ImagePagerActivity;
import com.synerio.wohenhao.activity.topic.TopicDetailsActivity;
import com.synerio.wohenhao.adapter.FeedAdapter;
import com.synerio.wohenhao.model.UserResult;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import cn.bingoogolapple.badgeview.BGABadgeable;

import static com.synerio.wohenhao.jobs.ReplyTest.comment;
import static com.synerio.wohenhao.jobs.ReplyTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A topic with its content, images, likes, comments with replies and paging. */
public class ReadTopicTest extends AppTestCase {

    // ---- helpers shared by the Read*/Like* tests ----

    /** Lays the window out tall enough for every list row to be bound, then returns its texts. */
    static List<String> shown(Activity activity) {
        return rows(activity.getWindow().getDecorView());
    }

    static void waitShown(Activity activity, String text) {
        // The message names both the text and the screen class, so a timeout says what was
        // awaited. The texts are re-read on every poll.
        waitUntil("\"" + text + "\" on " + activity.getClass().getSimpleName(), () -> shown(activity).contains(text));
    }

    /** Opens the app (logged in) and waits for the home feed to show the text. */
    static MainActivity feedShowing(String text) {
        MainActivity main = home();
        // Only the feed's list is searched, so the same text elsewhere in the window, such as the
        // forum list in the same pager, does not satisfy the wait.
        waitUntil("\"" + text + "\" in the feed", () -> rows(feedList(main.getWindow().getDecorView())).contains(text));
        return main;
    }

    /** The home feed's list ("最新"), beside the forum's list in the same pager. */
    static RecyclerView feedList(View view) {
        // This is a depth-first search. A RecyclerView backed by a FeedAdapter is the answer;
        // otherwise the children are searched in order and the first hit wins. A view with no
        // match below it yields null.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof FeedAdapter) return (RecyclerView) view;
        // The instanceof check in the loop condition makes the loop run zero times for a view that
        // is not a ViewGroup.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView list = feedList(((ViewGroup) view).getChildAt(i));
            if (list != null) return list;
        }
        return null;
    }

    /** The feed row that shows the text, laid out afresh. */
    static View feedRow(MainActivity main, String text) {
        // Called for its layout side effect, so that the row is bound before row looks it up. The
        // returned texts are ignored.
        shown(main);
        return row(feedList(main.getWindow().getDecorView()), text);
    }

    static String badge(Activity screen, int id) {
        BGABadgeable view = (BGABadgeable) screen.findViewById(id);
        // Returns "" when no badge is shown, so callers can compare against a count such as "1"
        // without a null check.
        return view.isShowBadge() ? view.getBadgeViewHelper().getBadgeText() : "";
    }

    // ---- the job ----

    @Test
    public void aReaderOpensATopicFromTheFeedAndSeesItsImagesLikesCommentsAndReplies() {
        UserResult author = newUser("楼主小林"), friend = newUser("病友阿梅");
        // The content mixes text with two img tags. The details screen should show the text alone
        // and turn both URLs into images.
        String tid = lastid("addthread", "uid", author.getUid(), "catid", 2, "subject", "我的复健第一周", "content",
                "每天走一千步<img src=\"https://images.example/seed/walk1.jpg\"/><img src=\"https://images.example/seed/walk2.jpg\"/>");
        // The inner comment(...) runs first and returns the friend's comment id. That id becomes
        // the replyid of the author's reply.
        api("addComment", "uid", author.getUid(), "tid", tid, "content", "谢谢你的鼓励", "replytouid", 0, "replyid",
                comment(friend, tid, "加油，坚持就是胜利"));
        // The friend's single like produces the praise list "病友阿梅" and the badge "1" asserted
        // below.
        api("addZan", "uid", friend.getUid(), "type", "thread", "id", tid, "action", "do");
        loggedIn("读者小王");

        MainActivity main = feedShowing("我的复健第一周");
        feedRow(main, "我的复健第一周").performClick();
        TopicDetailsActivity topic = next(TopicDetailsActivity.class);
        waitShown(topic, "谢谢你的鼓励");
        List<String> seen = shown(topic);
        assertTrue(seen.toString(), seen.containsAll(Arrays.asList("帖子详情", "楼主小林", "我的复健第一周", "每天走一千步",
                "评论\t2", "加油，坚持就是胜利", "@病友阿梅:加油，坚持就是胜利")));
        assertEquals("病友阿梅", ((TextView) topic.findViewById(R.id.praiseListView_details)).getText().toString());
        assertEquals("1", badge(topic, R.id.rl_praise));

        ViewGroup images = (ViewGroup) ((ViewGroup) topic.findViewById(R.id.multiImageView)).getChildAt(0);
        assertEquals(2, images.getChildCount());
        images.getChildAt(1).performClick();
        Intent pager = nextIntent();
        assertEquals(ImagePagerActivity.class.getName(), pager.getComponent().getClassName());
        // Tapping the second image passes position 1 along with the whole URL list, in the order
        // of the img tags.
        assertEquals(1, pager.getIntExtra("position", -1));
        assertEquals("https://images.example/seed/walk2.jpg", pager.getStringArrayListExtra("imgurls").get(1));
    }

    @Test
    public void commentsComeTwentyAPageAndTheNextTopicStartsAgainAtTheFirstPage() {
        UserResult author = newUser("话痨");
        String busy = lastid("addthread", "uid", author.getUid(), "catid", 1, "subject", "盖楼", "content", "一起来");
        // 21 comments, one more than the 20 a page holds.
        for (int i = 1; i <= 21; i++) comment(author, busy, "第" + i + "楼");
        String quiet = lastid("addthread", "uid", author.getUid(), "catid", 1, "subject", "冷帖", "content", "无人问津");
        comment(author, quiet, "自己顶一下");

        TopicDetailsActivity topic = open(TopicDetailsActivity.class, "topicBean", busy);
        waitShown(topic, "第21楼");
        RecyclerView list = topic.findViewById(R.id.swipe_target);
        // Two items besides the first page's 20 comments. Since "第21楼" shows and "第1楼" does not,
        // comments come newest first.
        assertEquals(2 + 20, list.getAdapter().getItemCount());
        assertFalse(shown(topic).contains("第1楼"));
        ((SwipeToLoadLayout) topic.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        waitShown(topic, "第1楼");
        assertEquals(2 + 21, list.getAdapter().getItemCount());

        // The quiet topic is opened after the busy one was paged. Its only comment must appear, so
        // its list has to start from the first page again.
        waitShown(open(TopicDetailsActivity.class, "topicBean", quiet), "自己顶一下");
    }

    @Test
    public void aTopicDeletedMeanwhileIsReportedAndClosed() {
        UserResult author = newUser("删帖人");
        String tid = lastid("addthread", "uid", author.getUid(), "catid", 1, "subject", "马上删除", "content", "内容");
        api("deleteThread", "uid", author.getUid(), "tid", tid);

        TopicDetailsActivity topic = open(TopicDetailsActivity.class, "topicBean", tid);
        waitUntil("the deleted topic to close", topic::isFinishing);
        assertEquals("该帖子已删除", toast());
    }

    @Test
    public void aTopicThatCannotBeFetchedIsReportedAndClosed() {
        Context app = RuntimeEnvironment.getApplication();
        // Started from the application context rather than an activity, which Android allows only
        // with FLAG_ACTIVITY_NEW_TASK. "1" is the topic id.
        app.startActivity(new Intent(app, TopicDetailsActivity.class).putExtra("topicBean", "1")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        TopicDetailsActivity topic = nextWithoutServer(TopicDetailsActivity.class);
        waitUntil("the topic to close", topic::isFinishing);
        // The failed fetch is reported as 无网络 and the screen closes.
        assertEquals("无网络", toast());
    }
}
