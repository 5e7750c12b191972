/*
 * Exercises replying to a comment everywhere the app offers it: a topic's details, a forum row,
 * and a short post's and a photo post's details. It also covers blank text, a guest and a refused
 * reply. Helpers seed threads and comments, open screens with String extras and drive the
 * composer. reply waits for the comment, taps it and 回复, checks the hint and sends; sent then
 * waits for the composer to finish with a success toast. The tests check the details list, then
 * the stored comment, whose replyinfo must point back at the comment replied to.
 */
package com.synerio.wohenhao.jobs;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.synerio.wohenhao.AppTestCase;
import com.synerio.wohenhao.MainActivity;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.home.PushCommentTypeActivity;
import com.synerio.wohenhao.activity.home.ThumpDetailsActivity;
import com.synerio.wohenhao.activity.login.LoginActivity;
import com.synerio.wohenhao.activity.me.PushCommentActivity;
import com.synerio.wohenhao.activity.shuoshuo.ShuoDetailsActivity;
import com.synerio.wohenhao.activity.topic.TopicDetailsActivity;
import com.synerio.wohenhao.fragment.TopicFragment;
import com.synerio.wohenhao.model.UserResult;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** Reply to a comment (回复) through the comment composer. */
public class ReplyTest extends AppTestCase {

    static String thread(UserResult by, String content) {
        // catid 0 and an empty subject; the content alone is what the feed shows for it.
        return lastid("addthread", "uid", by.getUid(), "catid", 0, "subject", "", "content", content);
    }

    static String comment(UserResult by, String tid, String content) {
        // replytouid and replyid of 0 make a top-level comment rather than a reply. The id
        // returned is what later replies point at.
        return lastid("addComment", "uid", by.getUid(), "tid", tid, "content", content, "replytouid", 0, "replyid", 0);
    }

    /** Starts the app and waits for the text in the home feed. */
    static MainActivity feed(String text) {
        MainActivity main = home();
        // Reads texts over the whole main window, unlike ReadTopicTest.feedShowing, which looks
        // only at the feed's list.
        waitUntil(text, () -> texts(main).contains(text));
        return main;
    }

    /** Opens a screen at its real entry (the String extras its callers put), as Android would. */
    static <T extends Activity> T open(Class<T> type, Object... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        // Extras come in name/value pairs, so an odd count throws ArrayIndexOutOfBoundsException
        // on the last name. Every value passes through String.valueOf, so open(X, "pk_id", 5) puts
        // the String "5".
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra((String) extras[i], String.valueOf(extras[i + 1]));
        }
        // setup() runs the activity through its start-up lifecycle until it is visible, so its
        // first fetch has begun when it is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps the view showing this text, or the view with this id. */
    static void press(Activity activity, Object what) {
        // Any non-String is cast to Integer, so any other type throws ClassCastException.
        if (what instanceof String) {
            tap(activity, (String) what);
        } else {
            tap(activity, (Integer) what);
        }
    }

    /** Waits for the text in the details' comment list, scrolling down to it as a person would. */
    static void waitForComment(Activity details, String text) {
        RecyclerView list = details.findViewById(R.id.swipe_target);
        waitUntil(text, () -> {
            // Scrolls to the last adapter position on every poll, so rows at the end of the list
            // are bound and their texts become readable.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return texts(details).contains(text);
        });
    }

    /** Taps the comment and 回复; checks the composer's hint, then sends the text. */
    private static Activity reply(Activity details, String comment, Class<? extends Activity> composerType, String hint, String text) {
        waitForComment(details, comment);
        tap(details, comment);
        tap(details, "回复");
        Activity composer = next(composerType);
        // The hint names the author of the comment being replied to, as in "回复[阿兰]".
        assertEquals(hint, ((EditText) composer.findViewById(R.id.edit_feedback)).getHint().toString());
        type(composer, R.id.edit_feedback, text);
        // txt_title_right is the composer's send button.
        tap(composer, R.id.txt_title_right);
        return composer;
    }

    private static void sent(Activity composer) {
        // The composer finishing is taken as success, and the toast then confirms it.
        waitUntil("the reply to be sent", composer::isFinishing);
        assertEquals("提交成功！", toast());
    }

    @Test
    public void replyToACommentShowsTheReplyUnderIt() {
        UserResult other = newUser("阿兰");
        String tid = thread(other, "回复测试的帖子");
        String cid = comment(other, tid, "多泡脚");
        loggedIn("小明");
        tap(feed("回复测试的帖子"), "回复测试的帖子");
        TopicDetailsActivity details = next(TopicDetailsActivity.class);

        // Three spaces count as empty. The composer refuses them with a toast and stays open, so
        // the same composer is reused below.
        Activity composer = reply(details, "多泡脚", PushCommentActivity.class, "回复[阿兰]", "   ");
        assertEquals("请填写评论内容", toast());
        assertFalse(composer.isFinishing());
        type(composer, R.id.edit_feedback, "试过了，有用");
        tap(composer, R.id.txt_title_right);
        sent(composer);
        waitForComment(details, "@阿兰:多泡脚");
        waitForComment(details, "试过了，有用");

        // The reply is expected to be the first entry of page 1 of the thread's comments.
        JsonObject stored = first("getCommentList", "page", 1, "pageSize", 20, "tid", tid);
        assertEquals("试过了，有用", stored.get("content").getAsString());
        // replyinfo's pk_id must equal cid, the comment that was replied to.
        assertEquals(cid, stored.getAsJsonObject("replyinfo").get("pk_id").getAsString());
    }

