package com.synerio.wohenhao.jobs;

import com.google.gson.JsonObject;
import com.synerio.wohenhao.AppTestCase;
import com.synerio.wohenhao.MainActivity;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.message.ReplyMsgActivity;
import com.synerio.wohenhao.activity.topic.TopicDetailsActivity;
import com.synerio.wohenhao.model.UserResult;

import org.junit.Test;

import cn.bingoogolapple.badgeview.BGABadgeRelativeLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Issue 15, jobs 1-2: reply, praise and system messages from the 消息 tab. */
public class MessageJobsTest extends AppTestCase {

    private static MainActivity home() {
        launch(null);
        idleFor(3000);
        return next(MainActivity.class);
    }

    private static String badge(MainActivity main, int id) {
        BGABadgeRelativeLayout view = main.findViewById(id);
        return view.isShowBadge() ? view.getBadgeViewHelper().getBadgeText() : null;
    }

    private static JsonObject counts(UserResult user) {
        return api("getMessageCount", "uid", user.getUid()).getAsJsonObject("result");
    }

    @Test
    public void aReplyToMyPostIsListedCountedAndOpensThePost() {
        UserResult me = loggedIn("t15a回复甲");
        int tid = api("addthread", "uid", me.getUid(), "catid", 1, "subject", "复查结果", "content", "指标都正常了").get("lastid").getAsInt();
        UserResult other = newUser("t15a回复乙");
        api("addComment", "uid", other.getUid(), "tid", tid, "content", "太好了", "replytouid", 0, "replyid", 0);

        MainActivity main = home();
        waitUntil("the unread total on the tab", () -> badge(main, R.id.btn_message) != null);
        int total = counts(me).get("total").getAsInt();
        assertEquals(String.valueOf(total), badge(main, R.id.btn_message));
        tap(main, "消息");
        assertEquals("1", badge(main, R.id.btn_comment));

        tap(main, R.id.btn_comment);
        waitUntil("the replies marked read", () -> "0".equals(counts(me).get("reply_count").getAsString()));
        assertEquals(null, badge(main, R.id.btn_comment));
        ReplyMsgActivity replies = next(ReplyMsgActivity.class);
        waitUntil("the reply listed", () -> texts(replies).contains("t15a回复乙"));
        System.out.println(texts(replies));

        tap(replies, "t15a回复乙");
        TopicDetailsActivity topic = next(TopicDetailsActivity.class);
        waitUntil("the post", () -> texts(topic).contains("复查结果"));
    }
}
