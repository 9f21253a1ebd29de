/*
 * Robolectric tests of the account settings screen, the logout flow, the notification topic
 * switches and opening a push. signIn stores a user, a login token, a password and an image
 * through Constants. open builds a screen through its lifecycle to resumed, and startedFromApp
 * reads the next activity started on the application rather than on the screen. The logout test
 * reads records back from Firestore, and the topic test reads back OneSignal tags.
 */
package com.rs.jxfactor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.QueuedWork;
import android.content.Context;
import android.os.Looper;
import android.webkit.CookieManager;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.FirebaseFirestore;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationAction;
import com.onesignal.OneSignal;
import com.rs.jxfactor.activities.*;
import com.rs.jxfactor.activities.navigation.StoreActivity_;
import com.rs.jxfactor.app.Constants;
import com.rs.jxfactor.models.login.LoginRsm;
import com.rs.jxfactor.models.login.User;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContextImpl;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * The token is built with the two-argument constructor, so its status, error and user are
     * null.
     */
    private void signIn(String email) {
        Constants.setUser(app, new User(7, "jdoe", email, "John Doe"));
        Constants.setResultToken(app, new LoginRsm("jdoe|1|abc", "wordpress_logged_in"));
        Constants.setUserPassword(app, "s3cret-pass");
        Constants.setUserImage(app, "https://news-site.example/jdoe.png");
    }

    private static <T extends Activity> T open(Class<T> screen) {
        // setup runs create, start, post-create and resume, so the views are bound when this
        // returns.
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private String startedFromApp() {
        // Starts made through the application context are recorded on the application's shadow,
        // not on the activity's.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void signedInAccountShowsTheUserKeptOverARestartAndItsRowsOpenTheirScreens() throws Exception {
        signIn("jdoe@news-site.example");
        QueuedWork.waitToFinish();   // the app stops; the new process reads the settings from disk
        ShadowContextImpl.reset();

        AccountSettingsActivity_ a = open(AccountSettingsActivity_.class);
        // Reads the user saved before the restart, showing that the stored settings survive it.
        assertEquals("John Doe", text(a, R.id.tvUser));
        assertEquals("jdoe@news-site.example", text(a, R.id.tvEmailNo));

        // Tapping the name of a signed-in user opens the store.
        a.findViewById(R.id.tvUser).performClick();
        assertEquals(StoreActivity_.class.getName(), startedFromApp());
        String[] titles = {"Edit Phone", "Edit Email", "Edit Password"};
        int[] rows = {R.id.rlPhone, R.id.rlMail, R.id.rlPassword};
        // Each edit row starts an activity. The test builds that activity from the very same
        // intent and checks its heading against the matching title.
        for (int i = 0; i < 3; i++) {
            a.findViewById(rows[i]).performClick();
            var edit = shadowOf(a).getNextStartedActivity();
            Class<? extends Activity> screen = Class.forName(edit.getComponent().getClassName()).asSubclass(Activity.class);
            assertEquals(titles[i], text(Robolectric.buildActivity(screen, edit).setup().get(), R.id.tvTitle));
        }
        // The notifications menu item opens the notifications screen.
        shadowOf(a).clickMenuItem(R.id.action_notif);
        assertEquals(NotificationsActivity_.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signedOutAccountOffersSignInAndItsEditRowsDoNothing() {
        // Nothing is signed in here, so the screen shows its signed-out state.
        AccountSettingsActivity_ a = open(AccountSettingsActivity_.class);
        assertEquals("Sign-In", text(a, R.id.tvUser));
        assertEquals("Sign-In", text(a, R.id.tvLogout));
        for (int id : new int[] {R.id.rlPhone, R.id.rlMail, R.id.rlPassword}) {
            a.findViewById(id).performClick();
        }
        // None of the edit rows started anything.
        assertNull(shadowOf(a).getNextStartedActivity());
        for (int id : new int[] {R.id.tvUser, R.id.rlLogOut}) {
            a.findViewById(id).performClick();
            assertEquals(LoginActivity_.class.getName(), startedFromApp());
        }
        // When signed out, the logout row goes straight to sign-in with no confirmation dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void logoutAsksThenRecordsItRemovesTheSessionAndNothingIsRecordedAfter() {
        // A unique address gives this test its own Firestore collection, so earlier runs leave no
        // documents in it.
        String email = "logout-" + System.nanoTime() + "@news-site.example";
        signIn(email);
        CookieManager.getInstance().setCookie("https://news-site.example", "wordpress_logged_in=jdoe|1|abc");
        AccountSettingsActivity_ a = open(AccountSettingsActivity_.class);

        a.findViewById(R.id.rlLogOut).performClick();
        // The first click only opens the confirmation; the user stays signed in until the positive
        // button is pressed.
        assertTrue(Constants.isUser(app));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work that the confirmation posted.
        shadowOf(Looper.getMainLooper()).idle();

        var actions = FirebaseFirestore.getInstance().collection(email);
        var logOut = actions.document(actions.documentIds().iterator().next()).getData();
        // The time is copied from the stored record, since it cannot be known in advance.
        assertEquals(Map.of("email", email, "action", "LOG OUT", "detail", "Manual App Logout", // and no cookie
                "time", logOut.get("time"), "version", Constants.APP_VERSION, "platform", "Android"), logOut);
        assertNull(Constants.getUser(app));
        assertNull(Constants.getResultToken(app));
        // Once cleared, the password and the image read back as empty strings, not null.
        assertEquals("", Constants.getUserPassword(app));
        assertEquals("", Constants.getUserImage(app));
        assertNull(CookieManager.getInstance().getCookie("https://news-site.example"));
        assertEquals(LoginActivity_.class.getName(), startedFromApp());
        assertTrue(a.isFinishing());
        Constants.storeUserAction(app, "READ POST", "https://news-site.example/a-post/");
        // The action recorded after logout adds no document, so the collection still holds only
        // the logout record.
        assertEquals(1, actions.documentIds().spliterator().getExactSizeIfKnown());
    }

    @Test
    public void topicSwitchShowsItsTagAndSendsOrDeletesIt() throws Exception {
        RecyclerView rows = open(NotificationsActivity_.class).findViewById(R.id.rvNotifications);
        // Nine topics are listed.
        assertEquals(9, rows.getAdapter().getItemCount());
        Switch allTime = rows.getChildAt(0).findViewById(R.id.switchBX);
        // The first row starts out checked, and unchecking it deletes its tag.
        assertTrue(allTime.isChecked());
        allTime.performClick();
        assertFalse(tags().has("all-time"));

        // A fresh screen shows the switch restored from the stored tags, now off; checking it
        // sends the tag with the value "1".
        rows = open(NotificationsActivity_.class).findViewById(R.id.rvNotifications);
        allTime = rows.getChildAt(0).findViewById(R.id.switchBX);
        assertFalse(allTime.isChecked());
        allTime.performClick();
        assertEquals("1", tags().getString("all-time"));

        OneSignal.deleteTag("analytics"); // the checked row, reused for a topic with no tag
        ((RecyclerView.Adapter) rows.getAdapter()).bindViewHolder(rows.findViewHolderForAdapterPosition(0), 1);
        // The reused switch shows that the new topic has no tag. Rebinding neither deletes the
        // previous topic's tag nor adds the new topic's one.
        assertFalse(allTime.isChecked());
        assertTrue(tags().has("all-time"));
        assertFalse(tags().has("analytics"));
    }

    private static JSONObject tags() {
        JSONObject[] tags = new JSONObject[1];
        // The array gives the lambda somewhere to write. The value is read right after the call,
        // so the test relies on the callback having run before getTags returns.
        OneSignal.getTags(t -> tags[0] = t);
        return tags[0];
    }

    @Test
    public void openedPushOpensAllStories() {
        // Opening any push starts the all-stories screen from the application context.
        OneSignal.notificationOpened(new OSNotification(), OSNotificationAction.ActionType.Opened);
        assertEquals(AllStoriesActivity_.class.getName(), startedFromApp());
    }
}
