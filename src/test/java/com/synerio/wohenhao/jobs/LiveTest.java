/*
 * Checks the 直播间 list against the four rooms seeded on the server: their order, the live marker on
 * the first, and opening a room in the web screen. It also covers loading more past the end,
 * refreshing, and the empty view with no server. openLives registers an adapter observer that
 * counts each full data change in the static answers field, which the paging test uses to know
 * that both initial loads have landed before it pulls. rowTitles scrolls each position into view,
 * because RecyclerView only binds rows near the screen.
 */
package com.synerio.wohenhao.jobs;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.synerio.wohenhao.AppTestCase;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.home.LoadingWebActivity;
import com.synerio.wohenhao.activity.me.LiveActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The lives list (我的 → 直播间) from the server's seed data. */
public class LiveTest extends AppTestCase {

    /**
     * The seeded room titles in the order the list must show them.
     */
    private static final List<String> SEEDED = Arrays.asList(
            "康复科医生在线答疑", "术后营养怎么吃", "居家康复操带练", "病友经验分享会");

    /** The lists the screen has shown from the server's answers. */
    private static int answers;

    private static LiveActivity openLives() {
        loggedIn("小林");
        tapRow(openMe(home()), "直播间");
        LiveActivity lives = next(LiveActivity.class);
        // Reset on each opening so counts from an earlier screen do not carry over; the observer
        // is attached before the delayed first load fires.
        answers = 0;
        ((RecyclerView) lives.findViewById(R.id.swipe_target)).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                answers++;
            }
        });
        idleFor(100);   // the first load starts 100 ms after the screen opens
        return lives;
    }

    /** The row titles, read by scrolling down the list as a person would (and back to its top). */
    private static List<String> rowTitles(LiveActivity lives) {
        RecyclerView list = lives.findViewById(R.id.swipe_target);
        // Sized from the adapter and not the child count, so rows off screen are included.
        String[] titles = new String[list.getAdapter().getItemCount()];
        for (int i = 0; i < titles.length; i++) {
            list.scrollToPosition(i);
            idleFor(20);
            // The first text in a row is taken as its title.
            titles[i] = texts(list.findViewHolderForAdapterPosition(i).itemView).get(0);
        }
        // Scrolls back to the top so later reads of the first child find the first row.
        list.scrollToPosition(0);
        idleFor(20);
        return Arrays.asList(titles);
    }

    @Test
    public void livesListTheSeededRoomsAndOpenOneInTheWebPage() {
        LiveActivity lives = openLives();
        waitUntil("the lives", () -> rowTitles(lives).equals(SEEDED));
        assertTrue(texts(lives).contains("直播间"));
        RecyclerView list = lives.findViewById(R.id.swipe_target);
        // Only the room from first_live is marked as live now.
        assertTrue(texts(list.getChildAt(0)).containsAll(Arrays.asList("直播中", "本周六晚八点直播", "2024-06-29 20:00")));
        assertTrue(!texts(list.getChildAt(1)).contains("直播中"));

        list.getChildAt(2).performClick();
        // Tapping the third row opens LoadingWebActivity at that room's URL.
        assertEquals("https://m.example.com/live/8", ServiceTest.shownUrl(next(LoadingWebActivity.class), R.id.progress_web));
    }

    @Test
    public void loadingMorePastTheEndKeepsTheListAndRefreshingReplacesIt() {
        LiveActivity lives = openLives();
        waitUntil("the lives", () -> rowTitles(lives).equals(SEEDED));

        RecyclerView list = lives.findViewById(R.id.swipe_target);
        waitUntil("both answers", () -> answers == 2);  // setRefreshing asks for the first page too
        // Pulling up at the end shows the footer until the empty page-2 answer hides it, and the
        // rows must be unchanged.
        pullUp(list);   // at the end; page 2 has no more old lives
        assertEquals(View.VISIBLE, lives.findViewById(R.id.swipe_load_more_footer).getVisibility());
        waitUntil("the load to end", () -> lives.findViewById(R.id.swipe_load_more_footer).getVisibility() == View.GONE);
        idleFor(100);
        assertEquals(SEEDED, rowTitles(lives));

        // Pulling down refetches the first page and replaces the rows, which must again match the
        // seed with the live marker only on the first room.
        pullDown(list);
        assertEquals(View.VISIBLE, lives.findViewById(R.id.swipe_refresh_header).getVisibility());
        waitUntil("the refresh to end", () -> lives.findViewById(R.id.swipe_refresh_header).getVisibility() == View.GONE);
        idleFor(100);
        assertEquals(SEEDED, rowTitles(lives));
        assertTrue(!texts(list.getChildAt(1)).contains("直播中"));
    }

    @Test
    public void unreachableLiveServiceShowsTheEmptyView() {
        loggedIn("小赵");
        tapRow(openMe(home()), "直播间");
        LiveActivity lives = nextWithoutServer(LiveActivity.class);
        // Lets the delayed first load start before polling for its failure.
        idleFor(100);
        waitUntil("the empty view", () -> lives.findViewById(R.id.view_empty).getVisibility() == View.VISIBLE);
    }
}
