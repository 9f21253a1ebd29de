/*
 * Holds the app's fixed endpoints and version string, together with static helpers around the
 * signed-in user. The user, profile image, login result and password are kept in PrefsUtil under
 * the keys "User", "image", "ResultToken" and "password"; setUser also stamps "last_logged_in".
 * isUser treats a non-null stored user as signed in. storeUserAction relies on that check and on
 * the stored user's email, and writes one Firestore document per action to a collection named by
 * that email. removeUser clears the four user keys and all WebView cookies.
 */
package com.rs.jxfactor.app;

import android.content.Context;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.rs.jxfactor.models.login.LoginRsm;
import com.rs.jxfactor.models.login.User;
import com.rs.jxfactor.utils.PrefsUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * All members are static; the class is used without an instance.
 */
public class Constants {
    public static final int AUTO_SCHEDULE_CYCLE = 2;
    public static final int COUNTPERPAGE = 30;
    public static final String SOCIAL_LOGIN_MARK = "_social_login_";
    public static final String BASE_URL = "https://news-site.example";
    public static final String SUB_URL = "/wp-json/wp/v2";

    public static final String CAT_URL = "/api/get_category_posts";
    public static final String LOGIN_SUB_URL = "/api/user";
    public static final String VALIDATE_COOKIE = "/api/user/validate_auth_cookie/";
    public static final String USER_DETAILS_URL = "/wp-json/wp/v2/users/";
    /**
     * Written into every tracked action as its "version" field.
     */
    public static final String APP_VERSION = "1.0.11";
    /**
     * isUser depends on this returning null when no user has been stored.
     */
    public static User getUser (Context context) {
        return PrefsUtil.with (context).get ("User", User.class);
    }

    /**
     * Every save of the user also records the current time as the last login; the two values are
     * written in separate apply calls.
     */
    public static void setUser (Context context, User user) {
        PrefsUtil.with (context).add ("User", user).apply ();
        PrefsUtil.with (context).add ("last_logged_in", Calendar.getInstance().getTime()).apply ();

    }

    public static Date getLastLoggedInTime (Context context) {
        return PrefsUtil.with (context).get ("last_logged_in", Date.class);
    }

    /**
     * Whole days from previous to next, truncated toward zero: a gap of 36 hours gives 1, a gap of
     * 23 hours gives 0, and a negative result means next is earlier than previous.
     */
    public static long getDiffDays(Date previous, Date next)
    {
        long	difference = next.getTime() - previous.getTime();
        return 	TimeUnit.DAYS.convert(difference, TimeUnit.MILLISECONDS);

    }



    public static void setUserImage (Context context, String image) {
        PrefsUtil.with (context).add ("image", image).apply ();
    }

    public static String getUserImage (Context context) {
        return PrefsUtil.with (context).get ("image", "");
    }

    public static void setResultToken (Context context, LoginRsm resultToken) {
        PrefsUtil.with (context).add ("ResultToken", resultToken).apply ();
    }

    public static LoginRsm getResultToken (Context context) {
        return PrefsUtil.with (context).get ("ResultToken", LoginRsm.class);
    }

    public static boolean isUser (Context context) {
        return getUser (context) != null;
    }

    public static void setUserPassword (Context context, String password) {
        PrefsUtil.with (context).add ("password", password).apply ();
    }

    public static String getUserPassword (Context context) {
        return PrefsUtil.with (context).get ("password", "");
    }
    /**
     * The "last_logged_in" time is left in place, so getLastLoggedInTime still returns the
     * previous value after sign-out.
     */
    public static void removeUser (Context context) {
        PrefsUtil.with (context).remove ("User").apply ();
        PrefsUtil.with (context).remove ("image").apply ();
        PrefsUtil.with (context).remove ("ResultToken").apply ();
        PrefsUtil.with (context).remove ("password").apply ();
        // The sync manager instance is created before the cookie manager is used to remove every
        // WebView cookie.
        CookieSyncManager.createInstance(context);
        CookieManager.getInstance().removeAllCookie();

    }


    /**
     * Does nothing when no user is stored, so getUser below cannot be null on this path.
     */
    public static void storeUserAction(Context context, String actionName, String actionDetail){
        if(!isUser (context))
            return;

        FirebaseFirestore db = FirebaseFirestore.getInstance();
        TimeZone timeZone = Calendar.getInstance().getTimeZone();
        // 24-hour pattern in the device's current time zone, e.g. 13:05:09 in the afternoon; no
        // zone is written into the string.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        simpleDateFormat.setTimeZone (timeZone);
        final String timeStamp = simpleDateFormat.format(new Date());
        final String userEmail = getUser (context).getEmail ();


        // One document per action, under an id that Firestore makes, in a collection per user
        Map<String, Object> userAction = new HashMap<>();

        userAction.put("email", userEmail);
        userAction.put("action", actionName);
        userAction.put("detail", actionDetail);
        userAction.put("time", timeStamp);
        userAction.put("version", APP_VERSION);
        userAction.put("platform", "Android");


        // The collection name is the user's email, and document() with no id gets a new auto id,
        // so repeated calls never overwrite each other; the result is only logged, never reported
        // to the caller.
        db.collection(userEmail).document()
              .set(userAction)
              .addOnSuccessListener(new OnSuccessListener<Void>() {
                  @Override
                  public void onSuccess(Void aVoid) {
                      Log.d("Track User Action", "DocumentSnapshot successfully written!");
                  }
              })
              .addOnFailureListener(new OnFailureListener() {
                  @Override
                  public void onFailure(Exception e) {
                      Log.w("Track User Action", "Error writing document", e);
                  }
              });

    }


}
