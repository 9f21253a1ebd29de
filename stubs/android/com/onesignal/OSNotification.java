// Stand-in for OneSignal's OSNotification (see OneSignal): the fields the app reads.
package com.onesignal;

public class OSNotification {
    public OSNotificationPayload payload = new OSNotificationPayload();
}
