/*
 * A drawer screen with a toolbar whose rows open pages of the site's film section. afterViews sets
 * the heading from resources, and handelClicks maps each row id to a URL and a heading, which it
 * passes to openPage.
 */
package com.rs.jxfactor.activities.navigation;

import android.view.View;

import com.rs.jxfactor.R;
import com.rs.jxfactor.activities.BaseActivity;

public class FilmActivity extends BaseActivity {

   @Override
   protected boolean useToolbar() {
      return true;
   }

   @Override
   protected boolean useDrawer() {
      return true;
   }

   protected void afterViews() {
      // An empty action bar title, so that only the text set by setTvTitle shows.
      getSupportActionBar().setTitle("");
      setTvTitle(R.string.film_title);
   }

   void onOptionItemClicked() {
      // The up button acts like the system Back key.
      onBackPressed();
   }

   /**
    * A click on a view whose id has no case falls through the switch and does nothing.
    */
   void handelClicks(View v) {
      switch (v.getId()) {
         case R.id.tvAllFilms:
            openPage("https://fansite.example/film/", "Film Room");
            break;
         case R.id.tvBilitz:
            openPage("https://fansite.example/film/hartley-blitz/", "Hartley's Blitz");
            break;
         case R.id.tvSaboSession:
            openPage("https://fansite.example/film/moreno-sessions/", "Moreno Sessions");
            break;
         case R.id.tvNania:
            openPage("https://fansite.example/film/nania-notes/", "Nania Notes");
            break;
         case R.id.tvCFBFilm:
            openPage("https://fansite.example/film/cfb-film/", "CFB Film");
            break;
         case R.id.tvBackShoulderBreakdown:
            openPage("https://fansite.example/film/back-shoulder-breakdown/", "Back Shoulder Breakdown");
            break;
         case R.id.tvSidearmSession:
            openPage("https://fansite.example/film/sidearm-session/", "Sidearm Session");
            break;
      }
   }
}
