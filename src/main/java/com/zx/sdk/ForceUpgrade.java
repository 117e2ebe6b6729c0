/*
 * Static entry point for the upgrade check. customUrl stores the host Activity and an optional
 * server base URL into SdkCore. onResume then starts a check whose reply is handled by
 * UpgradeResponseHandler, so customUrl must be called before the first resume.
 */
package com.zx.sdk;

import android.app.Activity;

public class ForceUpgrade {

    protected static ForceUpgrade share = new ForceUpgrade();

    protected ForceUpgrade(){
        SdkCore.busy = false;
    }

    /**
     * 设置当前Activity，使用默认地址
     * @param activity 当前Activity
     */
    public static void customUrl(Activity activity){
        customUrl(activity, null);
    }

    /**
     * 设置当前Activity与自定义地址
     * @param activity 当前Activity
     * @param url 自定义URL
     */
    public static void customUrl(Activity activity, String url){
        SdkCore.url = url;
        SdkCore.activity = activity;
    }

    /**
     * 请在activity.onResume()调用
     */
    public static void onResume(){
        // Each resume starts a check, but SdkCore.busy makes a repeat return at once while a
        // request is running or its dialog is still open.
        SdkCore.checkUpgrade(new UpgradeResponseHandler());
    }

    /**
     * 请在activity.onPause()调用
     */
    public static void onPause(){
    }

    /**
     * 请在activity.onDestroy()调用
     */
    public static void onDestroy(){
    }
}
