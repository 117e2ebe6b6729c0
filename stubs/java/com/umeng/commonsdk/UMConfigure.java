/*
 * Stand-in for Umeng's configuration (a service; its served AAR fails the JVM's verifier here):
 * init is logged.
 */
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        Log.i("UMConfigure", "init " + appKey + " " + channel);
    }

    /**
     * Ignored here, whereas Umeng's turns the SDK's own log output on or off.
     */
    public static void setLogEnabled(boolean enabled) {
    }
}
