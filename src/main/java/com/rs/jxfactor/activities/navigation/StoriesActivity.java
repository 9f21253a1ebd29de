/*
 * Menu screen of story sections, shown with the drawer and toolbar. After the subclass binds the
 * views it calls afterViews to set the title. Each section tap reaches handelClicks, which opens
 * either the full story list or StoreActivity_ with that section's fixed link and title. Every
 * launch uses the application context with FLAG_ACTIVITY_NEW_TASK, which Android requires when
 * starting an activity from a non-activity context. Each launch also adds FLAG_ACTIVITY_CLEAR_TOP
 * and fades between screens.
 */
package com.rs.jxfactor.activities.navigation;

import android.content.Intent;
import android.view.View;

import com.rs.jxfactor.R;
import com.rs.jxfactor.activities.AllStoriesActivity_;
import com.rs.jxfactor.activities.BaseActivity;

public class StoriesActivity extends BaseActivity {



    @Override
    protected boolean useDrawer() {
        return true;
    }

    @Override
    protected boolean useToolbar() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Toolbar home/up behaves like the system back key.
     */
    void onOptionItemClicked() {
        onBackPressed();
    }

    /**
     * Blanks the action bar title so only the string resource shows, through tvTitle.
     */
    protected void afterViews() {

        getSupportActionBar().setTitle("");
        setTvTitle(R.string.stories_title_name);


    }

    /**
     * Chooses the target by the tapped view's id; an id not listed does nothing.
     */
    void handelClicks(View view) {
        switch (view.getId()) {

            case R.id.tvAllStories:
                // Opens the full story list with no extras.
                AllStoriesActivity_.intent(getApplicationContext()).flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).start()
                        .withAnimation(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case R.id.tvSaboOnBeat:
                // "Link" and "title" match the keys StoreActivity_ reads into link and title. This
                // https link is on the site host, so loadLink sends the stored session cookie with
                // it.
                StoreActivity_.intent(getApplicationContext()).flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .extra("Link", "https://sportsdesk.example/riley-on-the-beat")
                        .extra("title", "Riley with the Jets").start()
                        .withAnimation(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case R.id.tvAllTime:
                // The remaining cases repeat this launch with only the section URL and toolbar
                // title changed; each one also points at the site host.
                StoreActivity_.intent(getApplicationContext()).flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .extra("Link", "https://sportsdesk.example/all-time/")
                        .extra("title", "All-Time").start()
                        .withAnimation(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case R.id.tvColumn:
                StoreActivity_.intent(getApplicationContext()).flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .extra("Link", "https://sportsdesk.example/column/")
                        .extra("title", "Column").start()
                        .withAnimation(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case R.id.tvFantasy:
                StoreActivity_.intent(getApplicationContext()).flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .extra("Link", "https://sportsdesk.example/stories/fantasy-gaming-betting/")
                        .extra("title", "Fantasy/Gaming/Gambling").start()
                        .withAnimation(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case R.id.tvNews:
                StoreActivity_.intent(getApplicationContext()).flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .extra("Link", "https://sportsdesk.example/news/")
                        .extra("title", "News").start()
                        .withAnimation(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case R.id.tvNonJets:
                StoreActivity_.intent(getApplicationContext()).flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .extra("Link", "https://sportsdesk.example/non-jets/")
                        .extra("title", "Non-Jets").start()
                        .withAnimation(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case R.id.tvGameStories:
                StoreActivity_.intent(getApplicationContext()).flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .extra("Link", "https://sportsdesk.example/stories/games/")
                        .extra("title", "Game Stories").start()
                        .withAnimation(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
        }
    }

}
