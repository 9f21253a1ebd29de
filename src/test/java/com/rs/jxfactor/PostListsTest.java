/*
 * Tests the paged post lists on the all-stories and all-analytics screens: the first page of 30
 * rows, how a row reads and opens in the web screen, paging on scroll, and keeping the rows after
 * a return from a post. pageOn checks the paging path through an adapter observer. The last test
 * feeds Volley answers to the screen's callbacks directly. Network answers arrive off the main
 * thread, so every wait goes through TestSupport.waitFor.
 */
package com.rs.jxfactor;

import static com.rs.jxfactor.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.NoConnectionError;
import com.rs.jxfactor.activities.AllAnalyticsActivity_;
import com.rs.jxfactor.activities.AllStoriesActivity_;
import com.rs.jxfactor.activities.navigation.StoreActivity_;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PostListsTest {

    /**
     * The row must be laid out, because findViewHolderForAdapterPosition returns null for a
     * position that is not on screen; callers scroll to it first.
     */
    static String text(RecyclerView rv, int position, int id) {
        View row = rv.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Scrolling to the end: a loading row shows, the next page replaces it, a short page ends paging. */
    static void pageOn(RecyclerView rv, int all) {
        // Records the view type at the start of each insertion; the checks below expect one
        // insertion, of type 1 (the loading row), and none for the page itself.
        RecyclerView.Adapter<?> adapter = rv.getAdapter();
        List<Integer> inserted = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted.add(adapter.getItemViewType(start));
            }
        });
        // Scrolling to the last row starts the request for the next page.
        rv.scrollToPosition(adapter.getItemCount() - 1);
        // all is the row count once the page has arrived and the loading row is gone, for example
        // 30 + 15 = 45 on all stories.
        waitFor("the next page", () -> adapter.getItemCount() == all);
        // Scrolling to the new end must not add another loading row, since a page shorter than the
        // first page's 30 ended paging.
        rv.scrollToPosition(all - 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(1), inserted);
        assertEquals(all, adapter.getItemCount());
        // The last row is a post, of view type 0, not a loading row.
        assertEquals(0, adapter.getItemViewType(all - 1));
    }

    @Test
    public void allStoriesShowsPagedPostsAndOpensOne() {
        AllStoriesActivity_ home = Robolectric.buildActivity(AllStoriesActivity_.class, new Intent()).setup().get();
        RecyclerView rv = home.findViewById(R.id.rvStories);
        // The first page holds 30 posts.
        waitFor("the first page", () -> rv.getAdapter().getItemCount() == 30);

        assertEquals("Match preview: derby day", text(rv, 0, R.id.tvTitle));
        assertEquals("News", text(rv, 0, R.id.tvCat));
        assertEquals("Anna Berg", text(rv, 0, R.id.tvAuthor));
        // Dates show as month/day/year.
        assertEquals("10/11/2026", text(rv, 0, R.id.tvDate));
        assertEquals("Column: fans\u2019 voices & the board\u2019s ears", text(rv, 1, R.id.tvTitle));

        // A row click opens the post's URL in the web screen.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(StoreActivity_.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://news-site.example/match-preview-derby-day/", opened.getStringExtra("Link"));

        pageOn(rv, 45);
        // Row 44 is the last of the 45 rows; it comes from the second page and carries its own
        // category.
        assertEquals("Weekly traffic report: what moved the numbers", text(rv, 44, R.id.tvTitle));
        assertEquals("Analytics", text(rv, 44, R.id.tvCat));
    }

    @Test
    public void allAnalyticsShowsCategoryPagesWithTheirCategoryTitles() {
        ActivityController<AllAnalyticsActivity_> controller = Robolectric.buildActivity(AllAnalyticsActivity_.class).setup();
        AllAnalyticsActivity_ screen = controller.get();
        RecyclerView rv = screen.findViewById(R.id.rvStories);
        waitFor("the first page", () -> rv.getAdapter().getItemCount() == 30);

        assertEquals("All Analytics", ((TextView) screen.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("From raw logs to a daily report", text(rv, 1, R.id.tvTitle));
        assertEquals("Analytics News", text(rv, 1, R.id.tvCat).trim());
        assertEquals("Maria Lopez", text(rv, 1, R.id.tvAuthor));
        assertEquals("09/23/2026", text(rv, 1, R.id.tvDate));

        // Analytics pages on to 40 rows, 10 more than the first page.
        pageOn(rv, 40);
        assertEquals("Weekly traffic report: what moved the numbers", text(rv, 39, R.id.tvTitle));

        // Back from a post: the rows stay as they were, none repeated or dropped.
        rv.findViewHolderForAdapterPosition(39).itemView.performClick();
        assertEquals(StoreActivity_.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Takes the screen through the stop and restart that a return from the web screen causes.
        controller.pause().stop().restart().start().resume();
        // No event marks the end of a reload that may or may not come, so the test idles the
        // looper for a fixed 1.5 seconds before it checks the rows.
        long settled = System.currentTimeMillis() + 1500;
        waitFor("any reload to arrive", () -> System.currentTimeMillis() > settled);
        // Still 40 rows, so a reload neither appended a duplicate page nor dropped one.
        assertEquals(40, rv.getAdapter().getItemCount());
        rv.scrollToPosition(39);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Weekly traffic report: what moved the numbers", text(rv, 39, R.id.tvTitle));
    }

    /** Answers as Volley hands them in: a post with no large image, no network, a post with no date. */
    @Test
    public void analyticsShowsAPostWithoutItsLargeImageStopsOnANetworkErrorAndClosesOnAMalformedPost() throws Exception {
        AllAnalyticsActivity_ screen = Robolectric.buildActivity(AllAnalyticsActivity_.class).setup().get();
        RecyclerView rv = screen.findViewById(R.id.rvStories);
        waitFor("the first page", () -> rv.getAdapter().getItemCount() == 30);
        // The post has no categories, and its thumbnail_images holds only a thumbnail entry.
        JSONObject post = new JSONObject("{\"id\":1,\"title\":\"Small image\",\"date\":\"2026-07-01 10:00:00\","
                + "\"author\":{\"name\":\"Ann Lee\"},\"url\":\"https://portal.example/small/\",\"categories\":[],"
                + "\"thumbnail_images\":{\"thumbnail\":{\"url\":\"https://portal.example/small-150x150.jpg\"}}}");
        // Calls the Volley listener directly, as if a one-post next page had come in.
        screen.onResponse(new JSONObject().put("posts", new JSONArray().put(post)));
        // Row 30 is the new post, right after the first 30 rows.
        rv.scrollToPosition(30);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("07/01/2026", text(rv, 30, R.id.tvDate));
        assertEquals("Ann Lee", text(rv, 30, R.id.tvAuthor));

        // A no-connection error shows the network toast; the wait below then checks that the 31
        // rows stay unchanged.
        screen.onErrorResponse(new NoConnectionError(new UnknownHostException("portal.example")));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Can't reach the server: "));
        long settled = System.currentTimeMillis() + 1500;
        waitFor("any request to come back", () -> System.currentTimeMillis() > settled);
        assertEquals(31, rv.getAdapter().getItemCount());

        // Without a date the post is not accepted: the screen shows the error toast and finishes.
        post.remove("date");
        screen.onResponse(new JSONObject().put("posts", new JSONArray().put(post)));

        assertTrue(screen.isFinishing());
        assertEquals("error", ShadowToast.getTextOfLatestToast());
    }
}
