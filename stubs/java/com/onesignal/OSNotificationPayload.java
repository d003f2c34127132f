// Stand-in for the OneSignal push SDK's OSNotificationPayload (the push service is not rebuilt here).
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {

    public JSONObject additionalData;
}
