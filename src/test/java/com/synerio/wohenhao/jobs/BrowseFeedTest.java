package com.synerio.wohenhao.jobs;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synerio.wohenhao.AppTestCase;
import com.synerio.wohenhao.MainActivity;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.home.ActiveDetailsActivity;
import com.synerio.wohenhao.activity.home.ArticleDetailsActivity;
import com.synerio.wohenhao.activity.home.LoadingWebActivity;
import com.synerio.wohenhao.activity.home.ThumpDetailsActivity;
import com.synerio.wohenhao.activity.me.PushCommentActivity;
import com.synerio.wohenhao.activity.shuoshuo.ShuoDetailsActivity;
import com.synerio.wohenhao.fragment.FeedFragment;
import com.synerio.wohenhao.widget.EmojiImageSpan;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

import static org.junit.Assert.*;

/** The latest feed (首页 → 最新). */
public class BrowseFeedTest extends AppTestCase {

    @Test
    public void latestFeedShowsServerItemsRefreshesAndLoadsMore() {
        String me = loggedIn("t12读者").getUid(), other = newUser("t12作者").getUid(), tag = "t12-" + System.nanoTime();
        for (int i = 0; i < 20; i++) {
            api("addthread", "uid", other, "catid", 2, "subject", "", "content", "填充" + i);
        }
        String tid = lastid("addthread", "uid", other, "catid", 1, "subject", "话题" + tag, "content", "正文");
        api("addComment", "uid", me, "tid", tid, "content", "我先说", "replyid", 0);
        api("addComment", "uid", other, "tid", tid, "content", "欢迎", "replyid", 0);
        api("addShuo", "uid", other, "content", "说句话" + tag);
        api("addPhoto", "uid", other, "mid", 4, "albumid", 2, "image", "upload/t12.jpg", "content", "推图" + tag);

        slow("getService"); // the service row's settings come after the feed
        MainActivity main = home();
        RecyclerView list = list(main, FeedFragment.class);
        waitUntil("the feed and its service row", () -> rows(list).containsAll(Arrays.asList("话题" + tag, "病友服务中心")));
        List<String> shown = rows(list);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("签到排行", "病友服务中心", "# 病友交流",
                "t12作者: 欢迎", "说句话" + tag, "推图" + tag, "#健康饮食")));
        assertTrue(Arrays.asList("春季康复讲座报名开始啦", "术后饮食的五个要点", "社区公约")
                .containsAll(texts(list.findViewById(R.id.banner_vp))));
        assertFalse(shown.contains("睡眠与康复"));

        // a slip: tapping one's own comment opens nothing; someone else's opens the reply composer
        forgetStarted();
        tap(list, "t12读者: 我先说");
        assertNull(nextIntent());
        tap(list, "t12作者: 欢迎");
        Intent reply = started(PushCommentActivity.class);
        assertEquals(tid + "/" + other, reply.getIntExtra("tId", 0) + "/" + reply.getStringExtra("replytouid"));

        // pull down at the top: the newest post from the server appears
        api("addthread", "uid", other, "catid", 1, "subject", "新话题" + tag, "content", "正文");
        relayout(list);
        pullDown(list);
        waitUntil("the refreshed feed", () -> rows(list).contains("新话题" + tag));

        // scrolling down to the end loads the next pages, down to the seeded articles, videos and events
        for (int i = 0; i < 30 && !rows(list).contains("睡眠与康复"); i++) {
            int before = list.getAdapter().getItemCount();
            relayout(list);
            list.smoothScrollBy(0, 1000000);
            idleFor(3000);
            waitUntil("the next page", () -> list.getAdapter().getItemCount() > before);
        }
        assertTrue(rows(list).containsAll(Arrays.asList("睡眠与康复", "居家康复操（上）", "春季康复讲座", "北京市朝阳区社区活动中心")));
    }

    @Test
    public void feedRowsAndBannersOpenTheScreenOfTheirKind() {
        loggedIn("t12看客");
        String other = newUser("t12作者").getUid(), tag = "t12-" + System.nanoTime();
        String sid = lastid("addShuo", "uid", other, "content", "说句话" + tag);
        String pid = lastid("addPhoto", "uid", other, "mid", 4, "albumid", 1, "image", "upload/t12.jpg", "content", "推图" + tag + "[微笑]");
        MainActivity main = home();
        RecyclerView list = list(main, FeedFragment.class);
        waitUntil("the feed", () -> rows(list).contains("推图" + tag + "[微笑]"));
        TextView photo = withText(list, "推图" + tag + "[微笑]");
        assertEquals(1, ((Spanned) photo.getText()).getSpans(0, photo.length(), EmojiImageSpan.class).length);
        forgetStarted();
        tap(list, "说句话" + tag);
        assertEquals(sid, started(ShuoDetailsActivity.class).getStringExtra("pk_id"));
        tap(list, "推图" + tag + "[微笑]");
        Intent thump = started(ThumpDetailsActivity.class);
        assertEquals(pid + "/thump", thump.getStringExtra("pk_id") + "/" + thump.getStringExtra("type"));

        // banners name a post of their kind, or only a web link
        ViewPager banner = (ViewPager) ((ViewGroup) list.findViewById(R.id.banner_vp)).getChildAt(0);
        tapPage(list, banner, 0);
        assertEquals("1", started(ActiveDetailsActivity.class).getStringExtra("pk_hid"));
        tapPage(list, banner, 1);
        Intent article = started(ArticleDetailsActivity.class);
        assertEquals("1/article", article.getStringExtra("pk_id") + "/" + article.getStringExtra("type"));
        tapPage(list, banner, 2);
        assertEquals("https://m.example.com/rules", started(LoadingWebActivity.class).getStringExtra("url"));
    }

    private static void tapPage(RecyclerView list, ViewPager pager, int page) {
        pager.setCurrentItem(page, false);
        rows(list);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).performClick();
            }
        }
    }

    // ---- helpers shared by the issue-12 tests ----

    /** The list of the fragment that the activity shows and that matches. */
    static RecyclerView list(FragmentActivity activity, Predicate<Fragment> which) {
        Supplier<View> view = () -> activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> which.test(f) && f.getView() != null).map(Fragment::getView).findFirst().orElse(null);
        waitUntil("the list", () -> view.get() != null);
        return (RecyclerView) view.get().findViewById(R.id.swipe_target);
    }

    static RecyclerView list(FragmentActivity activity, Class<? extends Fragment> type) {
        return list(activity, type::isInstance);
    }

    /** The next activity the app started, of this type. */
    static Intent started(Class<?> type) {
        Intent intent = nextIntent();
        assertNotNull("nothing started, expected " + type.getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Passes over every start so far. */
    static void forgetStarted() {
        while (nextIntent() != null) {
        }
    }
}
