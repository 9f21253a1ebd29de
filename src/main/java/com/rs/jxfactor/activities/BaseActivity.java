/*
 * Shared base for screens that opt in, through useToolbar and useDrawer, to a common toolbar and
 * navigation drawer. attachBaseContext wraps the context with ViewPump before any view is
 * inflated. setContentView places the subclass layout inside activity_base and wires the drawer.
 * onResume keeps the account item's title current. onNavigationItemSelected maps each drawer item
 * id to the intent builder of another screen and starts it with a fade.
 */
package com.rs.jxfactor.activities;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.rs.jxfactor.R;
import com.rs.jxfactor.activities.navigation.FilmActivity_;
import com.rs.jxfactor.activities.navigation.InfoActivity_;
import com.rs.jxfactor.activities.navigation.MembershipActivity_;
import com.rs.jxfactor.activities.navigation.MoreActivity_;
import com.rs.jxfactor.activities.navigation.PlayersActivity_;
import com.rs.jxfactor.activities.navigation.PlayersWebviewActivity_;
import com.rs.jxfactor.activities.navigation.ProdcastActivity_;
import com.rs.jxfactor.activities.navigation.StoreActivity_;
import com.rs.jxfactor.activities.navigation.StoriesActivity_;
import com.rs.jxfactor.activities.navigation.ToolActivity_;
import com.rs.jxfactor.app.Constants;
import com.rs.jxfactor.models.login.User;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import org.androidannotations.api.builder.ActivityIntentBuilder;

/**
 * A screen with the app's toolbar (title, share and back buttons) and, with useDrawer(), the
 * navigation drawer. Both are set up as soon as the layout is set, so the subclasses' afterViews
 * finds the action bar ready.
 */
public abstract class BaseActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Fixed address handed as link to the store screen when the store drawer item is picked.
     */
    private static final String STORE_URL = "https://sportsdesk.example/store/";
    private static final String TOOLS_URL = "https://portal.example/tools/";

    /**
     * Set in setContentView only when useToolbar() is true; otherwise they stay null unless a
     * subclass binds them itself.
     */
    protected DrawerLayout drawerLayout;
    protected Toolbar toolbar;
    protected NavigationView navigationView;
    protected TextView tvTitle;
    protected ImageButton shareBtn;
    protected ImageButton backwardBtn;

    /**
     * Default false: setContentView then installs the layout unchanged and none of the toolbar
     * fields are filled.
     */
    protected boolean useToolbar() {
        return false;
    }

    protected boolean useDrawer() {
        return false;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping here, before anything is inflated, lets the interceptors registered with
        // ViewPump apply to every view this activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * With useToolbar(), the layout goes below the toolbar inside the drawer layout, and the
     * toolbar becomes the action bar; with useDrawer(), its button opens the drawer.
     */
    @Override
    public void setContentView(int layoutResID) {
        if (!useToolbar()) {
            super.setContentView(layoutResID);
            return;
        }
        // Inflated without a parent because it becomes the root passed to super.setContentView.
        // The subclass layout is attached into its R.id.content container, so it takes that
        // container's layout params.
        View base = getLayoutInflater().inflate(R.layout.activity_base, null);
        getLayoutInflater().inflate(layoutResID, (ViewGroup) base.findViewById(R.id.content), true);
        super.setContentView(base);
        drawerLayout = findViewById(R.id.drawerLayout);
        toolbar = findViewById(R.id.toolbar);
        navigationView = findViewById(R.id.navigationView);
        // The toolbar must be the action bar before the toggle is built on it and before
        // subclasses call getSupportActionBar().
        setSupportActionBar(toolbar);
        if (useDrawer()) {
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                    R.string.drawer_open, R.string.drawer_close);
            drawerLayout.addDrawerListener(toggle);
            // syncState makes the toolbar's drawer icon match the drawer's current open or closed
            // state.
            toggle.syncState();
            navigationView.setNavigationItemSelectedListener(this);
        } else {
            // Locked closed so an edge swipe cannot open a drawer whose items have no listener
            // attached.
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (useDrawer()) {
            // Refreshed on every resume, so a sign-in or sign-out done on another screen shows
            // when the user comes back.
            updateNavMenu();
        }
    }

    /**
     * Opens a page in the in-app web view under the given title.
     */
    protected void openPage(String link, String title) {
        // The application context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is required to
        // start from it. CLEAR_TOP closes activities above an existing instance in that task.
        StoreActivity_.intent(getApplicationContext())
                .flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .link(link)
                .title(title)
                .start()
                .withAnimation(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    protected void setTvTitle(int resId) {
        // Requires useToolbar() to be true; otherwise tvTitle is null here.
        tvTitle.setText(resId);
    }

    /**
     * The account entry shows who is signed in, or "Sign-In" when no user is stored.
     */
    protected void updateNavMenu() {
        // A null user (none stored) falls back to the sign-in label.
        User user = Constants.getUser(getApplicationContext());
        navigationView.getMenu().findItem(R.id.nav_account)
                .setTitle(user != null ? user.getDisplayname() : getString(R.string.nav_sign_in));
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // The drawer closes before the switch, so it also closes for ids that return false.
        drawerLayout.closeDrawer(GravityCompat.START);
        ActivityIntentBuilder<?> screen;
        switch (item.getItemId()) {
            case R.id.nav_stories:
                screen = StoriesActivity_.intent(this);
                break;
            case R.id.nav_film:
                screen = FilmActivity_.intent(this);
                break;
            case R.id.nav_podcasts:
                screen = ProdcastActivity_.intent(this);
                break;
            case R.id.nav_players:
                screen = PlayersActivity_.intent(this);
                break;
            case R.id.nav_players_web:
                screen = PlayersWebviewActivity_.intent(this);
                break;
            case R.id.nav_info:
                screen = InfoActivity_.intent(this);
                break;
            case R.id.nav_membership:
                screen = MembershipActivity_.intent(this);
                break;
            case R.id.nav_store:
                // Store and tools reuse web-page screens, given a fixed link and the tapped item's
                // own title as the screen title.
                screen = StoreActivity_.intent(this).link(STORE_URL).title(item.getTitle().toString());
                break;
            case R.id.nav_tools:
                screen = ToolActivity_.intent(this).link(TOOLS_URL).title(item.getTitle().toString());
                break;
            case R.id.nav_more:
                screen = MoreActivity_.intent(this);
                break;
            case R.id.nav_analytics:
                screen = AllAnalyticsActivity_.intent(this);
                break;
            case R.id.nav_all_stories:
                screen = AllStoriesActivity_.intent(this);
                break;
            case R.id.nav_account:
                screen = AccountSettingsActivity_.intent(this);
                break;
            default:
                // Unknown ids return false, so the item is not shown as selected and nothing is
                // started.
                return false;
        }
        // Started without flags, so each pick pushes a new activity, even when the item is the
        // current screen.
        screen.start().withAnimation(android.R.anim.fade_in, android.R.anim.fade_out);
        return true;
    }
}
