/*
 * Builds the players screen and checks its three roster tabs, the first row of each tab and where
 * a row click leads. firstRow selects a tab, idles the main looper so the pager and the list lay
 * out, then reaches the tab's RecyclerView through the fragment that the pager adapter returns.
 */
package com.rs.jxfactor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.rs.jxfactor.activities.navigation.PlayersActivity_;
import com.rs.jxfactor.activities.navigation.StoreActivity_;
import com.rs.jxfactor.adapters.PlayersTabsPagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayersTest {

    /**
     * JUnit creates a new instance for each test method, so each test gets a freshly built screen.
     */
    PlayersActivity_ screen = Robolectric.buildActivity(PlayersActivity_.class).setup().get();

    /** Shows the tab and returns its first row. */
    View firstRow(int tab) {
        ((TabLayout) screen.findViewById(R.id.tabSubs)).getTabAt(tab).select();
        // Selecting a tab only queues the page change; idling lays out the pager and the list, so
        // row 0 has a view holder.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = screen.findViewById(R.id.vpSubs);
        // The fragment's root view is the list, and it exists only once the fragment's view has
        // been created.
        RecyclerView rv = (RecyclerView) ((PlayersTabsPagerAdapter) pager.getAdapter()).getItem(tab).getView();
        return rv.findViewHolderForAdapterPosition(0).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void threeTabsOfRostersFromTheAssetsOpenAPlayersPage() {
        TabLayout tabs = screen.findViewById(R.id.tabSubs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Active Players", tabs.getTabAt(0).getText().toString());
        assertEquals("All-time Greats", tabs.getTabAt(1).getText().toString());
        assertEquals("Coaches", tabs.getTabAt(2).getText().toString());

        View row = firstRow(1);
        // The second tab's list holds three entries.
        assertEquals(3, ((RecyclerView) row.getParent()).getAdapter().getItemCount());
        assertEquals("Walt Mercer", text(row, R.id.tvTitle));
        assertEquals("Quarterback", text(row, R.id.tvPosition));
        // The picture is checked by the drawable resource it was created from.
        assertEquals(R.drawable.g1, shadowOf(((ImageView) row.findViewById(R.id.ivPlayer)).getDrawable()).getCreatedFromResId());

        // A row opens the player's page in the web screen, with the player's name as the title.
        row.performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(StoreActivity_.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://fansite.example/team/walt-mercer/", opened.getStringExtra("Link"));
        assertEquals("Walt Mercer", opened.getStringExtra("title"));
    }

    @Test
    public void playerRowsShowTheWeightAndCoachRowsHideIt() {
        View player = firstRow(0);
        assertEquals("Height: 6' 3\"", text(player, R.id.tvHeight));
        assertEquals("Weight: 221 lbs", text(player, R.id.tvWeight));
        // Player rows show the weight; the coach row below keeps the height but sets the weight to
        // GONE.
        assertEquals(View.VISIBLE, player.findViewById(R.id.tvWeight).getVisibility());

        View coach = firstRow(2);
        assertEquals("Ray Dalton", text(coach, R.id.tvTitle));
        assertEquals("Height: 6' 1\"", text(coach, R.id.tvHeight));
        assertEquals(View.GONE, coach.findViewById(R.id.tvWeight).getVisibility());
    }
}
