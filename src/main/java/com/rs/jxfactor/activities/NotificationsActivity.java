/*
 * After its views are bound, setupTb turns the toolbar into an action bar with the notifications
 * title and an Up arrow. It then pairs two string resources, names and slugs, into one
 * Notification per topic. The list goes to NotificationsAdapter together with this activity. Up in
 * the action bar runs onOptionItemClicked.
 */
package com.rs.jxfactor.activities;

import android.content.Context;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rs.jxfactor.R;
import com.rs.jxfactor.adapters.NotificationsAdapter;
import com.rs.jxfactor.models.Notification;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.ViewById;

/**
 * One switch per notification topic: the topics are the tags that App sends to OneSignal.
 */
@EActivity(R.layout.activity_notifications)
public class NotificationsActivity extends AppCompatActivity {

    @ViewById(R.id.toolbar)
    Toolbar toolbar;

    @ViewById(R.id.tvTitle)
    TextView tvTitle;

    @ViewById(R.id.rvNotifications)
    RecyclerView rvNotifications;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping before inflation lets the ViewPump interceptors apply to this screen's views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @AfterViews
    void setupTb() {
        setSupportActionBar(toolbar);
        // The empty title hides the default action bar label, so only tvTitle shows the screen
        // name.
        setTitle("");
        tvTitle.setText(R.string.notifications_title);
        // Safe to dereference because setSupportActionBar has just installed the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        String[] names = getResources().getStringArray(R.array.notification_names);
        String[] slugs = getResources().getStringArray(R.array.notification_slugs);
        List<Notification> topics = new ArrayList<>();
        // Names and slugs are matched by index and the loop runs over slugs, so names needs at
        // least as many entries or names[i] throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < slugs.length; i++) {
            topics.add(new Notification(names[i], slugs[i]));
        }
        rvNotifications.setLayoutManager(new LinearLayoutManager(this));
        rvNotifications.setAdapter(new NotificationsAdapter(topics, this));
    }

    @OptionsItem(android.R.id.home)
    void onOptionItemClicked(){
        // Runs the Back handling and then finish(), so Up closes this screen.
        onBackPressed();
        finish();
    }
}
