/*
 * Checks a channel tab on the home screen and the column screen one of its rows opens. Photos and
 * comments are seeded through the API with a nanoTime tag, so only rows from this run match.
 * openChannel taps the tab by name and picks the FeedClassifyFragment whose site nav has that
 * name. The list, started and forgetStarted helpers come from BrowseFeedTest. Lists fill
 * asynchronously, so each test waits for its tagged row before asserting on the rest.
 */
package com.synerio.wohenhao.jobs;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.synerio.wohenhao.AppTestCase;
import com.synerio.wohenhao.MainActivity;
import com.synerio.wohenhao.activity.home.ActiveDetailsActivity;
import com.synerio.wohenhao.activity.home.ArticleDetailsActivity;
import com.synerio.wohenhao.activity.home.ClassifyListActivity;
import com.synerio.wohenhao.activity.home.PushCommentTypeActivity;
import com.synerio.wohenhao.activity.home.ThumpDetailsActivity;
import com.synerio.wohenhao.fragment.ClassifyFragment;
import com.synerio.wohenhao.fragment.FeedClassifyFragment;

import org.junit.Test;

import java.util.Arrays;

import static com.synerio.wohenhao.jobs.BrowseFeedTest.*;
import static org.junit.Assert.*;

/** A site channel (首页 → channel tab) and one of its columns. */
public class BrowseChannelTest extends AppTestCase {

    @Test
    public void channelListsItsColumnsAndAColumnShowsOnlyItsItems() {
        // me comments as the reader, and other is the photo's author who replies.
        String me = loggedIn("t12看图").getUid(), other = newUser("t12摄影").getUid(), tag = "t12-" + System.nanoTime();
        String pid = lastid("addPhoto", "uid", other, "mid", 4, "albumid", 3, "image", "upload/t12.jpg", "content", "推图" + tag);
        api("addTypeComment", "uid", me, "type", "thump", "id", pid, "content", "好看", "replyid", 0);
        // thanks is kept so the reply composer's replyid can be checked against it.
        String thanks = lastid("addTypeComment", "uid", other, "type", "thump", "id", pid, "content", "谢谢", "replyid", 0);

        RecyclerView channel = openChannel(home(), "活动");
        waitUntil("the channel", () -> rows(channel).contains("推图" + tag));
        // The channel shows its column headers, a topic tag, an event and a photo. The article
        // below belongs to another channel and must be absent.
        assertTrue(rows(channel).containsAll(Arrays.asList("线下活动", "随手拍", "# 户外散步", "春季康复讲座", "今天的阳光真好，出门散步半小时。")));
        assertFalse(rows(channel).contains("睡眠与康复"));

        touch(row(channel, "随手拍"));
        ClassifyListActivity column = next(ClassifyListActivity.class);
        // Gives the column screen a moment before its title is read.
        idleFor(200);
        assertTrue(texts(column).contains("图片"));
        RecyclerView items = list(column, ClassifyFragment.class);
        waitUntil("the column", () -> rows(items).contains("推图" + tag));
        assertTrue(rows(items).contains("今天的阳光真好，出门散步半小时。"));
        assertFalse(rows(items).contains("春季康复讲座"));

        // a slip: tapping one's own comment opens nothing; someone else's opens the reply composer
        forgetStarted();
        tap(items, "t12看图: 好看");
        assertNull(nextIntent());
        tap(items, "t12摄影: 谢谢");
        Intent reply = started(PushCommentTypeActivity.class);
        // Joins replyid, type and the int id into one string. For example, thanks "12" and pid
        // "34" must give "12/thump/34", so pid has to be a numeric string.
        assertEquals(thanks + "/thump/" + pid, reply.getStringExtra("replyid") + "/" + reply.getStringExtra("type") + "/" + reply.getIntExtra("id", 0));
    }

    @Test
    public void channelAndColumnRowsOpenTheirOwnDetails() {
        loggedIn("t12读文");
        MainActivity main = home();
        RecyclerView channel = openChannel(main, "康复");
        waitUntil("the channel", () -> rows(channel).contains("睡眠与康复"));
        touch(row(channel, "康复知识"));
        ClassifyListActivity column = next(ClassifyListActivity.class);
        idleFor(200);
        assertTrue(texts(column).contains("文章"));
        RecyclerView items = list(column, ClassifyFragment.class);
        waitUntil("the column", () -> rows(items).contains("睡眠与康复"));
        assertFalse(rows(items).contains("居家康复操（下）"));
        forgetStarted();
        tap(items, "睡眠与康复");
        Intent article = started(ArticleDetailsActivity.class);
        // pk_id, type and url are joined, and the article with id 3 must carry its mobile page
        // URL.
        assertEquals("3/article/https://m.example.com/article/3.html",
                article.getStringExtra("pk_id") + "/" + article.getStringExtra("type") + "/" + article.getStringExtra("url"));

        // Switches to a second channel on the same home activity.
        RecyclerView events = openChannel(main, "活动");
        waitUntil("the events", () -> rows(events).contains("病友健步走"));
        tap(events, "病友健步走");
        // An event row passes its id in the pk_hid extra.
        assertEquals("2", started(ActiveDetailsActivity.class).getStringExtra("pk_hid"));
    }

    @Test
    public void aPhotoWithMoreCommentsThanShownOpensItsDetailsForTheRest() {
        loggedIn("t12翻评论");
        String other = newUser("t12多评").getUid(), tag = "t12-" + System.nanoTime();
        String pid = lastid("addPhoto", "uid", other, "mid", 4, "albumid", 3, "image", "upload/t12.jpg", "content", "多评" + tag);
        // Four comments on one photo are enough for the row to offer a link to all of them.
        for (int i = 1; i <= 4; i++) {
            api("addTypeComment", "uid", other, "type", "thump", "id", pid, "content", "第" + i + "条", "replyid", 0);
        }

        RecyclerView channel = openChannel(home(), "活动");
        waitUntil("the channel", () -> rows(channel).contains("多评" + tag));
        touch(row(channel, "随手拍"));
        ClassifyListActivity column = next(ClassifyListActivity.class);
        idleFor(200);
        RecyclerView items = list(column, ClassifyFragment.class);
        waitUntil("the column", () -> rows(items).contains("多评" + tag));
        forgetStarted();
        tap(items, "查看所有4条评论");
        // The all-comments link opens the photo's details with the photo id in pk_id.
        assertEquals(pid, started(ThumpDetailsActivity.class).getStringExtra("pk_id"));
    }

    /** Taps the channel's tab on 首页 and answers its list. */
    static RecyclerView openChannel(MainActivity main, String name) {
        tap(main, name);
        return list(main, f -> f instanceof FeedClassifyFragment && name.equals(((FeedClassifyFragment) f).getSiteNav().getName()));
    }
}
