/*
 * Shows the stored user's name, email and picture, or sign-in prompts when no user is stored, and
 * sends taps to the edit screens, notifications, a profile page or login. The fields below are
 * left unset here. The subclass AccountSettingsActivity_ fills them when it binds the views, then
 * calls setup, and its click and menu handlers call the package-private methods in this class. The
 * phone, mail and password actions each check Constants.isUser first, so when signed out those
 * taps do nothing.
 */
package com.rs.jxfactor.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.rs.jxfactor.R;
import com.rs.jxfactor.activities.navigation.StoreActivity_;
import com.rs.jxfactor.app.Constants;

import de.hdodenhof.circleimageview.CircleImageView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class AccountSettingsActivity extends AppCompatActivity {
    /**
     * These view fields stay null until AccountSettingsActivity_.onViewChanged assigns them after
     * the layout is set, so nothing here may touch them before setup runs.
     */
    Toolbar toolbar;

    TextView tvTitle,tvUser,tvEmailNo,tvLogout;
    CircleImageView ivUser;

    RelativeLayout rlPassword,rlLogOut,rlMail;

    /**
     * Reached from the action_notif menu item, which is handled in the subclass's
     * onOptionsItemSelected.
     */
    void notifications()
    {
        NotificationsActivity_.intent(this)
                .start()
                .withAnimation(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    void editPhone()
    {
        if (Constants.isUser(getApplicationContext()))
            EditPhoneActivity_.intent(this)
                    .start()
                    .withAnimation(android.R.anim.fade_in, android.R.anim.fade_out);
    }


    /**
     * Handles a tap on the name. When signed out it opens login; when signed in it opens
     * StoreActivity_ with the Link and title extras. NEW_TASK is set because both starts use the
     * application context rather than this activity, and CLEAR_TOP clears any copies of the target
     * above it.
     */
    void setTvUser()
    {
        if (!Constants.isUser(getApplicationContext()))
        {
            LoginActivity_.intent(getApplicationContext())
                    .flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .start()
                    .withAnimation(android.R.anim.fade_in, android.R.anim.fade_out);
        }
        else {
            StoreActivity_.intent(getApplicationContext())
                    .flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .extra("Link", "https://portal.example/profile/")
                    .extra("title", "PROFILE")
                    .start()
                    .withAnimation(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    void editMail()
    {
        if (Constants.isUser(getApplicationContext()))
            EditEmailActivity_.intent(this)
                    .start()
                    .withAnimation(android.R.anim.fade_in, android.R.anim.fade_out);
    }


    void editPass()
    {
        if (Constants.isUser(getApplicationContext()))
            EditPasswordActivity_.intent(this)
                    .start()
                    .withAnimation(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Wrapping the base context lets ViewPump's inflation interceptors act on every view this
     * activity inflates.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Runs for the toolbar's home arrow. It does the normal back handling and then finishes this
     * activity.
     */
    void onOptionItemClicked()
    {
        onBackPressed();
        finish();
    }

    //action bar
    void setup() {
        // The action bar must be set before getSupportActionBar is used, or that call returns
        // null. The empty window title leaves tvTitle as the only visible heading.
        setSupportActionBar(toolbar);
        setTitle("");
        tvTitle.setText(R.string.account_setting_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (Constants.isUser(getApplicationContext())) {
            // Constants.getUser is called once for each field. Both the name and the email come
            // from the same stored user.
            tvUser.setText(Constants.getUser(getApplicationContext()).getDisplayname());
            tvEmailNo.setText(Constants.getUser(getApplicationContext()).getEmail());


            // Glide shows the placeholder drawable until the stored image URL loads, and keeps it
            // if the load fails.
            Glide.with(AccountSettingsActivity.this)
                    .load(Constants.getUserImage(getApplicationContext()))
                    .placeholder(R.drawable.placeholder)
                    .into(ivUser);
        }
        else {
            // In the signed-out state the logout row is greyed and relabelled Sign-In, and the
            // email slot shows "...".
            tvUser.setText("Sign-In");
            tvLogout.setTextColor(getResources().getColor(R.color.grey));
            tvEmailNo.setTextColor(getResources().getColor(R.color.white));
            tvLogout.setText("Sign-In");
            tvEmailNo.setText("...");
        }

    }


    /**
     * When signed in, a cancelable confirmation comes first. Yes records the logout while the user
     * is still stored, then removes the user, opens login and closes this screen. When signed out,
     * login opens directly with no dialog.
     */
    void logout()
    {
        if (Constants.isUser(getApplicationContext())) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.logout_log_out)
                    .setMessage(getString(R.string.logout_desc))
                    .setCancelable(true)
                    .setPositiveButton(getString(R.string.logout_yes), (dialog, which) -> {
                        Constants.storeUserAction(getApplicationContext(), "LOG OUT", "Manual App Logout");
                        Constants.removeUser(getApplicationContext());

                        LoginActivity_.intent(getApplicationContext())
                                .flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .start()
                                .withAnimation(android.R.anim.fade_in, android.R.anim.fade_out);
                        finish();
                    })
                    .setNegativeButton(getString(R.string.common_no), (dialog, which) -> dialog.dismiss())
                    .show();
        }
        else
        {
            LoginActivity_.intent(getApplicationContext())
                    .flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .start()
                    .withAnimation(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }



}
