/*
 * Seeds a photo post with a comment and a reply, and a short post with one comment, then checks
 * what their detail screens show to a third, logged-in reader. The first test walks from the home
 * feed into each detail screen. It borrows ReadTopicTest's feedShowing, waitShown and shown to
 * wait for texts before asserting on them, and taps the photo to check the URL handed on. The
 * second test opens a deleted short post's details directly through ReplyTest.open and expects the
 * screen to close with a toast.
 */
package com.synerio.wohenhao.jobs;

import android.view.ViewGroup;

import com.synerio.wohenhao.AppTestCase;
import com.synerio.wohenhao.MainActivity;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.home.ThumpDetailsActivity;
import com.synerio.wohenhao.activity.shuoshuo.ShuoDetailsActivity;
import com.synerio.wohenhao.model.UserResult;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static com.synerio.wohenhao.jobs.ReadTopicTest.shown;
import static com.synerio.wohenhao.jobs.ReadTopicTest.waitShown;
import static com.synerio.wohenhao.jobs.ReplyTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A photo post (推图) and a short post (说句话), each with its comments. */
public class ReadPostsTest extends AppTestCase {

    @Test
    public void aReaderOpensAPhotoPostAndAShortPostFromTheFeedWithTheirComments() {
        UserResult author = newUser("爱拍照的人"), friend = newUser("点评的人");
        // pid is the photo's id. The next two comments attach to it with type "thump". The second
        // one names first as replyid and friend as replytouid, which is why the screen shows it as
        // "@点评的人:看着就健康".
        String pid = lastid("addPhoto", "uid", author.getUid(), "mid", 4, "albumid", 2, "image", "seed/dinner.jpg", "content", "晚饭的清炒时蔬");
        String first = lastid("addTypeComment", "uid", friend.getUid(), "id", pid, "content", "看着就健康", "replytouid", 0,
                "replyid", 0, "type", "thump", "pk_uid", author.getUid());
        api("addTypeComment", "uid", author.getUid(), "id", pid, "content", "少油少盐", "replytouid", friend.getUid(),
                "replyid", first, "type", "thump", "pk_uid", author.getUid());
        String sid = lastid("addShuo", "uid", author.getUid(), "catid", 0, "content", "今天心情不错");
        api("addShuoComment", "uid", friend.getUid(), "id", sid, "content", "替你高兴", "replytouid", 0, "replyid", 0, "authorid", author.getUid());
        // Logged in only after seeding, so the reader is a third user, distinct from the author
        // and the friend.
        loggedIn("翻看动态的人");

        MainActivity main = ReadTopicTest.feedShowing("晚饭的清炒时蔬");
        tap(main, "晚饭的清炒时蔬");
        ThumpDetailsActivity photo = next(ThumpDetailsActivity.class);
        // Waits for the reply, the last comment seeded, so that both comments are bound before the
        // texts are read.
        waitShown(photo, "少油少盐");
        List<String> seen = shown(photo);
        // "评论\t2" counts the comment and the reply together. Passing seen.toString() as the
        // message prints every text found if the check fails.
        assertTrue(seen.toString(), seen.containsAll(Arrays.asList("图片详情", "爱拍照的人", "晚饭的清炒时蔬", "评论\t2",
                "看着就健康", "@点评的人:看着就健康")));
        // The multi-image view's first child is the group of image views, and its first child is
        // the single photo.
        ViewGroup image = (ViewGroup) ((ViewGroup) photo.findViewById(R.id.multiImageView)).getChildAt(0);
        image.getChildAt(0).performClick();
        // The stored path "seed/dinner.jpg" must reach the pager as a full URL on the media host.
        assertEquals("https://media.example/seed/dinner.jpg", nextIntent().getStringArrayListExtra("imgurls").get(0));

        // The same MainActivity is reused, so the test waits for the short post to appear in it
        // before tapping.
        waitShown(main, "今天心情不错");
        tap(main, "今天心情不错");
        ShuoDetailsActivity shuo = next(ShuoDetailsActivity.class);
        waitShown(shuo, "替你高兴");
        // "评论\t1": the short post has exactly one comment.
        assertTrue(shown(shuo).containsAll(Arrays.asList("爱拍照的人", "今天心情不错", "评论\t1", "点评的人")));
    }

    @Test
    public void aShortPostDeletedMeanwhileIsReportedAndClosed() {
        UserResult author = newUser("后悔的人");
        String sid = lastid("addShuo", "uid", author.getUid(), "catid", 0, "content", "说错话了");
        // Deleted before the screen opens, so its fetch finds no post.
        api("deleteShuo", "uid", author.getUid(), "id", sid);

        ShuoDetailsActivity shuo = open(ShuoDetailsActivity.class, "pk_id", sid);
        // Closing happens after an asynchronous fetch, so isFinishing is polled rather than
        // asserted at once.
        waitUntil("the deleted post to close", shuo::isFinishing);
        assertEquals("该说句话已删除", toast());
    }
}
