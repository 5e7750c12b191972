/*
 * Drives the message screens reached from the 消息 tab. Each test seeds replies, praises or posts as
 * other users through api and lastid, then opens the home screen. It checks the badges on the tab
 * and its rows against the server's getMessageCount result. It then follows the rows into the
 * reply, praise and system lists, and from their entries into the screens they start. opens reads
 * the next started intent, so it must come right after the tap that starts a screen.
 */
package com.synerio.wohenhao.jobs;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.synerio.wohenhao.AppTestCase;
import com.synerio.wohenhao.MainActivity;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.home.ArticleDetailsActivity;
import com.synerio.wohenhao.activity.login.LoginActivity;
import com.synerio.wohenhao.activity.message.PraiseMsgActivity;
import com.synerio.wohenhao.activity.message.ReplyMsgActivity;
import com.synerio.wohenhao.activity.message.SystemMsgActivity;
import com.synerio.wohenhao.activity.shuoshuo.ShuoDetailsActivity;
import com.synerio.wohenhao.activity.topic.TopicDetailsActivity;
import com.synerio.wohenhao.model.UserResult;
import com.synerio.wohenhao.util.UserSession;

import org.junit.Test;

import java.util.Arrays;

import cn.bingoogolapple.badgeview.BGABadgeRelativeLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Reply, praise and system messages from the 消息 tab. */
public class MessageJobsTest extends AppTestCase {

    /**
     * Returns the badge text of the row with this view id, or null while its badge is hidden, so
     * assertNull means no badge is shown at all.
     */
    private static String badge(MainActivity main, int id) {
        BGABadgeRelativeLayout view = main.findViewById(id);
        return view.isShowBadge() ? view.getBadgeViewHelper().getBadgeText() : null;
    }

    /**
     * Fetches the server's unread counts for this user; the tests read its total and reply_count
     * fields, e.g. reply_count must reach "0" once the replies have been opened.
     */
    private static JsonObject counts(UserResult user) {
        return api("getMessageCount", "uid", user.getUid()).getAsJsonObject("result");
    }

    /**
     * Creates a post in category 1 as this user and returns its id, which later checks compare
     * with the id a row passes on.
     */
    private static String post(UserResult user, String subject, String content) {
        return lastid("addthread", "uid", user.getUid(), "catid", 1, "subject", subject, "content", content);
    }

    /** Taps the row and checks which screen it started, with which id. */
    private static Intent opens(Activity list, String row, Class<?> screen, String key, Object id) {
        tap(list, row);
        Intent intent = nextIntent();
        // Only the component's class name is compared, so the check is about which screen starts,
        // not about how it is started.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The extra is compared as a string, so a numeric id 2 matches the extra "2"; a null id
        // requires the extra to be absent or null.
        assertEquals(id == null ? null : String.valueOf(id), intent.getStringExtra(key));
        return intent;
    }

    @Test
    public void aReplyToMyPostIsListedCountedAndOpensThePost() {
        UserResult me = loggedIn("t15a回复甲");
        String tid = post(me, "复查结果", "指标都正常了");
        UserResult other = newUser("t15a回复乙");
        // With replytouid and replyid 0 this is a plain comment on the post, giving the one unread
        // reply that the comment row's badge shows below.
        api("addComment", "uid", other.getUid(), "tid", tid, "content", "太好了", "replytouid", 0, "replyid", 0);

        MainActivity main = home();
        // The tab badge appears only once the counts have arrived, so the code waits for it before
        // comparing it with the server's total.
        waitUntil("the unread total on the tab", () -> badge(main, R.id.btn_message) != null);
        assertEquals(counts(me).get("total").getAsString(), badge(main, R.id.btn_message));
        tap(main, "消息");
        assertEquals("1", badge(main, R.id.btn_comment));

        tap(main, R.id.btn_comment);
        // The row's badge is gone right after the tap, before the server has marked the replies
        // read; the tab badge hides only after that mark, hence the two waits in this order.
        assertNull(badge(main, R.id.btn_comment));
        waitUntil("the replies marked read", () -> "0".equals(counts(me).get("reply_count").getAsString()));
        waitUntil("the tab badge hidden", () -> badge(main, R.id.btn_message) == null);
        ReplyMsgActivity replies = next(ReplyMsgActivity.class);
        waitUntil("the reply listed", () -> texts(replies).contains("t15a回复乙"));
        // A reply row shows the replier, the reply text, whose post it answered and the post's
        // subject.
        assertTrue(texts(replies).containsAll(Arrays.asList("太好了", "@t15a回复甲的帖子：", "复查结果")));

        // Pulling for more at the end of the list: the list stays and a toast says there is no more.
        pullUp(replies.findViewById(R.id.swipe_target));
        waitUntil("the no-more toast", () -> "暂无更多数据".equals(toast()));
        assertTrue(texts(replies).contains("太好了"));

        // Tapping the reply text opens the post it belongs to, recognised by the post's content
        // appearing.
        tap(replies, "太好了");
        TopicDetailsActivity topic = next(TopicDetailsActivity.class);
        waitUntil("the source post", () -> texts(topic).contains("指标都正常了"));
    }

