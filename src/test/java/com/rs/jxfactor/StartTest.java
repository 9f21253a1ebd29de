/*
 * Starts the home screen as the launcher would, with a MAIN intent in the LAUNCHER category, and
 * checks that it shows its title and holds the navigation drawer.
 */
package com.rs.jxfactor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.rs.jxfactor.activities.AllStoriesActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensTheHomeScreenWithItsTitleAndDrawer() {
        AllStoriesActivity_ home = Robolectric.buildActivity(AllStoriesActivity_.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();

        assertEquals("All Stories", ((TextView) home.findViewById(R.id.tvTitle)).getText().toString());
        DrawerLayout drawer = home.findViewById(R.id.drawerLayout);
        // A null here would mean that the home layout has no drawer.
        assertNotNull(drawer);
    }
}
