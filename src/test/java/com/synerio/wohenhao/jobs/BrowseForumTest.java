/*
 * Checks the forum tab on the home screen and the topic list of one subject. Threads and comments
 * are seeded through the API with a nanoTime tag. The tests cover tapping a comment slip, the
 * subject chip that narrows the list, and the all-comments link, which only a topic with enough
 * comments offers. List lookup and the started-intent checks come from BrowseFeedTest.
 */
package com.synerio.wohenhao.jobs;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.synerio.wohenhao.AppTestCase;
import com.synerio.wohenhao.MainActivity;
import com.synerio.wohenhao.activity.home.TopicListActivity;
import com.synerio.wohenhao.activity.me.PushCommentActivity;
import com.synerio.wohenhao.activity.topic.TopicDetailsActivity;
import com.synerio.wohenhao.fragment.TopicFragment;
import com.synerio.wohenhao.fragment.TopicSingleFragment;

import org.junit.Test;

import java.util.Arrays;

import static com.synerio.wohenhao.jobs.BrowseFeedTest.*;
import static org.junit.Assert.*;

/** The forum (首页 → 论坛) and one subject's topics. */
public class BrowseForumTest extends AppTestCase {

    @Test
    public void forumListsTopicsAndASubjectChipShowsOnlyItsTopics() {
        String me = loggedIn("t12版友").getUid(), other = newUser("t12楼主").getUid(), tag = "t12-" + System.nanoTime();
        api("addthread", "uid", other, "catid", 2, "subject", "经验" + tag, "content", "正文");
        // This thread is in category 3, which the 求助问答 chip shows. The one above, in category 2,
        // must not appear there.
        String help = lastid("addthread", "uid", other, "catid", 3, "subject", "求助" + tag, "content", "正文");
        api("addComment", "uid", me, "tid", help, "content", "我也想知道", "replyid", 0);
        api("addComment", "uid", other, "tid", help, "content", "已解决", "replyid", 0);

        MainActivity main = home();
        tap(main, "论坛");
        RecyclerView list = list(main, TopicFragment.class);
        waitUntil("the forum and its subjects", () -> rows(list).containsAll(Arrays.asList("求助" + tag, "病友交流")));
        assertTrue(rows(list).containsAll(Arrays.asList("经验" + tag, "# 求助问答", "病友交流", "康复经验", "生活随笔")));

        // a slip: tapping one's own comment opens nothing; someone else's opens the reply composer
        forgetStarted();
        tap(list, "t12版友: 我也想知道");
        assertNull(nextIntent());
        tap(list, "t12楼主: 已解决");
        Intent reply = started(PushCommentActivity.class);
        // The composer is told it came from the topic list through the tag extra, and gets the
        // thread id as an int.
        assertEquals("topicAdapter", reply.getStringExtra("tag"));
        assertEquals(Integer.parseInt(help), reply.getIntExtra("tId", 0));

        // Taps the subject chip row, which opens the subject's own topic list.
        touch(row(list, "求助问答"));
        TopicListActivity subject = next(TopicListActivity.class);
        idleFor(200);
        assertTrue(texts(subject).contains("求助问答"));
        RecyclerView topics = list(subject, TopicSingleFragment.class);
        waitUntil("the subject's topics", () -> rows(topics).contains("求助" + tag));
        assertFalse(rows(topics).contains("经验" + tag));
        forgetStarted();
        tap(topics, "求助" + tag);
        // The topic detail gets the thread id as a string in the topicBean extra.
        assertEquals(help, started(TopicDetailsActivity.class).getStringExtra("topicBean"));
    }

    @Test
    public void onlyATopicWithMoreCommentsThanShownOffersThemAll() {
        loggedIn("t12看帖");
        String other = newUser("t12楼主").getUid(), tag = "t12-" + System.nanoTime();
        String four = lastid("addthread", "uid", other, "catid", 4, "subject", "四条" + tag, "content", "正文");
        String three = lastid("addthread", "uid", other, "catid", 4, "subject", "三条" + tag, "content", "正文");
        // four receives comments 0 to 3 and three receives 0 to 2, giving 4 and 3 comments.
        for (int i = 0; i < 4; i++) {
            api("addComment", "uid", other, "tid", four, "content", "第" + i + "条", "replyid", 0);
            if (i < 3) {
                api("addComment", "uid", other, "tid", three, "content", "第" + i + "条", "replyid", 0);
            }
        }
        MainActivity main = home();
        tap(main, "论坛");
        RecyclerView list = list(main, TopicFragment.class);
        waitUntil("the forum", () -> rows(list).contains("四条" + tag));
        // Only the thread with 4 comments offers the link. With these counts, 3 comments are not
        // enough.
        assertTrue(rows(list).contains("查看所有4条评论"));
        assertFalse(rows(list).contains("查看所有3条评论"));
        forgetStarted();
        tap(list, "查看所有4条评论");
        Intent all = started(TopicDetailsActivity.class);
        // For example, four = "9" must give "9/moreComment", so the moreComment extra holds the
        // text "moreComment".
        assertEquals(four + "/moreComment", all.getStringExtra("topicBean") + "/" + all.getStringExtra("moreComment"));
    }
}
