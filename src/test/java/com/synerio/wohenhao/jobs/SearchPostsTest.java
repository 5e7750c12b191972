package com.synerio.wohenhao.jobs;

import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.synerio.wohenhao.AppTestCase;
import com.synerio.wohenhao.MainActivity;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.home.SearchActivity;
import com.synerio.wohenhao.activity.topic.TopicDetailsActivity;
import com.synerio.wohenhao.network.AppClient;
import com.synerio.wohenhao.widget.EmojiImageSpan;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

import static com.synerio.wohenhao.jobs.BrowseFeedTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Search posts by a word, with the search history. */
public class SearchPostsTest extends AppTestCase {

    @Test
    public void aWordFindsItsPostsAndStaysInTheHistoryUntilCleared() {
        loggedIn("t12搜索者");
        String other = newUser("t12发帖").getUid(), word = "t12词" + System.nanoTime();
        String tid = lastid("addthread", "uid", other, "catid", 1, "subject", "话题" + word, "content", "正文");
        api("addPhoto", "uid", other, "mid", 4, "albumid", 1, "image", "upload/t12.jpg", "content", "推图里有" + word + "[微笑]");
        api("addthread", "uid", other, "catid", 1, "subject", "无关的话题", "content", "正文");
        MainActivity main = home();

        SearchActivity search = openSearch(main);
        search(search, "   ");
        assertEquals("请输入搜索内容", toast());
        search(search, word);
        RecyclerView results = (RecyclerView) search.findViewById(R.id.swipe_target);
        waitUntil("the results", () -> rows(results).contains("话题" + word));
        TextView photo = withText(results, "推图里有" + word + "[微笑]");
        assertEquals(1, ((Spanned) photo.getText()).getSpans(0, photo.length(), EmojiImageSpan.class).length);
        assertFalse(rows(results).contains("无关的话题"));
        forgetStarted();
        tap(results, "话题" + word);
        assertEquals(tid, started(TopicDetailsActivity.class).getStringExtra("topicBean"));
        tap(search, "取消");

        // the word is in the history next time; tapping it searches again
        search = openSearch(main);
        assertTrue(history(search).contains(word));
        ListView history = (ListView) search.findViewById(R.id.list_search_history);
        history.performItemClick(history.getChildAt(1), 1, 0);
        RecyclerView again = (RecyclerView) search.findViewById(R.id.swipe_target);
        waitUntil("the results again", () -> rows(again).contains("话题" + word));
        assertEquals(word, ((EditText) search.findViewById(R.id.edt_search)).getText().toString());

        search = openSearch(main);
        assertEquals(word, history(search).get(0));
        tap(search, R.id.btn_clean_history);
        assertEquals(Arrays.asList(), history(search));
        assertEquals(Arrays.asList(), history(openSearch(main)));
    }

    @Test
    public void noMatchShowsTheEmptyPageAndAWordSearchedAgainIsKeptOnce() {
        loggedIn("t12再搜");
        String other = newUser("t12发帖").getUid(), word = "t12词" + System.nanoTime();
        api("addShuo", "uid", other, "content", "说句话" + word);
        api("addthread", "uid", other, "catid", 1, "subject", "话题" + word, "content", "正文");
        MainActivity main = home();
        SearchActivity search = openSearch(main);
        search(search, "无此" + word);
        View empty = search.findViewById(R.id.view_empty);
        waitUntil("the empty page", () -> empty.getVisibility() == View.VISIBLE);
        assertTrue(texts(empty).contains("没有找到相关内容"));

        search(search, word);
        RecyclerView results = (RecyclerView) search.findViewById(R.id.swipe_target);
        waitUntil("the results", () -> rows(results).contains("话题" + word));
        assertFalse(rows(results).contains("说句话" + word));   // a short post found has no row of its own: an empty one
        tap(search, "取消");
        search = openSearch(main);
        assertEquals(Arrays.asList(word, "无此" + word), history(search));
        search(search, word);
        tap(search, "取消");
        assertEquals(Arrays.asList(word, "无此" + word), history(openSearch(main)));
    }

    @Test
    public void aNewWordStartsAtItsFirstPageAndAFailedPageStopsItsSpinner() {
        loggedIn("t25翻页");
        String other = newUser("t25发帖").getUid(), word = "t25词" + System.nanoTime();
        api("addthread", "uid", other, "catid", 1, "subject", "甲" + word, "content", "正文");
        api("addthread", "uid", other, "catid", 1, "subject", "乙" + word, "content", "正文");
        SearchActivity search = openSearch(home());
        View footer = search.findViewById(R.id.swipe_load_more_footer);
        search(search, "甲" + word);
        RecyclerView results = (RecyclerView) search.findViewById(R.id.swipe_target);
        waitUntil("the results", () -> rows(results).contains("甲" + word));
        pullUp(results);   // page 2 of 甲 is empty
        waitUntil("the load to end", () -> footer.getVisibility() == View.GONE);
        search(search, "乙" + word);
        waitUntil("the results of the new word", () -> rows(results).contains("乙" + word));
        assertFalse(rows(results).contains("甲" + word));

        slow("searchFeedList");
        pullUp(results);
        assertEquals(View.VISIBLE, footer.getVisibility());
        AppClient.client().dispatcher().cancelAll();   // the connection is lost
        waitUntil("the failure", () -> search.findViewById(R.id.view_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, footer.getVisibility());
    }

    @Test
    public void leavingBeforeTheResultsComeIsQuiet() {
        slow("searchFeedList");
        ActivityController<SearchActivity> screen = Robolectric.buildActivity(SearchActivity.class).setup();
        search(screen.get(), "康复");
        screen.pause().stop().destroy();
        long answered = System.currentTimeMillis() + 1500;
        waitUntil("the late answer", () -> System.currentTimeMillis() > answered);
    }

    static SearchActivity openSearch(MainActivity main) {
        tap(main, R.id.btn_title_left);
        return next(SearchActivity.class);
    }

    /** Types the words and presses the keyboard's search key. */
    static void search(SearchActivity search, String words) {
        type(search, R.id.edt_search, words);
        EditText field = (EditText) search.findViewById(R.id.edt_search);
        field.requestFocus();
        shadowOf(search).setCurrentFocus(field);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleFor(10);
    }

    /** The history entries shown, newest first. */
    static List<String> history(SearchActivity search) {
        List<String> shown = rows(search.findViewById(R.id.list_search_history));
        return shown.subList(2, shown.size());
    }
}
