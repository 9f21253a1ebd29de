/*
 * Shows the edit-phone screen, with the toolbar serving as the action bar, the heading placed in
 * tvTitle, and an up arrow that closes the screen.
 */
package com.rs.jxfactor.activities;

import android.content.Context;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.rs.jxfactor.R;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_edit_phone)
public class EditPhoneActivity extends AppCompatActivity {

    @ViewById(R.id.toolbar)
    Toolbar toolbar;

    @ViewById(R.id.tvTitle)
    TextView tvTitle;

    /**
     * Wrapping the base context lets ViewPump intercept view inflation for this screen, so it has
     * to happen before any layout is inflated.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @AfterViews
    void setupTb() {
        setSupportActionBar(toolbar);
        // The built-in action bar title is blanked so that only tvTitle shows the heading.
        setTitle("");
        tvTitle.setText(R.string.edit_phone_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @OptionsItem(android.R.id.home)
    void onOptionItemClicked(){
        onBackPressed();
        finish();
    }
}
