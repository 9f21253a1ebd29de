/*
 * Final subclass of PlayersActivity that sets the fragment_player_profiles layout, binds its views
 * and offers IntentBuilder_ for starting the screen. onCreate makes this instance's notifier
 * current while init_ registers the activity, then restores the old one. The setContentView
 * overloads fire the notifier, and onViewChanged assigns the base and player fields before calling
 * afterViews. Home-item selection is routed to onOptionItemClicked.
 */
package com.rs.jxfactor.activities.navigation;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.rs.jxfactor.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PlayersActivity_
    extends PlayersActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Fired by every setContentView overload. The listener registered on it is this activity, so
     * firing it runs onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Class-keyed store for getBean and putBean. A repeated class replaces the earlier object.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to whichever notifier is current, so the swap must come
        // first. Restoring afterwards keeps later registrations elsewhere unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here binds the views and calls afterViews. As a result, the asset
        // reads, JSON parsing and tab setup all finish inside onCreate.
        setContentView(R.layout.fragment_player_profiles);
    }

    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * super must run first so that findViewById can see the inflated layout when the notifier
     * fires.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * The source chosen here, whether Context, platform Fragment or support Fragment, decides how
     * startForResult launches the activity.
     */
    public static PlayersActivity_.IntentBuilder_ intent(Context context) {
        return new PlayersActivity_.IntentBuilder_(context);
    }

    public static PlayersActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new PlayersActivity_.IntentBuilder_(fragment);
    }

    public static PlayersActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new PlayersActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * Returns null when nothing was stored for the class. The cast is unchecked.
     */
    public <T> T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    /**
     * Any id missing from the layout leaves its field null. tabSubs and vpSubs in particular are
     * dereferenced without checks in setupViewPager, so both must exist in
     * fragment_player_profiles.
     */
    public void onViewChanged(HasViews hasViews) {
        drawerLayout = ((DrawerLayout) hasViews.internalFindViewById(R.id.drawerLayout));
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        navigationView = ((NavigationView) hasViews.internalFindViewById(R.id.navigationView));
        tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tvTitle));
        shareBtn = ((ImageButton) hasViews.internalFindViewById(R.id.shareBtn));
        backwardBtn = ((ImageButton) hasViews.internalFindViewById(R.id.backwardBtn));
        rvPlayers = ((RecyclerView) hasViews.internalFindViewById(R.id.rvPlayers));
        tabSubs = ((TabLayout) hasViews.internalFindViewById(R.id.tabSubs));
        vpSubs = ((ViewPager) hasViews.internalFindViewById(R.id.vpSubs));
        // Runs only after the three player fields are assigned, because setupViewPager uses vpSubs
        // and tabSubs.
        afterViews();
    }

    /**
     * The home item goes to onOptionItemClicked and is reported as handled. Everything else is
     * passed to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            onOptionItemClicked();
            return true;
        }
        if (itemId == android.R.id.home) {
            onOptionItemClicked();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<PlayersActivity_.IntentBuilder_>
    {

        private Fragment fragment;
        private androidx.fragment.app.Fragment fragmentSupport;

        public IntentBuilder_(Context context) {
            super(context, PlayersActivity_.class);
        }

        /**
         * fragment.getActivity() supplies the context, so the fragment must already be attached.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), PlayersActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), PlayersActivity_.class);
            fragmentSupport = fragment;
        }

        /**
         * Launch priority is support fragment, then platform fragment, then an Activity context. A
         * non-Activity context falls back to startActivity, and the requestCode is lost.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport!= null) {
                fragmentSupport.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
