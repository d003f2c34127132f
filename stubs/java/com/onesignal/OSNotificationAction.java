// Stand-in for the OneSignal push SDK's OSNotificationAction (the push service is not rebuilt here).
package com.onesignal;

public class OSNotificationAction {

    public ActionType type;

    public enum ActionType { Opened, ActionTaken }
}
