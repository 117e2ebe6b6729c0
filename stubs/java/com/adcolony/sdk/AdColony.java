/*
 * Stand-in for the AdColony SDK (an ad service, not rebuilt here): it takes the configuration.
 */
package com.adcolony.sdk;

import android.app.Activity;
import android.util.Log;

public class AdColony {
    /**
     * Always returns true, whereas AdColony returns false when configuring fails.
     */
    public static boolean configure(Activity activity, String appId, String... zoneIds) {
        Log.d("AdColony", "configure " + appId);
        return true;
    }
}
