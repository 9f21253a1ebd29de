package com.rs.jxfactor.activities.navigation;

import com.rs.jxfactor.R;

/**
 * The membership page, in the player page's web view with its cookie and web login handling.
 */
public class MembershipActivity extends PlayersWebviewActivity {

    public MembershipActivity() {
        link = "https://fansite.example/membership/";
    }

    @Override
    void afterViews() {
        super.afterViews();
        setTvTitle(R.string.membership_title);
    }
}
