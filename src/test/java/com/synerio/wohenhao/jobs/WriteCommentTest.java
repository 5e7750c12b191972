/*
 * Writes comments through the app's comment screens and checks both the server's copy and what the
 * screens show afterwards. Each test seeds content through the API and logs in through WriteTest's
 * home(). It then opens a details screen, taps its comment button and fills in the comment screen.
 * After sending, first() reads an item from the matching comment list API, and its content and
 * fk_uid are compared with the text typed and with me. Two tests cover sends that cannot succeed,
 * and in both the comment screen stays open for another try.
 */
package com.synerio.wohenhao.jobs;

import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.synerio.wohenhao.MainActivity;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.home.ActiveDetailsActivity;
import com.synerio.wohenhao.activity.home.ClassifyListActivity;
import com.synerio.wohenhao.activity.home.CommentTypeListActivity;
import com.synerio.wohenhao.activity.home.PushCommentTypeActivity;
import com.synerio.wohenhao.activity.me.PushCommentActivity;
import com.synerio.wohenhao.activity.shuoshuo.ShuoDetailsActivity;
import com.synerio.wohenhao.activity.topic.TopicDetailsActivity;
import com.synerio.wohenhao.model.UserResult;
import com.synerio.wohenhao.widget.EmojiImageSpan;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Comment on a topic or short post, and on an event, article, video or photo post. */
public class WriteCommentTest extends WriteTest {

    @Test
    public void commentOnATopicWithAnEmojiAndAPhoto() throws Exception {
        UserResult author = newUser("t14楼主");
        // Only the topic's content is shown in the feed, so home() is told to wait for that text,
        // and the row is tapped by it.
        String tid = lastid("addthread", "uid", author.getUid(), "catid", 1, "subject", "今天复查", "content", "医生说恢复得不错");
        MainActivity main = home("t14评论", "医生说恢复得不错");
        tap(main, "医生说恢复得不错");
        TopicDetailsActivity details = next(TopicDetailsActivity.class);
        waitUntil("the topic", () -> texts(details).contains("今天复查"));
        tap(details, R.id.btn_comment);
        PushCommentActivity push = next(PushCommentActivity.class);

        // An empty 发布 only gives the validation toast; the real send follows once text is written.
        tap(push, "发布");
        assertEquals("请填写评论内容", toast());
        write(push, R.id.edit_feedback, "好好休息");
        // The emoji key adds its name as text after the cursor, so the stored content is the typed
        // text followed by [赞].
        tapEmoji(push, "[赞]");
        pickPhoto(push, R.id.rv_push_comment);
        tap(push, "发布");
        waitUntil("the comment to be sent", push::isFinishing);
        assertEquals("提交成功！", toast());

        // The comment is stored under the topic's tid. The address of its first medium must lead
        // to a non-empty file on the server.
        JsonObject stored = first("getCommentList", "page", 1, "pageSize", 20, "tid", tid);
        assertEquals("好好休息[赞]", stored.get("content").getAsString());
        assertEquals(me.getUid(), stored.get("fk_uid").getAsString());
        assertTrue(stored(stored.getAsJsonArray("medialist").get(0).getAsString()).length > 0);
        // The topic screen, still open under the comment screen, now shows the comment, and its
        // text carries exactly one EmojiImageSpan.
        TextView shown = withText(details.getWindow().getDecorView(), "好好休息[赞]");
        assertEquals(1, ((Spanned) shown.getText()).getSpans(0, shown.length(), EmojiImageSpan.class).length);
    }

    @Test
    public void commentOnAnEvent() {
        MainActivity main = home("t14活动");
        slow("getModAllList"); // the channel's columns come after its items
        ClassifyListActivity events = column(main, "活动", "线下活动");
        waitUntil("the events", () -> texts(events).contains("病友健步走"));
        tap(events, "病友健步走");
        ActiveDetailsActivity details = next(ActiveDetailsActivity.class);
        waitUntil("the event", () -> texts(details).contains("一起在公园里走一走，交流康复心得。"));
        tap(details, R.id.btn_comment);
        PushCommentTypeActivity push = next(PushCommentTypeActivity.class);

        tap(push, "发布");
        assertEquals("请填写评论内容", toast());
        write(push, R.id.edit_feedback, "我也想去");
        tap(push, "发布");
        waitUntil("the comment to be sent", push::isFinishing);
        assertEquals("提交成功！", toast());

        // The event's comments are read back with id 2 and type huodong, the values under which
        // this event's comments are stored.
        JsonObject stored = first("getCommentTypeList", "page", 1, "pageSize", 20, "id", 2, "type", "huodong");
        assertEquals("我也想去", stored.get("content").getAsString());
        assertEquals(me.getUid(), stored.get("fk_uid").getAsString());
        // The comment list screen loads the comments from the server again, and it must list the
        // new one.
        tap(details, R.id.btn_comment_list);
        CommentTypeListActivity comments = next(CommentTypeListActivity.class);
        waitUntil("the event's comments", () -> texts(comments).contains("我也想去"));
    }

