/*
 * Shows an array of Players in a two-column grid, passing the coach value on to the adapter. Both
 * fields are filled from fragment arguments and rvPlayers is bound by the subclass, which then
 * calls setup().
 */
package com.rs.jxfactor.fragments;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rs.jxfactor.adapters.PlayersAdapter;
import com.rs.jxfactor.models.players.Players;

public class PlayersFragment
    extends Fragment
{
    Players[] players;
    RecyclerView rvPlayers;
    int coach;

    /**
     * Must run only after rvPlayers has been bound; otherwise initRv dereferences null.
     */
    void setup() {
        initRv(players);
    }

    private void initRv(Players[] players) {
        rvPlayers.setNestedScrollingEnabled(true);
        // The 2 sets the number of grid columns.
        rvPlayers.setLayoutManager(new GridLayoutManager(getContext(), 2));
        PlayersAdapter playersAdapter = new PlayersAdapter(players, coach);
        rvPlayers.setAdapter(playersAdapter);
        rvPlayers.scheduleLayoutAnimation();
    }
}
