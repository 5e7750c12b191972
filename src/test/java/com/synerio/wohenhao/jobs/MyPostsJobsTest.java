/*
 * Checks the 我的帖子 list reached from the 我的 page. openMyPosts taps that row and returns the list
 * screen. The tests check that the list shows only the logged-in user's posts, answers a pull at
 * the end with a no-more toast, opens a post, and shows the empty view when there are none.
 */
package com.synerio.wohenhao.jobs;

import android.view.View;

import com.synerio.wohenhao.AppTestCase;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.me.MyTopicActivity;
import com.synerio.wohenhao.activity.topic.TopicDetailsActivity;
import com.synerio.wohenhao.model.UserResult;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 我的 → 我的帖子 lists one's own posts (MyTopicActivity). */
public class MyPostsJobsTest extends AppTestCase {

    private static MyTopicActivity openMyPosts() {
        tapRow(openMe(home()), "我的帖子");
        MyTopicActivity mine = next(MyTopicActivity.class);
        // Gives the new screen 100 ms to settle before it is handed to the caller.
        idleFor(100);
        return mine;
    }

    @Test
    public void myPostsAreListedAndOpen() {
        UserResult me = loggedIn("t15a帖子甲");
        api("addthread", "uid", me.getUid(), "catid", 1, "subject", "第一次发帖", "content", "请多关照");
        api("addthread", "uid", me.getUid(), "catid", 2, "subject", "康复日记", "content", "今天走了三千步");
        UserResult other = newUser("t15a帖子乙");
        // A post by another user in the same category; it must not appear among mine.
        api("addthread", "uid", other.getUid(), "catid", 1, "subject", "别人的帖子", "content", "不该出现");

        MyTopicActivity mine = openMyPosts();
        waitUntil("my posts", () -> texts(mine).contains("康复日记"));
        assertTrue(texts(mine).contains("第一次发帖"));
        assertFalse(texts(mine).contains("别人的帖子"));

        pullUp(mine.findViewById(R.id.swipe_target));
        waitUntil("the no-more toast", () -> "暂无更多帖子".equals(toast()));

        // The post is opened by tapping its content text, and the details screen must then show
        // its subject.
        tap(mine, "今天走了三千步");
        TopicDetailsActivity topic = next(TopicDetailsActivity.class);
        waitUntil("the post", () -> texts(topic).contains("康复日记"));
    }

    @Test
    public void withoutPostsTheEmptyViewShows() {
        loggedIn("t15a帖子丙");
        MyTopicActivity mine = openMyPosts();
        waitUntil("the empty view", () -> mine.findViewById(R.id.view_empty).getVisibility() == View.VISIBLE);
    }
}
