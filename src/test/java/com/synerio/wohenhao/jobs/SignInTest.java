package com.synerio.wohenhao.jobs;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.synerio.wohenhao.AppTestCase;
import com.synerio.wohenhao.MainActivity;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.sign.SignActivity;
import com.synerio.wohenhao.activity.sign.SignRankActivity;
import com.synerio.wohenhao.activity.user.OtherUserInfoActivity;
import com.synerio.wohenhao.fragment.FeedFragment;
import com.synerio.wohenhao.fragment.SignRankFragment;
import com.synerio.wohenhao.fragment.SignRankMeFragment;

import org.junit.Test;

import java.util.List;

import static com.synerio.wohenhao.jobs.BrowseFeedTest.*;
import static org.junit.Assert.*;

/** The daily sign-in, the ranking and my sign-in record. */
public class SignInTest extends AppTestCase {

    @Test
    public void signInForTheDayFromTheHomeCardOnlyOnce() {
        String uid = loggedIn("t12打卡").getUid();
        MainActivity main = home();
        RecyclerView feed = list(main, FeedFragment.class);
        waitUntil("the feed", () -> rows(feed).contains("签到排行"));

        tap(main, R.id.btn_title_right);
        SignActivity done = nextOnceStarted(SignActivity.class);
        long shown = System.currentTimeMillis();
        assertTrue(texts(done).contains("您已经连续签到1天"));
        assertEquals(1, record(uid).size());
        waitUntil("the sign-in screen to close itself", done::isFinishing);
        assertTrue(System.currentTimeMillis() - shown >= 1900);

        // the card now shows today's signers
        relayout(feed);
        pullDown(feed);
        waitUntil("the card with signers", () -> !rows(feed).contains("今天还没有人签到，快来签到吧"));

        // a slip: a second sign-in on the same day gets the server's answer, and nothing is stored
        tap(main, R.id.btn_title_right);
        waitUntil("the answer", () -> "今天已经签到".equals(toast()));
        assertEquals(1, record(uid).size());
    }

    @Test
    public void theRankingListsTodaysSignInsInOrderAndMyRecordShowsMine() {
        for (int i = 0; i < 3; i++) {
            api("addSign", "uid", newUser("t12早起" + i).getUid(), "flag", 0);
        }
        String uid = loggedIn("t12排行").getUid();
        slow("getSignRank"); // the ranking comes after the feed has drawn the card
        MainActivity main = home();
        RecyclerView feed = list(main, FeedFragment.class);
        SignRankActivity rank = rankingFromCard(feed);
        RecyclerView today = list(rank, SignRankFragment.class);
        waitUntil("the ranking", () -> rows(today).contains("t12早起2"));
        assertFalse(rows(today).contains("t12排行"));

        tap(rank, "签到");
        assertTrue(texts(nextOnceStarted(SignActivity.class)).contains("您已经连续签到1天"));
        String order = record(uid).get(0).getAsJsonObject().get("sign_order").getAsString();
        relayout(today);
        pullDown(today);
        waitUntil("my row", () -> rows(today).contains("t12排行"));
        List<String> shown = rows(today);
        assertEquals(order, shown.get(shown.indexOf("t12排行") - 1));
        assertFalse(shown.get(0).matches("\\d+"));
        forgetStarted();
        tap(today, "t12排行");
        assertEquals(uid, started(OtherUserInfoActivity.class).getStringExtra("fk_uid"));

        // a slip: signing again from the ranking gets the server's answer
        tap(rank, "签到");
        waitUntil("the answer", () -> "今天已经签到".equals(toast()));

        // my record, on a new visit to the ranking (this one's record was read when it opened)
        tap(feed, "查看排行");
        SignRankActivity again = next(SignRankActivity.class);
        idleFor(200);
        tap(again, "我的打卡记录");
        RecyclerView mine = list(again, SignRankMeFragment.class);
        waitUntil("my record", () -> rows(mine).contains("第" + order + "个打卡"));
        assertEquals(1, rows(mine).stream().filter(t -> t.endsWith("个打卡")).count());
    }

    @Test
    public void theRankingOpenedAgainAfterPullingForMoreShowsItsFirstPage() {
        api("addSign", "uid", newUser("t12再看").getUid(), "flag", 0);
        loggedIn("t12再看者");
        MainActivity main = home();
        RecyclerView feed = list(main, FeedFragment.class);
        SignRankActivity rank = rankingFromCard(feed);
        RecyclerView today = list(rank, SignRankFragment.class);
        waitUntil("the ranking", () -> !rows(today).isEmpty());
        List<String> firstPage = rows(today);
        relayout(today);
        pullUp(today);
        waitUntil("the next page", () -> rank.findViewById(R.id.swipe_load_more_footer).getVisibility() != View.VISIBLE);

        // a new visit starts at the top again, not at the page the last one reached
        tap(feed, "查看排行");
        RecyclerView again = list(next(SignRankActivity.class), SignRankFragment.class);
        waitUntil("the first page again", () -> !rows(again).isEmpty() && rows(again).get(0).equals(firstPage.get(0)));
    }

    /** Waits for the feed's sign-in card to list today's signers, then opens the ranking from it. */
    private static SignRankActivity rankingFromCard(RecyclerView feed) {
        waitUntil("the card with today's signers", () -> rows(feed).contains("查看排行") && !rows(feed).contains("今天还没有人签到，快来签到吧"));
        tap(feed, "查看排行");
        return next(SignRankActivity.class);
    }

    /** My sign-ins as the server stored them. */
    private static JsonArray record(String uid) {
        return api("getMyRecord", "uid", uid, "page", 1, "pageSize", 20).getAsJsonArray("data");
    }
}
