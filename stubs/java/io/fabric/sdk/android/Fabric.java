// Stand-in for Fabric (a discontinued crash-reporting service, not rebuilt here): starting it
// reports nothing.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    /**
     * Kits are ignored, not initialized as Fabric does.
     */
    public static void with(Context context, Kit... kits) {
    }
}
