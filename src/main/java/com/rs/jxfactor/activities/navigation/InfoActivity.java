/*
 * A drawer screen with a toolbar listing team information pages. afterViews sets its heading from
 * resources, and handelClicks opens the page and heading chosen by the clicked row's id: drafts,
 * history, injuries, leaders, roster, salaries, results, stats or standings.
 */
package com.rs.jxfactor.activities.navigation;

import android.view.View;

import com.rs.jxfactor.R;
import com.rs.jxfactor.activities.BaseActivity;

public class InfoActivity extends BaseActivity {

   @Override
   protected boolean useToolbar() {
      return true;
   }

   @Override
   protected boolean useDrawer() {
      return true;
   }

   protected void afterViews() {
      // Clearing the action bar title leaves tvTitle as the only visible heading.
      getSupportActionBar().setTitle("");
      setTvTitle(R.string.info_title);
   }

   /**
    * The up button goes back just like the system Back key.
    */
   void onOptionItemClicked() {
      onBackPressed();
   }

   /**
    * A click on a view with an unlisted id is ignored.
    */
   void handelClicks(View v) {
      switch (v.getId()) {
         case R.id.tvDrafts:
            openPage("https://fansite.example/team/drafts/", "Drafts");
            break;
         case R.id.tvHistory:
            openPage("https://fansite.example/team/history/", "History");
            break;
         case R.id.tvInjury:
            openPage("https://fansite.example/team/injury-report/", "Injury Report");
            break;
         case R.id.tvLeaders:
            openPage("https://fansite.example/team/leaders/", "Leaders");
            break;
         case R.id.tvRoaster:
            openPage("https://fansite.example/team/roster/", "Roster");
            break;
         case R.id.tvSalaries:
            openPage("https://fansite.example/team/salaries/", "Salaries");
            break;
         case R.id.tvResults:
            openPage("https://fansite.example/team/results/", "Results");
            break;
         case R.id.tvStats:
            openPage("https://fansite.example/team/stats/", "Stats");
            break;
         case R.id.tvStanding:
            openPage("https://fansite.example/team/standings/", "Standings");
            break;
      }
   }
}