    @Test
    public void aReplyInTheForumShowsUnderThatPostAndOwnCommentsOfferNoReply() {
        UserResult other = newUser("老周");
        String tid = thread(other, "论坛里回复");
        comment(other, tid, "早睡早起");
        UserResult me = loggedIn("小红");
        comment(me, tid, "我自己的话");
        slow("getSubjectList"); // the forum's posts are bound before its subjects' header comes
        MainActivity main = home();
        tap(main, "论坛");
        RecyclerView forum = BrowseFeedTest.list(main, TopicFragment.class);
        // Forum rows read "author: content".
        waitUntil("the post in the forum", () -> rows(forum).contains("老周: 早睡早起"));

        tap(forum, "小红: 我自己的话");
        // Tapping one's own comment starts nothing, so no composer opens.
        assertNull(nextIntent());
        tap(forum, "老周: 早睡早起");
        Activity composer = next(PushCommentActivity.class);
        type(composer, R.id.edit_feedback, "同意");
        tap(composer, R.id.txt_title_right);
        sent(composer);
        // A reply row reads "replier 回复 author: text".
        waitUntil("the reply under the post", () -> rows(forum).contains("小红 回复 老周: 同意"));
    }

    @Test
    public void repliesOnShortPostsAndPhotoPostsGoToTheirOwnCommentLists() {
        UserResult other = newUser("阿梅");
        String shuo = lastid("addShuo", "uid", other.getUid(), "catid", 0, "content", "今天心情好");
        api("addShuoComment", "uid", other.getUid(), "id", shuo, "content", "晒太阳去", "replytouid", 0, "replyid", 0, "authorid", other.getUid());
        String thump = lastid("addPhoto", "uid", other.getUid(), "mid", 4, "albumid", 1, "image", "seed/thump1.jpg", "content", "公园一角");
        // A photo comment has type "thump". Replies to it go through PushCommentTypeActivity, not
        // PushCommentActivity, and are read back from getCommentTypeList.
        api("addTypeComment", "uid", other.getUid(), "id", thump, "content", "拍得真好", "replytouid", 0, "replyid", 0, "type", "thump", "owneruid", 0);
        loggedIn("小刚");

        ShuoDetailsActivity shuoDetails = open(ShuoDetailsActivity.class, "pk_id", shuo);
        sent(reply(shuoDetails, "晒太阳去", PushCommentActivity.class, "回复[阿梅]", "一起去"));
        waitForComment(shuoDetails, "@阿梅:晒太阳去");
        JsonObject stored = first("getShuoCommentList", "page", 1, "pageSize", 20, "id", shuo);
        assertEquals("一起去", stored.get("content").getAsString());
        // replyinfo carries the replied-to comment's content, which identifies it here.
        assertEquals("晒太阳去", stored.getAsJsonObject("replyinfo").get("content").getAsString());

        ThumpDetailsActivity thumpDetails = open(ThumpDetailsActivity.class, "pk_id", thump, "type", "thump");
        sent(reply(thumpDetails, "拍得真好", PushCommentTypeActivity.class, "回复[阿梅]", "谢谢分享"));
        stored = first("getCommentTypeList", "page", 1, "pageSize", 20, "id", thump, "type", "thump");
        assertEquals("谢谢分享", stored.get("content").getAsString());
        assertEquals("拍得真好", stored.getAsJsonObject("replyinfo").get("content").getAsString());
    }

    @Test
    public void aRefusedReplyKeepsTheComposerAndAGuestIsSentToLogin() {
        UserResult other = newUser("大刘");
        String tid = thread(other, "马上要删的帖子");
        comment(other, tid, "先占个楼");
        // Opened before anyone logs in, so 回复 leads to LoginActivity instead of a composer.
        TopicDetailsActivity asGuest = open(TopicDetailsActivity.class, "topicBean", tid);
        waitForComment(asGuest, "先占个楼");
        tap(asGuest, "先占个楼");
        tap(asGuest, "回复");
        next(LoginActivity.class);

        loggedIn("小李");
        TopicDetailsActivity details = open(TopicDetailsActivity.class, "topicBean", tid);
        waitForComment(details, "先占个楼");
        // The thread is deleted after its comments are shown but before the reply is sent, so the
        // server refuses the reply.
        api("deleteThread", "uid", other.getUid(), "tid", tid);
        Activity composer = reply(details, "先占个楼", PushCommentActivity.class, "回复[大刘]", "来晚了");
        // The test takes the send button being enabled again as the sign that the refusal came
        // back. The composer must stay open and keep the typed text.
        waitUntil("the refusal", () -> composer.findViewById(R.id.txt_title_right).isEnabled());
        assertFalse(composer.isFinishing());
        assertEquals("来晚了", ((EditText) composer.findViewById(R.id.edit_feedback)).getText().toString());
    }
}
