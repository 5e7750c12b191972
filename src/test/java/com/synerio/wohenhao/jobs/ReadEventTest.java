package com.synerio.wohenhao.jobs;

import android.support.v7.widget.RecyclerView;

import com.synerio.wohenhao.AppTestCase;
import com.synerio.wohenhao.MainActivity;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.home.ActiveDetailsActivity;
import com.synerio.wohenhao.activity.home.JoinUserListActivity;
import com.synerio.wohenhao.model.UserResult;

import org.junit.Test;

import java.util.Arrays;

import static com.synerio.wohenhao.jobs.ReadTopicTest.open;
import static com.synerio.wohenhao.jobs.ReadTopicTest.shown;
import static com.synerio.wohenhao.jobs.ReadTopicTest.waitShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Issue 13, job 3: an event, signing up for it ("我要报名"), and the list of who joined. */
public class ReadEventTest extends AppTestCase {

    static String members(int hid) {
        return api("getActivityDetails", "hid", hid, "uid", 0).getAsJsonObject("result").get("memcount").getAsString();
    }

    @Test
    public void aUserSignsUpForAnEventAndThenAppearsAmongThoseWhoJoined() {
        api("joinActive", "hid", 2, "uid", newUser("早到的人").getUid());
        UserResult me = loggedIn("想参加的人");
        String before = members(2);

        MainActivity main = ReadTopicTest.feedShowing("活动");
        tap(main, "活动");
        waitShown(main, "病友健步走");
        tap(main, "病友健步走");
        ActiveDetailsActivity event = next(ActiveDetailsActivity.class);
        waitShown(event, "一起在公园里走一走，交流康复心得。");
        assertTrue(shown(event).toString(), shown(event).containsAll(Arrays.asList("活动详情", "病友健步走", "北京市海淀区玉渊潭公园东门",
                "一起在公园里走一走，交流康复心得。", "参与人员（" + before + "）")));

        tap(event, "我要报名");
        RecyclerView avatars = event.findViewById(R.id.rv_activity_people);
        waitUntil("the sign-up", () -> !event.findViewById(R.id.btn_join_activity).isEnabled()
                && avatars.getAdapter().getItemCount() == Math.min(20, Integer.parseInt(before) + 1));
        assertEquals("yes", api("getActivityDetails", "hid", 2, "uid", me.getUid()).getAsJsonObject("result").get("iscj").getAsString());

        shown(event);
        ReadTopicTest.touchRow(avatars, 0);
        JoinUserListActivity joined = next(JoinUserListActivity.class);
        waitShown(joined, "想参加的人");
        assertTrue(shown(joined).containsAll(Arrays.asList("参与人员", "早到的人")));

        ActiveDetailsActivity again = open(ActiveDetailsActivity.class, "pk_hid", "2");
        waitShown(again, "已报名");
        assertFalse(again.findViewById(R.id.btn_join_activity).isEnabled());
        assertTrue(shown(again).contains("参与人员（" + (Integer.parseInt(before) + 1) + "）"));
    }

    @Test
    public void signingUpOnAScreenThatMissedAnEarlierSignUpIsRefused() {
        UserResult me = loggedIn("两台手机");
        ActiveDetailsActivity event = open(ActiveDetailsActivity.class, "pk_hid", "1");
        waitShown(event, "春季康复讲座");
        api("joinActive", "hid", 1, "uid", me.getUid());

        tap(event, "我要报名");
        waitUntil("the refusal", () -> "报名失败,请重新报名".equals(toast()));
        assertTrue(event.findViewById(R.id.btn_join_activity).isEnabled());
    }
}
