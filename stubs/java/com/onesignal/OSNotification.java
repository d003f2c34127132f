// Stand-in for the OneSignal push SDK's OSNotification (the push service is not rebuilt here).
package com.onesignal;

public class OSNotification {

    public OSNotificationPayload payload;
}
