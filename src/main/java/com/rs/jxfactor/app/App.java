/*
 * Sets up process-wide services when the application starts. It first records itself in a static
 * field for get(), then installs a default font through a ViewPump interceptor, then starts
 * OneSignal push. Tapping a notification opens the all-stories screen in a new task, and each
 * received notification has its payload priority set to 10. After OneSignal init, a fixed set of
 * category tags is sent, each with the value "1".
 */
package com.rs.jxfactor.app;

import android.content.Intent;

import androidx.multidex.MultiDexApplication;

import com.onesignal.OSNotification;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;
import com.rs.jxfactor.R;
import com.rs.jxfactor.activities.AllStoriesActivity_;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import org.json.JSONObject;

public class App
      extends MultiDexApplication {
    /**
     * Null until onCreate runs, so get() returns null before the application has been created.
     */
    private static App instance;
    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before either init step, so App.get() already works for anything those steps
        // trigger.
        instance = this;
        initCalligraphy();

        initOneSignal();
    }
    private void initOneSignal() {
        // Both handlers and the options are set on the builder, and only the final init() applies
        // them; a setting chained after init() would not be part of this setup.
        OneSignal.startInit(this)
              .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
              .setNotificationOpenedHandler(new OneSignal.NotificationOpenedHandler() {
                  @Override
                  public void notificationOpened(OSNotificationOpenResult result) {
                      OSNotificationAction.ActionType actionType = result.action.type;
                      // Only a plain tap on the notification starts the activity; action-button
                      // presses fall through and do nothing here.
                      if(actionType == OSNotificationAction.ActionType.Opened){
                          JSONObject data = result.notification.payload.additionalData;
                          Intent intent = new Intent(App.this, AllStoriesActivity_.class);
                          // Required because the start comes from the Application context rather
                          // than an Activity; without a new task Android refuses to start the
                          // activity.
                          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                          App.this.startActivity(intent);
                      }

                  }
              })

              .setNotificationReceivedHandler(new OneSignal.NotificationReceivedHandler() {
                  @Override
                  public void notificationReceived(OSNotification notification) {
                    notification.payload.priority = 10;
                  }
              })

              .unsubscribeWhenNotificationsAreDisabled(true)
              .init();
        // sendTags accepts a JSON object string, with each key a tag name; this runs on every app
        // start and resends all nine tags as "1".
        OneSignal.sendTags("{\n" +
              "\n" +
              "    \"all-time\":\"1\",\n" +
              "    \"analytics\":\"1\",\n" +
              "    \"column\":\"1\",\n" +
              "    \"fantasy-gaming-gambling\":\"1\",\n" +
              "    \"film-room\":\"1\",\n" +
              "    \"game-story\":\"1\",\n" +
              "    \"news\":\"1\",\n" +
              "    \"non-jets\":\"1\",\n" +
              "    \"podcasts\":\"1\"\n" +
              "\n" +
              "}");
    }

    public static App get() {
        return instance;
    }

    private void initCalligraphy() {
        // Views with no font of their own get the Oswald asset; the fontPath attribute lets a
        // layout choose another font per view.
        ViewPump.init(ViewPump.builder()
              .addInterceptor(new CalligraphyInterceptor(
                    new CalligraphyConfig.Builder()
                          .setDefaultFontPath("fonts/Oswald-Regular.ttf")
                          .setFontAttrId(R.attr.fontPath)
                          .build()))
              .build());
    }
}
