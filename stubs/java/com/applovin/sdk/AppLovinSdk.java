/*
 * Stand-in for the AppLovin SDK (an ad service, not rebuilt here): initialising only logs.
 */
package com.applovin.sdk;

import android.content.Context;
import android.util.Log;

public class AppLovinSdk {
    /**
     * Only logs, whereas AppLovin's initializeSdk starts the SDK.
     */
    public static void initializeSdk(Context context) {
        Log.d("AppLovinSdk", "initializeSdk");
    }
}
