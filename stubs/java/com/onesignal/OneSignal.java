// Stand-in for the OneSignal push SDK (the push service is not rebuilt here): init keeps the
// handler; handleNotificationOpen hands an opened notification
// to that handler, as the service would when a pushed notification is tapped.
package com.onesignal;

import android.content.Context;

import org.json.JSONObject;

public class OneSignal {

    public enum OSInFocusDisplayOption { None, InAppAlert, Notification }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    private static Builder initBuilder;

    public static Builder startInit(Context context) {
        return new Builder(context);
    }

    public static class Builder {

        private NotificationOpenedHandler openedHandler;
        private OSInFocusDisplayOption displayOption = OSInFocusDisplayOption.InAppAlert;

        private Builder(Context context) {
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            openedHandler = handler;
            return this;
        }

        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            displayOption = option;
            return this;
        }

        /**
         * Only keeps this builder: nothing is registered with the service, and the display option
         * goes unused.
         */
        public void init() {
            initBuilder = this;
        }
    }

    /** Delivers a tapped notification carrying {@code additionalData} to the app's handler. */
    public static void handleNotificationOpen(JSONObject additionalData) {
        if (initBuilder == null || initBuilder.openedHandler == null) {
            return;
        }
        OSNotificationPayload payload = new OSNotificationPayload();
        payload.additionalData = additionalData;
        OSNotification notification = new OSNotification();
        notification.payload = payload;
        OSNotificationAction action = new OSNotificationAction();
        action.type = OSNotificationAction.ActionType.Opened;
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        result.notification = notification;
        result.action = action;
        initBuilder.openedHandler.notificationOpened(result);
    }
}
