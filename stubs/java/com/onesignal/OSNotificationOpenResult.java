// Stand-in for the OneSignal push SDK's OSNotificationOpenResult (the push service is not rebuilt here).
package com.onesignal;

public class OSNotificationOpenResult {

    public OSNotification notification;
    public OSNotificationAction action;
}
