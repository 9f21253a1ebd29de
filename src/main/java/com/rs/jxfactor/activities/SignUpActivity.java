/*
 * Shows the site's registration page in a web view under a toolbar with an up button. setupTb runs
 * once the views are bound and loads the page, and the up button leaves the screen.
 */
package com.rs.jxfactor.activities;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.rs.jxfactor.R;
import com.rs.jxfactor.app.Constants;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.ViewById;

/**
 * Joining the site: its registration page in a web view.
 */
@EActivity(R.layout.activity_sign_up)
public class SignUpActivity extends AppCompatActivity {
    /**
     * The register action of the site's login script, appended to BASE_URL.
     */
    static final String REGISTER_URL = Constants.BASE_URL + "/wp-login.php?action=register";

    @ViewById(R.id.toolbar)
    Toolbar toolbar;

    @ViewById(R.id.tvTitle)
    TextView tvTitle;

    @ViewById(R.id.wvLink)
    WebView wvLink;

    @Override
    protected void attachBaseContext(Context newBase) {
        // ViewPump wraps the base context so that its interceptors see every view this activity
        // inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @AfterViews
    void setupTb() {
        setSupportActionBar(toolbar);
        // A blank action bar title, so that only tvTitle shows.
        setTitle("");
        tvTitle.setText(R.string.sign_up_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        wvLink.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps links loading inside the web view instead of handing them to
        // a browser.
        wvLink.setWebViewClient(new WebViewClient());
        wvLink.loadUrl(REGISTER_URL);
    }

    @OptionsItem(android.R.id.home)
    void onOptionItemClicked(){
        onBackPressed();
        finish();
    }
}