    @Test
    public void praisesAndSystemNoticesAreListedAndTheirBadgesClear() {
        UserResult me = loggedIn("t15a点赞甲");
        String tid = post(me, "康复第一百天", "坚持就是胜利");
        UserResult other = newUser("t15a点赞乙");
        api("addZan", "uid", other.getUid(), "type", "thread", "id", tid, "action", "do");

        MainActivity main = home();
        waitUntil("the unread counts", () -> badge(main, R.id.btn_message) != null);
        tap(main, "消息");
        assertEquals("1", badge(main, R.id.btn_msg_praise));
        // One praise gives "1"; the system row shows "2", matching the two notices the system list
        // shows below.
        assertEquals("2", badge(main, R.id.btn_msgSystem));

        tap(main, R.id.btn_msg_praise);
        PraiseMsgActivity praises = next(PraiseMsgActivity.class);
        waitUntil("the praise listed", () -> texts(praises).contains("t15a点赞乙"));
        assertTrue(texts(praises).contains("康复第一百天"));
        tap(praises, "t15a点赞乙");
        TopicDetailsActivity topic = next(TopicDetailsActivity.class);
        waitUntil("the praised post", () -> texts(topic).contains("坚持就是胜利"));

        // main is still the home screen under the praise screens, so its system row can be tapped
        // directly.
        tap(main, R.id.btn_msgSystem);
        SystemMsgActivity notices = next(SystemMsgActivity.class);
        waitUntil("the notices", () -> texts(notices).contains("欢迎加入社区！发帖前请阅读社区公约。"));
        assertTrue(texts(notices).contains("每日打卡功能已上线，坚持打卡赢取好礼。"));
        pullUp(notices.findViewById(R.id.swipe_target));
        waitUntil("the no-more toast", () -> "暂无更多系统消息".equals(toast()));

        // Opening both lists marks them read on the server; once the total is 0, both row badges
        // must be gone.
        waitUntil("both marked read", () -> counts(me).get("total").getAsInt() == 0);
        assertNull(badge(main, R.id.btn_msg_praise));
        assertNull(badge(main, R.id.btn_msgSystem));
    }

    @Test
    public void eachKindOfReplyOpensWhereItCameFrom() {
        UserResult me = loggedIn("t15a去向甲");
        UserResult other = newUser("t15a去向乙");
        String tid = post(other, "别人的帖子", "大家好");
        // Three kinds of reply to me are set up: on my comment under another user's post, on my
        // comment under article 2, and a plain comment on my shuo; lastid returns each new id,
        // which the matching reply then points to.
        String mine = lastid("addComment", "uid", me.getUid(), "tid", tid, "content", "我也来了", "replytouid", 0, "replyid", 0);
        api("addComment", "uid", other.getUid(), "tid", tid, "content", "欢迎你", "replytouid", me.getUid(), "replyid", mine);
        String onArticle = lastid("addTypeComment", "uid", me.getUid(), "id", 2, "content", "文章很有用", "replytouid", 0, "replyid", 0, "type", "article", "owneruid", 1);
        api("addTypeComment", "uid", other.getUid(), "id", 2, "content", "同意", "replytouid", me.getUid(), "replyid", onArticle, "type", "article", "owneruid", 1);
        String shuo = lastid("addShuo", "uid", me.getUid(), "catid", 0, "content", "今天天气不错");
        api("addShuoComment", "uid", other.getUid(), "id", shuo, "content", "是啊", "replytouid", 0, "replyid", 0, "authorid", me.getUid());

        MainActivity main = home();
        tap(main, "消息");
        tap(main, R.id.btn_comment);
        ReplyMsgActivity replies = next(ReplyMsgActivity.class);
        waitUntil("three replies", () -> texts(replies).contains("是啊"));
        // A reply to my comment quotes it after the reply text.
        assertTrue(texts(replies).contains("同意//@t15a去向甲：文章很有用"));

        // Each kind opens a different screen with the source id under its own extra: the shuo and
        // the article use pk_id, while the post uses topicBean.
        opens(replies, "是啊", ShuoDetailsActivity.class, "pk_id", shuo);
        Intent article = opens(replies, "同意//@t15a去向甲：文章很有用", ArticleDetailsActivity.class, "pk_id", 2);
        assertEquals("article", article.getStringExtra("type"));
        ((RecyclerView) replies.findViewById(R.id.swipe_target)).scrollToPosition(2);
        // The list is scrolled to position 2 and given time to lay out, so that the row for the
        // reply on the post exists before it is tapped.
        idleFor(100);
        opens(replies, "欢迎你//@t15a去向甲：我也来了", TopicDetailsActivity.class, "topicBean", tid);
    }

    @Test
    public void theReadMarkAnsweredAfterTheHomeScreenWasRebuiltIsHarmless() {
        loggedIn("t15a重建");
        MainActivity main = home();
        tap(main, "消息");
        // The read-mark request is delayed so that its answer arrives after recreate has replaced
        // the activity that sent it; nothing is asserted, so the test passes if that late answer
        // raises nothing.
        slow("markAllMessage");
        tap(main, R.id.btn_msgSystem);
        main.recreate(); // e.g. the phone turned: the tab that asked is gone when the answer comes
        long answered = System.currentTimeMillis() + 1500;
        // Waits a fixed 1.5 s past the rebuild so that the delayed answer is delivered before the
        // test ends.
        waitUntil("the late answer", () -> System.currentTimeMillis() > answered);
    }

    @Test
    public void withNothingToListTheEmptyViewShowsAndAGuestIsSentToLogin() {
        loggedIn("t15a空消息");
        MainActivity main = home();
        tap(main, "消息");
        tap(main, R.id.btn_msg_praise);
        PraiseMsgActivity praises = next(PraiseMsgActivity.class);
        // A new user has no praises, so the list stays empty and view_empty must become visible.
        waitUntil("the empty view", () -> praises.findViewById(R.id.view_empty).getVisibility() == View.VISIBLE);

        // The rows check the live session: without one they open login, never a list (whose uid parse
        // needs a logged-in user).
        UserSession.clearUserResult(main);
        // The row is tapped on main, which still sits under the praise list; the login intent
        // carries no main extra, so opens is given null.
        opens(main, "评论", LoginActivity.class, "main", null);
    }
}
