// Stand-in for the Crashlytics kit (a discontinued crash-reporting service, not rebuilt here).
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
