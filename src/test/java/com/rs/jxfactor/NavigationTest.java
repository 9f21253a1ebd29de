/*
 * Checks the app's navigation: each drawer entry starts its screen, the toolbar button opens the
 * drawer and the home item closes a screen. It also checks that every clickable row on the menu
 * screens opens a distinct page, and that the drawer's account entry follows the stored user.
 * Screens are built with an empty intent through open. What they start is read back from
 * Robolectric's record of started activities rather than run.
 */
package com.rs.jxfactor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.*;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.rs.jxfactor.activities.*;
import com.rs.jxfactor.activities.navigation.*;
import com.rs.jxfactor.app.Constants;
import com.rs.jxfactor.models.login.User;

import java.time.Duration;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /**
     * Builds and resumes the given activity class with an empty intent; taking an Object lets the
     * Object[] tables below pass their entries straight in.
     */
    private static Activity open(Object screen) {
        return Robolectric.buildActivity((Class<? extends Activity>) screen, new Intent()).setup().get();
    }

    @Test
    public void eachDrawerEntryStartsItsScreen() {
        Activity more = open(MoreActivity_.class);
        assertEquals("More", ((TextView) more.findViewById(R.id.tvTitle)).getText().toString());
        Menu menu = ((NavigationView) more.findViewById(R.id.navigationView)).getMenu();
        // Each row holds a menu item id and the activity it must start; the store and tools rows
        // also hold the Link and title extras they must pass.
        Object[][] entries = {{R.id.nav_all_stories, AllStoriesActivity_.class},
                {R.id.nav_stories, StoriesActivity_.class}, {R.id.nav_analytics, AllAnalyticsActivity_.class},
                {R.id.nav_film, FilmActivity_.class}, {R.id.nav_podcasts, ProdcastActivity_.class},
                {R.id.nav_players, PlayersActivity_.class}, {R.id.nav_players_web, PlayersWebviewActivity_.class},
                {R.id.nav_info, InfoActivity_.class}, {R.id.nav_membership, MembershipActivity_.class},
                {R.id.nav_store, StoreActivity_.class, "https://sportsdesk.example/store/", "Store"},
                {R.id.nav_tools, ToolActivity_.class, "https://portal.example/tools/", "Tools"},
                {R.id.nav_more, MoreActivity_.class}, {R.id.nav_account, AccountSettingsActivity_.class}};
        for (Object[] entry : entries) {
            // performIdentifierAction returns true only if the menu handled the item.
            assertTrue(menu.performIdentifierAction((int) entry[0], 0));
            // Each check pops one intent, so each entry must start one activity, or the next entry
            // would read the wrong intent.
            Intent started = shadowOf(more).getNextStartedActivity();
            assertEquals(((Class<?>) entry[1]).getName(), started.getComponent().getClassName());
            if (entry.length > 2) {
                assertEquals(entry[2], started.getStringExtra("Link"));
                assertEquals(entry[3], started.getStringExtra("title"));
            }
        }
    }

    @Test
    public void toolbarButtonOpensTheDrawer() {
        Activity stories = open(StoriesActivity_.class);
        Toolbar toolbar = stories.findViewById(R.id.toolbar);
        // The navigation button has no id here, so it is found as the toolbar's ImageButton child.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) { // the navigation button
                toolbar.getChildAt(i).performClick();
            }
        }
        DrawerLayout drawer = stories.findViewById(R.id.drawerLayout);
        for (int i = 0; i < 20; i++) { // Robolectric draws no frames: run the drawer's slide
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.computeScroll();
        }
        // Runs whatever the slide left queued, so the drawer's state has settled before it is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // Opening the drawer must not close the screen.
        assertFalse(stories.isFinishing());

        for (Object screen : new Object[] {StoriesActivity_.class, ProdcastActivity_.class, MoreActivity_.class,
                PlayersActivity_.class, StoreActivity_.class, PlayersWebviewActivity_.class}) {
            Activity open = open(screen); // the home item, where the action bar hands it in, goes back
            // Hands the home item straight to onOptionsItemSelected, as an action bar click would;
            // each listed screen must finish on it.
            open.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
            assertTrue(open.isFinishing());
        }
    }

    /** Clicks every row of each menu screen: each opens its own page (link, title) in StoreActivity_. */
    @Test
    public void menuRowsOpenTheirPagesInTheWebScreen() {
        // Each pair is a menu screen and the number of clickable views in its content area.
        Object[][] screens = {{StoriesActivity_.class, 8}, {ProdcastActivity_.class, 7},
                {MoreActivity_.class, 16}, {FilmActivity_.class, 7}, {InfoActivity_.class, 9}};
        // Cleared for each screen, so links and titles are compared within one screen; after the
        // loop it holds the last screen's, Info.
        Map<String, String> titles = new HashMap<>(); // by link
        for (Object[] screen : screens) {
            List<View> rows = new ArrayList<>();
            addRows(open(screen[0]).findViewById(R.id.content), rows);
            // The count pins the layout: adding or removing a clickable view in the content area
            // fails here.
            assertEquals(screen[1], rows.size());
            titles.clear();
            for (View row : rows) {
                row.performClick();
                Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                // Rows start their screen with FLAG_ACTIVITY_NEW_TASK, and the intent is read from
                // the application's record.
                assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
                // Only the all-stories row goes to AllStoriesActivity_; every other row must open
                // StoreActivity_ with an https link.
                boolean all = row.getId() == R.id.tvAllStories;
                assertEquals((all ? AllStoriesActivity_.class : StoreActivity_.class).getName(),
                        started.getComponent().getClassName());
                if (!all) {
                    assertTrue(started.getStringExtra("Link").startsWith("https://"));
                    // put returns null only for a link not seen before, so no two rows on a screen
                    // share a link.
                    assertNull(titles.put(started.getStringExtra("Link"), started.getStringExtra("title")));
                }
            }
            // Equal sizes mean that no two links share a title either.
            assertEquals(titles.size(), new HashSet<>(titles.values()).size());
        }
        assertEquals("Roster", titles.get("https://fansite.example/team/roster/")); // on Info
    }

    /**
     * Collects, depth first and in layout order, every view under view that has a click listener;
     * a clickable group is added and its children are still searched.
     */
    private static void addRows(View view, List<View> rows) {
        if (view.hasOnClickListeners()) {
            rows.add(view);
        }
        // The instanceof check ends the loop at once for views that are not groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            addRows(((ViewGroup) view).getChildAt(i), rows);
        }
    }

    @Test
    public void accountEntryShowsTheSignedInUser() {
        ActivityController<StoriesActivity_> controller =
                Robolectric.buildActivity(StoriesActivity_.class, new Intent()).setup();
        // The same MenuItem is read after each resume, so its title must change in place.
        MenuItem account = ((NavigationView) controller.get().findViewById(R.id.navigationView))
                .getMenu().findItem(R.id.nav_account);
        // With no stored user, the entry reads Sign-In.
        assertEquals("Sign-In", account.getTitle().toString());

        Constants.setUser(controller.get(), new User(7, "jdoe", "jdoe@news-site.example", "John Doe"));
        // A pause and resume makes the screen read the stored user again.
        controller.pause().resume();
        assertEquals("John Doe", account.getTitle().toString());

        // Removing the user must bring back the Sign-In title after the next resume.
        Constants.removeUser(controller.get());
        controller.pause().resume();
        assertEquals("Sign-In", account.getTitle().toString());
    }
}
