/*
 * Wires PlayersFragment to its layout and arguments. Arguments are copied into players and coach
 * during onCreate, and the layout is inflated in onCreateView. In onViewCreated the view-changed
 * notifier calls onViewChanged, which looks up rvPlayers and runs setup(). FragmentBuilder_ is the
 * way to create an instance with the "players" and "coach" arguments. onDestroyView drops the view
 * references so a later view creation binds them again.
 */
package com.rs.jxfactor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rs.jxfactor.R;
import com.rs.jxfactor.models.players.Players;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PlayersFragment_ extends PlayersFragment
    implements BeanHolder, HasViews, OnViewChangedListener {


    public final static String COACH_ARG = "coach";
    public final static String PLAYERS_ARG = "players";
    /**
     * Holds the listeners registered during init_, and is told about this fragment once its view
     * exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The global notifier is swapped for this fragment's own one while init_ runs, so the
        // listener registration inside init_ goes to this fragment. The previous notifier is
        // restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    @SuppressWarnings({ "unchecked", "TypeParameterUnusedInFormals" })
    public <T extends View> T internalFindViewById(int id) {
        // Returns null while no view exists, i.e. before onCreateView or after onDestroyView.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass view is used if it returns one; only when it returns null is
        // R.layout.fragment_players inflated.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_players, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Cleared along with the root view, so the destroyed view is no longer referenced;
        // onViewChanged binds rvPlayers again for the next view.
        rvPlayers = null;
    }

    public static PlayersFragment_.FragmentBuilder_ builder() {
        return new PlayersFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Triggers onViewChanged below, which binds rvPlayers and builds the grid.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanType) {
        return ((T) beans_.get(beanType));
    }

    @Override
    public <T> void putBean(Class<T> beanType, T bean) {
        beans_.put(beanType, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // setup() needs rvPlayers, so the lookup must come first.
        rvPlayers = hasViews.internalFindViewById(R.id.rvPlayers);
        setup();
    }

    /**
     * A missing key leaves the field unchanged: players stays null and coach stays 0.
     */
    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args!= null) {
            if (args.containsKey(PLAYERS_ARG)) {
                players = (Players[]) args.getSerializable(PLAYERS_ARG);
            }
            if (args.containsKey(COACH_ARG)) {
                coach = args.getInt(COACH_ARG);
            }
        }
    }

    /**
     * Fills a Bundle through players() and coach(); build() attaches it so
     * injectFragmentArguments_ can read it back in onCreate.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<PlayersFragment_.FragmentBuilder_, PlayersFragment>
    {


        @Override
        public PlayersFragment build() {
            PlayersFragment_ fragment_ = new PlayersFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public PlayersFragment_.FragmentBuilder_ players(Players[] players) {
            args.putSerializable(PLAYERS_ARG, players);
            return this;
        }

        public PlayersFragment_.FragmentBuilder_ coach(int coach) {
            args.putInt(COACH_ARG, coach);
            return this;
        }

    }

}
