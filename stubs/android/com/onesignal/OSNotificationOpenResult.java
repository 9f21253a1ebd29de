// Stand-in for OneSignal's OSNotificationOpenResult (see OneSignal): the fields the app reads.
package com.onesignal;

public class OSNotificationOpenResult {
    public OSNotification notification;
    public OSNotificationAction action;
}