    @Test
    public void aCommentThatCouldNotBeSentCanBeSentAgain() {
        // Sets me directly rather than through home(), because the event screen here is opened
        // without the feed.
        me = loggedIn("t14断网");
        ActiveDetailsActivity details = ReplyTest.open(ActiveDetailsActivity.class, "pk_hid", "1");
        waitUntil("the event", () -> texts(details).contains("春季康复讲座"));
        tap(details, R.id.btn_comment);
        // The comment screen is started with nextWithoutServer, and the send then ends with the
        // 提交失败 toast checked below.
        PushCommentTypeActivity push = nextWithoutServer(PushCommentTypeActivity.class);
        write(push, R.id.edit_feedback, "网断了");
        tap(push, "发布");
        // The title button being enabled again marks the end of the failed attempt. The screen
        // stays open so the same text can be sent again.
        waitUntil("发布 to work again", () -> push.findViewById(R.id.txt_title_right).isEnabled());
        assertEquals("提交失败,请重试！", toast());
        assertFalse(push.isFinishing());
    }

    @Test
    public void commentOnAShortPost() {
        UserResult author = newUser("t14说话人");
        String id = lastid("addShuo", "uid", author.getUid(), "catid", 0, "content", "终于可以自己走路了");
        MainActivity main = home("t14回应", "终于可以自己走路了");
        tap(main, "终于可以自己走路了");
        ShuoDetailsActivity details = next(ShuoDetailsActivity.class);
        waitUntil("the short post", () -> texts(details).contains("终于可以自己走路了"));
        tap(details, R.id.btn_comment);
        PushCommentActivity push = nextOnceStarted(PushCommentActivity.class);
        write(push, R.id.edit_feedback, "真为你高兴");
        tap(push, "发布");
        waitUntil("the comment to be sent", push::isFinishing);

        JsonObject stored = first("getShuoCommentList", "page", 1, "pageSize", 20, "id", id);
        assertEquals("真为你高兴", stored.get("content").getAsString());
        assertEquals(me.getUid(), stored.get("fk_uid").getAsString());
        ((RecyclerView) details.findViewById(R.id.swipe_target)).scrollBy(0, 400);
        // The list is scrolled first so that the comment rows below the post are laid out and
        // their text can be found.
        waitUntil("the comment in the short post", () -> texts(details).contains("真为你高兴"));
    }

    @Test
    public void aPostDeletedWhileCommentingIsRefused() {
        UserResult author = newUser("t14删帖");
        // Both posts are stored and shown in the feed by home(), then deleted through the API, so
        // the feed still shows them while the server no longer has them.
        String tid = lastid("addthread", "uid", author.getUid(), "catid", 1, "subject", "", "content", "这帖马上删");
        String id = lastid("addShuo", "uid", author.getUid(), "catid", 0, "content", "这条说句话马上删");
        MainActivity main = home("t14晚了", "这帖马上删", "这条说句话马上删");
        api("deleteThread", "uid", author.getUid(), "tid", tid);
        api("deleteShuo", "uid", author.getUid(), "id", id);

        // Taps the comment icon inside the feed row. The topic row opens PushCommentActivity,
        // while the short-post row opens PushCommentTypeActivity.
        tapIn(main, "这帖马上删", R.id.img_comment_list);
        PushCommentActivity push = next(PushCommentActivity.class);
        write(push, R.id.edit_feedback, "写完了");
        tap(push, "发布");
        // The refused topic comment leaves 发布 enabled, keeps the screen open and keeps the typed
        // text for another try.
        waitUntil("the refusal: 发布 works again", () -> push.findViewById(R.id.txt_title_right).isEnabled());
        assertFalse(push.isFinishing());
        assertEquals("写完了", text(push, R.id.edit_feedback));

        tapIn(main, "这条说句话马上删", R.id.img_comment_list);
        PushCommentTypeActivity typed = next(PushCommentTypeActivity.class);
        write(typed, R.id.edit_feedback, "写完了");
        tap(typed, "发布");
        // For the short post, the comment screen shows the server's own message as a toast.
        waitUntil("the server's refusal", () -> "内容不存在".equals(toast()));
        assertFalse(typed.isFinishing());
    }
}
