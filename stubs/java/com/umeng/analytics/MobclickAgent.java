/*
 * Stand-in for Umeng analytics (a service; its served AAR fails the JVM's verifier here): each
 * event and page change is logged under the tag "MobclickAgent".
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    public static void onEvent(Context context, String eventId) {
        // Only logged here, whereas Umeng's agent records the event and uploads it.
        Log.i("MobclickAgent", "onEvent " + eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.i("MobclickAgent", "onEvent " + eventId + " " + label);
    }

    public static void onResume(Context context) {
        Log.i("MobclickAgent", "onResume");
    }

    public static void onPause(Context context) {
        Log.i("MobclickAgent", "onPause");
    }
}
