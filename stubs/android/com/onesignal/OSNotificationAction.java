// Stand-in for OneSignal's OSNotificationAction (see OneSignal): the fields the app reads.
package com.onesignal;

public class OSNotificationAction {
    public enum ActionType { Opened, ActionTaken }

    public ActionType type;
}
