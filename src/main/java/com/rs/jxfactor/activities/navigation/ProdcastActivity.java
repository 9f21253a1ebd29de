/*
 * Podcast menu screen: tapping one of seven entries opens StoreActivity_ with a fixed "Link" URL
 * and "title" for that show. The subclass binds the entries to handelClicks and calls afterViews
 * once the views are set.
 */
package com.rs.jxfactor.activities.navigation;

import android.content.Intent;
import android.view.View;

import com.rs.jxfactor.R;
import com.rs.jxfactor.activities.BaseActivity;

public class ProdcastActivity extends BaseActivity {

   @Override
   protected boolean useToolbar() {
      return true;
   }

   @Override
   protected boolean useDrawer() {
      return true;
   }

   /**
    * Clears the action bar title so that the screen name shows only in the custom title view.
    */
   protected void afterViews() {
      getSupportActionBar().setTitle("");
      setTvTitle(R.string.player_prodcasts_title);
   }

   @Override
   protected void onResume() {
      super.onResume();
   }

   /**
    * Handler for the toolbar home arrow, called from the subclass's onOptionsItemSelected.
    */
   void onOptionItemClicked() {
      onBackPressed();
   }

   /**
    * Chooses the target by the tapped view's id; an id that is not listed does nothing. Every case
    * starts StoreActivity_ from the application context, which is why FLAG_ACTIVITY_NEW_TASK is
    * required. FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing StoreActivity_ in
    * that task. Each start fades in and out.
    */
   void handelClicks(View v) {
      switch (v.getId()) {
         case R.id.tvBlizz:
            StoreActivity_.intent(getApplicationContext()).flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .extra("Link", "https://fansite.example/film/hartley-blitz/").extra("title", "Hartley's Blitz")
                    .start()
                    .withAnimation(android.R.anim.fade_in, android.R.anim.fade_out);
            break;

         case R.id.tvChrebet:
            StoreActivity_.intent(getApplicationContext()).flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .extra("Link", "https://fansite.example/podcasts/underdog-jets/").extra("title", "Underdog Jets with Lindqvist")
                    .start()
                    .withAnimation(android.R.anim.fade_in, android.R.anim.fade_out);
            break;

         case R.id.tvBroadwayJets:
            StoreActivity_.intent(getApplicationContext()).flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .extra("Link", "https://fansite.example/podcasts/broadway-jets/").extra("title", "Broadway Jets")
                    .start()
                    .withAnimation(android.R.anim.fade_in, android.R.anim.fade_out);
            break;

         case R.id.tvOklahomaDrill:
            StoreActivity_.intent(getApplicationContext()).flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .extra("Link", "https://fansite.example/podcasts/oklahoma-drill/").extra("title", "Oklahoma Drill")
                    .start()
                    .withAnimation(android.R.anim.fade_in, android.R.anim.fade_out);
            break;

         case R.id.tvCool:
            StoreActivity_.intent(getApplicationContext()).flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .extra("Link", "https://fansite.example/podcasts/cool-your-jets/").extra("title", "Cool Your Jets")
                    .start()
                    .withAnimation(android.R.anim.fade_in, android.R.anim.fade_out);
            break;

         // Opens the listing of all shows rather than a single one.
         case R.id.tvAllPodcasts:
            StoreActivity_.intent(getApplicationContext()).flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .extra("Link", "https://fansite.example/podcasts/").extra("title", "All Podcasts")
                    .start()
                    .withAnimation(android.R.anim.fade_in, android.R.anim.fade_out);
            break;

         case R.id.tvSabo:
            StoreActivity_.intent(getApplicationContext()).flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .extra("Link", "https://fansite.example/podcasts/moreno-radio/").extra("title", "Moreno Radio")
                    .start()
                    .withAnimation(android.R.anim.fade_in, android.R.anim.fade_out);
            break;
      }
   }
}
