/*
 * Shows a screen of link rows inside the drawer-and-toolbar frame that BaseActivity provides. Each
 * recognised row id maps to a fixed address and title, which are passed as the "Link" and "title"
 * extras when StoreActivity_ is started. Clicks reach handelClicks through listeners that
 * MoreActivity_.onViewChanged attaches after the layout is set. That same method then calls
 * afterViews, so the title is set only once the views are bound.
 */
package com.rs.jxfactor.activities.navigation;

import android.content.Intent;
import android.view.View;

import com.rs.jxfactor.R;
import com.rs.jxfactor.activities.BaseActivity;

public class MoreActivity extends BaseActivity {

    // Every link row opens its page in the in-app web view
    void handelClicks(View view) {
        // The switch is on the clicked view's resource id, so one method serves every row. Each
        // case builds the same chain and differs only in the two extras. FLAG_ACTIVITY_NEW_TASK is
        // needed because the start goes through the application context, which is not an Activity.
        // FLAG_ACTIVITY_CLEAR_TOP lets an existing StoreActivity_ instance in the task be brought
        // forward instead of stacking a second one. For example, tapping tvCareers sends the
        // careers address with the title from R.string.more_jet_x_careers.
        switch (view.getId()) {
            // Only the first three rows (about, careers, contact) take their titles from string
            // resources. Every later row passes a literal English title, which localisation will
            // not change.
            case R.id.tvAboutUs:
                StoreActivity_.intent(getApplicationContext())
                        .flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .extra("Link","https://fanzone.example/about/")
                        .extra("title",getString(R.string.more_about_us))
                        .start()
                        .withAnimation(android.R.anim.fade_in,android.R.anim.fade_out);
                break;
            case R.id.tvCareers:
                StoreActivity_.intent(getApplicationContext())
                        .flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .extra("Link","https://fanzone.example/careers/")
                        .extra("title",getString(R.string.more_jet_x_careers))
                        .start()
                        .withAnimation(android.R.anim.fade_in,android.R.anim.fade_out);
                break;
            case R.id.tvContactUs:
                StoreActivity_.intent(getApplicationContext())
                        .flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .extra("Link","https://fanzone.example/contact/")
                        .extra("title",getString(R.string.more_contact_us))
                        .start()
                        .withAnimation(android.R.anim.fade_in,android.R.anim.fade_out);
                break;
            // The newsletter row uses the short literal "Newsletter" as its title rather than the
            // row's own text.
            case R.id.tvDaily:
                StoreActivity_.intent(getApplicationContext())
                        .flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .extra("Link","https://fanzone.example/daily-newsletter/")
                        .extra("title","Newsletter")
                        .start()
                        .withAnimation(android.R.anim.fade_in,android.R.anim.fade_out);
                break;
            // The five social rows (Instagram, Facebook, Twitter, YouTube, TikTok) pass the
            // external profile address directly as Link, with a literal title.
            case R.id.tvInsta:
                StoreActivity_.intent(getApplicationContext())
                        .flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .extra("Link","https://www.instagram.com/fanzone/")
                        .extra("title","Fan Zone Instagram")
                        .start()
                        .withAnimation(android.R.anim.fade_in,android.R.anim.fade_out);
                break;
            case R.id.tvFacebook:
                StoreActivity_.intent(getApplicationContext())
                        .flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .extra("Link","https://www.facebook.com/fanzone")
                        .extra("title","Fan Zone Facebook")
                        .start()
                        .withAnimation(android.R.anim.fade_in,android.R.anim.fade_out);
                break;
            case R.id.tvTwitter:
                StoreActivity_.intent(getApplicationContext())
                        .flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .extra("Link","https://twitter.com/fanzone")
                        .extra("title","Fan Zone Twitter")
                        .start()
                        .withAnimation(android.R.anim.fade_in,android.R.anim.fade_out);
                break;
            case R.id.tvYoutube:
                StoreActivity_.intent(getApplicationContext())
                        .flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .extra("Link","https://www.youtube.com/channel/CHANNEL_ID")
                        .extra("title","Fan Zone Youtube")
                        .start()
                        .withAnimation(android.R.anim.fade_in,android.R.anim.fade_out);
                break;
            case R.id.tvTiktok:
                StoreActivity_.intent(getApplicationContext())
                        .flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .extra("Link","https://www.tiktok.com/@fanzone")
                        .extra("title","Fan Zone TikTok")
                        .start()
                        .withAnimation(android.R.anim.fade_in,android.R.anim.fade_out);
                break;
            // The remaining rows point at policy and information pages. They follow the same
            // pattern with literal titles.
            case R.id.tvWebAccessibility:
                StoreActivity_.intent(getApplicationContext())
                        .flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .extra("Link","https://fanzone.example/about/accessibility/")
                        .extra("title","Web Accessibility")
                        .start()
                        .withAnimation(android.R.anim.fade_in,android.R.anim.fade_out);
                break;
            case R.id.tvOwnershipandFunding:
                StoreActivity_.intent(getApplicationContext())
                        .flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .extra("Link","https://fanzone.example/about/ownership/")
                        .extra("title","Ownership and Funding")
                        .start()
                        .withAnimation(android.R.anim.fade_in,android.R.anim.fade_out);
                break;
            case R.id.tvPrivacyPolicy:
                StoreActivity_.intent(getApplicationContext())
                        .flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .extra("Link","https://fanzone.example/privacy-policy/")
                        .extra("title","Privacy Policy")
                        .start()
                        .withAnimation(android.R.anim.fade_in,android.R.anim.fade_out);
                break;
            case R.id.tvDoNotSellMyPersonalInformation:
                StoreActivity_.intent(getApplicationContext())
                        .flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .extra("Link","https://fanzone.example/cookie-policy-do-not-sell-my-personal-information/")
                        .extra("title","Do Not Sell My Personal Information")
                        .start()
                        .withAnimation(android.R.anim.fade_in,android.R.anim.fade_out);
                break;
            case R.id.tvSitemapSections:
                StoreActivity_.intent(getApplicationContext())
                        .flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .extra("Link","https://fanzone.example/sitemap-sections/")
                        .extra("title","Sitemap -Sections")
                        .start()
                        .withAnimation(android.R.anim.fade_in,android.R.anim.fade_out);
                break;
            case R.id.tvTermsofUse:
                StoreActivity_.intent(getApplicationContext())
                        .flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .extra("Link","https://fanzone.example/terms-of-use/")
                        .extra("title","Terms of Use")
                        .start()
                        .withAnimation(android.R.anim.fade_in,android.R.anim.fade_out);
                break;
            case R.id.tvEthicsStandardsandCorrections:
                StoreActivity_.intent(getApplicationContext())
                        .flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .extra("Link","https://fanzone.example/ethics-standards-and-corrections/")
                        .extra("title","Ethics, Standards and Corrections")
                        .start()
                        .withAnimation(android.R.anim.fade_in,android.R.anim.fade_out);
                break;
            // An id with no case, such as a view wired to this method but not listed here, does
            // nothing and starts no activity.
            default:
                break;
        }
    }

    /**
     * Runs from MoreActivity_.onViewChanged after tvTitle and the toolbar are bound. It empties
     * the action bar's own title so that the text set through setTvTitle from R.string.more_title
     * is the one shown.
     */
    protected void afterViews() {
        getSupportActionBar().setTitle("");
        setTvTitle(R.string.more_title);
    }

    /**
     * Returning true here, like useDrawer below, matches the drawerLayout, toolbar and
     * navigationView fields that MoreActivity_ binds from the layout.
     */
    @Override
    protected boolean useToolbar() {
        return true;
    }

    @Override
    protected boolean useDrawer() {
        return true;
    }

    /**
     * Only forwards to the superclass, so resuming the screen does not rebuild or refresh
     * anything.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * MoreActivity_.onOptionsItemSelected calls this for the home item, so the toolbar's home
     * button behaves exactly like the back button.
     */
    void onOptionItemClicked() {
        onBackPressed();
    }
}
