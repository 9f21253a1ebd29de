// Stand-in for OneSignal's OSNotificationPayload (see OneSignal): the fields the app reads.
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {
    public JSONObject additionalData;
    public int priority;
}
