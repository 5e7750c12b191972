/*
 * Checks the bottom sheets on detail screens for topics, short posts and photo posts. A comment
 * sheet offers 复制 and 删除 on one's own comment, and 回复, 复制 and 举报 on someone else's. The title menu
 * adds 删除 only for the owner. Deleting from the title menu takes two confirmations, closes the
 * screen and leaves the item flagged as deleted on the server. sheet taps the comment or menu icon
 * and reads the button texts from the newest child of the content frame. Other cases cover a menu
 * tapped before the topic loads, deleting a comment already gone on the server, and deleting one
 * of two comments on a photo post.
 */
package com.synerio.wohenhao.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synerio.wohenhao.AppTestCase;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.home.ThumpDetailsActivity;
import com.synerio.wohenhao.activity.shuoshuo.ShuoDetailsActivity;
import com.synerio.wohenhao.activity.topic.TopicDetailsActivity;
import com.synerio.wohenhao.model.UserResult;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.synerio.wohenhao.jobs.ReplyTest.feed;
import static com.synerio.wohenhao.jobs.ReplyTest.thread;
import static com.synerio.wohenhao.jobs.ReplyTest.comment;
import static com.synerio.wohenhao.jobs.ReplyTest.open;
import static com.synerio.wohenhao.jobs.ReplyTest.press;
import static com.synerio.wohenhao.jobs.ReplyTest.waitForComment;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The comment sheet (复制/删除/回复/举报) and the details menu (复制/分享/删除/举报). */
public class MenuTest extends AppTestCase {

    private static String clipboard(Activity activity) {
        // Reads the text that 复制 placed on the system clipboard.
        return ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
    }

    /** Taps the comment (or the title's menu icon) and answers the buttons of the sheet that opens. */
    static List<String> sheet(Activity details, Object tapped) {
        press(details, tapped);
        ViewGroup content = details.findViewById(android.R.id.content);
        // The sheet is taken to be the last child of the activity's content frame, so nothing else
        // may be added after opening it.
        return texts(content.getChildAt(content.getChildCount() - 1));
    }

