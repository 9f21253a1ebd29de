/*
 * Loads three JSON assets into Players arrays with Gson and shows them as three tabs, backed by
 * fragments, in a ViewPager linked to a TabLayout. PlayersActivity_ binds the views and then calls
 * afterViews. That sets the title and runs setupData, which feeds setupViewPager, all during
 * activity creation.
 */
package com.rs.jxfactor.activities.navigation;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.rs.jxfactor.R;
import com.rs.jxfactor.activities.BaseActivity;
import com.rs.jxfactor.adapters.PlayersTabsPagerAdapter;
import com.rs.jxfactor.fragments.PlayersFragment;
import com.rs.jxfactor.fragments.PlayersFragment_;
import com.rs.jxfactor.models.players.Players;

import java.io.IOException;
import java.io.InputStream;

public class PlayersActivity extends BaseActivity {
    RecyclerView rvPlayers;
    TabLayout tabSubs;
    ViewPager vpSubs;


    void afterViews() {
        getSupportActionBar().setTitle("");
        setTvTitle(R.string.player_profiles_title);
        setupData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The order of addFragment calls is the tab order. Only the coaches fragment gets coach(1);
     * the other two get 0.
     */
    private void setupViewPager(Players[] plr, Players[] atGreets, Players[] coachs) {
        PlayersTabsPagerAdapter playersTabsPagerAdapter = new PlayersTabsPagerAdapter(getSupportFragmentManager());
        PlayersFragment active = PlayersFragment_.builder().players(plr).coach(0).build();
        PlayersFragment greats = PlayersFragment_.builder().players(atGreets).coach(0).build();
        PlayersFragment coach = PlayersFragment_.builder().players(coachs).coach(1).build();
        playersTabsPagerAdapter.addFragment(active, "Active Players");
        playersTabsPagerAdapter.addFragment(greats, "All-time Greats");
        playersTabsPagerAdapter.addFragment(coach, "Coaches");
        vpSubs.setAdapter(playersTabsPagerAdapter);
        // This must follow setAdapter, because the tabs are built from the adapter's pages and
        // titles at this point.
        tabSubs.setupWithViewPager(vpSubs);
    }

    private void setupData() {
        Gson gson = new Gson();
        Players[] plr = gson.fromJson(loadJSONFromAsset(getApplicationContext(), "players.json"), Players[].class);
        Players[] atGreets = gson.fromJson(loadJSONFromAsset(getApplicationContext(), "atGreets.json"), Players[].class);
        Players[] coachs = gson.fromJson(loadJSONFromAsset(getApplicationContext(), "coachs.json"), Players[].class);
        setupViewPager(plr, atGreets, coachs);
    }

    /**
     * Reads the whole asset in one read into a buffer sized by available(), then decodes it as
     * UTF-8. An IOException, such as a missing asset, is printed and yields null. Gson.fromJson
     * then returns null for that array.
     */
    private String loadJSONFromAsset(Context context, String jsonFileName) {
        String json = null;
        try {
            InputStream is = context.getAssets().open(jsonFileName);

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");

        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * PlayersActivity_ calls this for the toolbar's home item, so home acts as back.
     */
    void onOptionItemClicked() {
        onBackPressed();
    }

    @Override
    protected boolean useToolbar() {
        return true;
    }

    @Override
    protected boolean useDrawer() {
        return true;
    }
}
