/*
 * Checks the detail screen used for both articles and videos. It is opened from a shared link
 * through the home screen, or from a row in the 康复 channel. It shows a web page, a title, and
 * comment and like counts that must match the server. It also covers liking a video, leaving
 * before the details load, and a guest's comment tap leading to login; badge, open and shownUrl
 * come from the other job classes.
 */
package com.synerio.wohenhao.jobs;

import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.synerio.wohenhao.AppTestCase;
import com.synerio.wohenhao.MainActivity;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.home.ArticleDetailsActivity;
import com.synerio.wohenhao.activity.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.synerio.wohenhao.jobs.ReadTopicTest.badge;
import static com.synerio.wohenhao.jobs.ReplyTest.open;
import static com.synerio.wohenhao.jobs.ServiceTest.shownUrl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * An article page and a video page. VideoDetailsActivity has no entry anywhere in
 * the code (every video row, banner and link opens ArticleDetailsActivity with type "video"), so
 * the video page is read through ArticleDetailsActivity.
 */
public class ReadArticleTest extends AppTestCase {

    @Test
    public void aLinkOpensAnArticleWithItsPageCountsAndCommentList() {
        String other = newUser("文章读者").getUid();
        api("addTypeComment", "uid", other, "id", 2, "content", "很实用", "replytouid", 0, "replyid", 0, "type", "article", "pk_uid", 1);
        api("addZan", "uid", other, "type", "article", "id", 2, "action", "do");
        // Read as uid 0 after the comment and the like are added, so replies and zancount hold the
        // counts the page's badges must show.
        JsonObject onServer = api("getArticleDetails", "uid", 0, "id", 2).getAsJsonObject("result");
        loggedIn("点链接的人");

        // A view intent for the shared link: the home screen starts first, then the article screen
        // for id 2.
        launch(new Intent(Intent.ACTION_VIEW, Uri.parse("https://m.example.com/share/article/2")));
        next(MainActivity.class);
        ArticleDetailsActivity page = next(ArticleDetailsActivity.class);
        waitUntil("the article's page", () -> shownUrl(page, R.id.agreement_web) != null);
        assertTrue(texts(page).contains("文章详情"));
        assertEquals("https://m.example.com/article/2.html", shownUrl(page, R.id.agreement_web));
        assertEquals(onServer.get("replies").getAsString(), badge(page, R.id.rl_comment_list));
        assertEquals(onServer.get("zancount").getAsString(), badge(page, R.id.rl_praise));
        // The logged-in reader has not liked article 2, so the like button starts unselected.
        assertFalse(page.findViewById(R.id.btn_praise).isSelected());
        tap(page, R.id.btn_comment_list);
        // The comment list started from here receives type article.
        assertEquals("article", nextIntent().getStringExtra("type"));
    }

    @Test
    public void aVideoRowInItsChannelOpensTheVideoPageWhoseLikeCountFollowsTheServer() {
        api("addZan", "uid", newUser("视频粉丝").getUid(), "type", "video", "id", 1, "action", "do");
        String likes = api("getVideoDetails", "uid", 0, "id", 1).getAsJsonObject("result").get("zancount").getAsString();
        loggedIn("看视频的人");

        MainActivity main = home();
        tap(main, "康复");
        ReadTopicTest.waitShown(main, "居家康复操（上）");
        tap(main, "居家康复操（上）");
        ArticleDetailsActivity page = next(ArticleDetailsActivity.class);
        // Waits for both the video's page and a non-empty like badge before comparing the count.
        waitUntil("the video's page", () -> "https://m.example.com/video/1.html".equals(shownUrl(page, R.id.agreement_web))
                && !badge(page, R.id.rl_praise).isEmpty());
        assertTrue(texts(page).contains("视频详情"));
        assertEquals(likes, badge(page, R.id.rl_praise));

        tap(page, R.id.btn_praise);
        // One more like, e.g. likes "3" becomes "4", must show both on the badge and on the
        // server.
        String more = String.valueOf(Integer.parseInt(likes) + 1);
        waitUntil("the like", () -> more.equals(badge(page, R.id.rl_praise)));
        assertTrue(page.findViewById(R.id.btn_praise).isSelected());
        assertEquals(more, api("getVideoDetails", "uid", 0, "id", 1).getAsJsonObject("result").get("zancount").getAsString());
    }

    @Test
    public void leavingAnArticleBeforeItHasLoadedIsQuiet() {
        slow("getArticleDetails");
        // The activity goes through its whole lifecycle to destroy while getArticleDetails is
        // still delayed; the code passes if the answer arriving within the 1.5 s wait raises
        // nothing.
        Robolectric.buildActivity(ArticleDetailsActivity.class, new Intent().putExtra("pk_id", "1").putExtra("type", "article"))
                .create().start().resume().pause().stop().destroy();
        long answered = System.currentTimeMillis() + 1500;
        waitUntil("the late answer", () -> System.currentTimeMillis() > answered);
    }

    @Test
    public void aGuestWhoWantsToCommentIsSentToLogin() {
        // No loggedIn call here, so the page is seen by a guest.
        ArticleDetailsActivity page = open(ArticleDetailsActivity.class, "pk_id", "1", "type", "article");
        waitUntil("the article's page", () -> shownUrl(page, R.id.agreement_web) != null);
        tap(page, R.id.btn_comment);
        assertEquals(LoginActivity.class.getName(), nextIntent().getComponent().getClassName());
    }
}