    /** Confirms the SweetAlert dialog shown last and answers its title. */
    private static String confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The title is read after the click from the same dialog, so callers see which stage they
        // confirmed.
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        return ((TextView) dialog.findViewById(cn.pedant.SweetAlert.R.id.title_text)).getText().toString();
    }

    /** 删除 in the owner's menu, confirmed twice (the question, then "删除!"): the screen closes. */
    private static void deleteFromMenu(Activity details) {
        assertEquals(asList("复制", "分享", "删除", "举报", "取消"), sheet(details, R.id.txt_title_right));
        tap(details, "删除");
        // Confirm is repeated until the latest dialog's title reads 删除!, which appears only once
        // the deletion has been answered; the following confirm dismisses that result.
        waitUntil("the deletion", () -> "删除!".equals(confirm()));
        confirm();
        assertTrue(details.isFinishing());
        assertEquals("删除成功", toast());
    }

    @Test
    public void ownCommentAndTopicCanBeCopiedAndDeletedOthersOnlyReported() {
        UserResult other = newUser("老王");
        UserResult me = loggedIn("小芳");
        String tid = thread(me, "我的帖子要删了");
        comment(other, tid, "路过看看");
        comment(me, tid, "我自己的评论");
        tap(feed("我的帖子要删了"), "我的帖子要删了");
        TopicDetailsActivity details = next(TopicDetailsActivity.class);
        waitForComment(details, "路过看看");

        // On one's own comment there is no 回复 and no 举报.
        assertEquals(asList("复制", "删除", "取消"), sheet(details, "我自己的评论"));
        tap(details, "复制");
        assertEquals("复制成功", toast());
        assertEquals("我自己的评论", clipboard(details));
        sheet(details, "我自己的评论");
        tap(details, "删除");
        waitUntil("the comment's deletion", () -> "删除成功".equals(toast()));
        assertFalse(texts(details).contains("我自己的评论"));
        // Only the other user's comment remains on the server.
        assertEquals(1, api("getCommentList", "page", 1, "pageSize", 20, "tid", tid).getAsJsonArray("data").size());

        assertEquals(asList("回复", "复制", "举报", "取消"), sheet(details, "路过看看"));
        tap(details, "举报");
        assertEquals("举报成功", toast());

        deleteFromMenu(details);
        // The topic stays on the server, flagged as deleted.
        assertTrue(api("getTopicDetails", "uid", me.getUid(), "tid", tid).get("delete").getAsBoolean());
    }

    @Test
    public void anotherUsersTopicOffersNoDelete() {
        UserResult other = newUser("老孙");
        String tid = thread(other, "别人的帖子");
        loggedIn("小东");

        TopicDetailsActivity topic = open(TopicDetailsActivity.class, "topicBean", tid);
        waitUntil("the topic", () -> texts(topic).contains("别人的帖子"));
        assertEquals(asList("复制", "分享", "举报", "取消"), sheet(topic, R.id.txt_title_right));
        tap(topic, "复制");
        assertEquals("别人的帖子", clipboard(topic));
        sheet(topic, R.id.txt_title_right);
        tap(topic, "举报");
        assertEquals("举报成功", toast());
    }

    @Test
    public void theMenuTappedBeforeTheTopicHasComeOpensOnceItHas() {
        UserResult other = newUser("老钱");
        String first = thread(other, "先看的帖子"), tid = thread(other, "慢慢打开的帖子");
        loggedIn("小南");
        TopicDetailsActivity read = open(TopicDetailsActivity.class, "topicBean", first);
        waitUntil("the first topic", () -> texts(read).contains("先看的帖子"));
        // With getTopicDetails made slow, the menu tap below lands before the topic is on screen,
        // and the sheet must still open once it arrives.
        slow("getTopicDetails");
        TopicDetailsActivity topic = open(TopicDetailsActivity.class, "topicBean", tid);
        tap(topic, R.id.txt_title_right);
        waitUntil("the topic", () -> texts(topic).contains("慢慢打开的帖子"));
        assertEquals(asList("复制", "分享", "举报", "取消"), sheet(topic, R.id.txt_title_right));
    }

    @Test
    public void ownShortPostIsDeletedAfterConfirmingAndDeletingAGoneCommentFails() {
        UserResult me = loggedIn("小北");
        String shuo = lastid("addShuo", "uid", me.getUid(), "catid", 0, "content", "我的说句话");
        String cid = lastid("addShuoComment", "uid", me.getUid(), "id", shuo, "content", "自己评论一句", "replytouid", 0, "replyid", 0, "authorid", 0);
        ShuoDetailsActivity post = open(ShuoDetailsActivity.class, "pk_id", shuo);
        waitForComment(post, "自己评论一句");

        // The comment is removed on the server while the screen still lists it, so the sheet
        // offers 删除 but the server refuses it.
        api("deleteShuoComment", "uid", me.getUid(), "cid", cid);
        assertEquals(asList("复制", "删除", "取消"), sheet(post, "自己评论一句"));
        tap(post, "删除");
        waitUntil("the refusal", () -> "删除失败".equals(toast()));

        deleteFromMenu(post);
        assertTrue(api("getShuoDetails", "uid", me.getUid(), "id", shuo).get("delete").getAsBoolean());
    }

    @Test
    public void deletingOwnCommentOnAPhotoPostDeletesThatComment() {
        UserResult me = loggedIn("小西");
        String thump = lastid("addPhoto", "uid", newUser("老赵").getUid(), "mid", 4, "albumid", 1, "image", "seed/thump1.jpg", "content", "湖边");
        // Two of one's own comments, so deleting one can be told apart from clearing them all.
        api("addTypeComment", "uid", me.getUid(), "id", thump, "content", "我拍的更好", "replytouid", 0, "replyid", 0, "type", "thump", "owneruid", 0);
        api("addTypeComment", "uid", me.getUid(), "id", thump, "content", "说错了", "replytouid", 0, "replyid", 0, "type", "thump", "owneruid", 0);
        ThumpDetailsActivity details = open(ThumpDetailsActivity.class, "pk_id", thump, "type", "thump");
        waitForComment(details, "我拍的更好");

        assertEquals(asList("复制", "删除", "取消"), sheet(details, "说错了"));
        tap(details, "删除");
        waitUntil("the deletion", () -> "删除成功".equals(toast()));
        assertFalse(texts(details).contains("说错了"));
        String left = api("getCommentTypeList", "page", 1, "pageSize", 20, "id", thump, "type", "thump").toString();
        // The remaining comment proves that only the tapped one was removed.
        assertTrue(left.contains("我拍的更好") && !left.contains("说错了"));
        // The photo post belongs to another user, so its title menu has no 删除.
        assertEquals(asList("复制", "分享", "举报", "取消"), sheet(details, R.id.txt_title_right));
    }
}
