/*
 * Static helpers that read device and app facts from a Context or the Build constants and return
 * them as strings, plus one that hands text to the system share chooser. Nothing is cached: each
 * call queries the platform again, so a changed locale or network shows on the next call.
 */
package com.zx.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.util.Locale;

public class AppInfoUtils {

    /**
     * 获取系统语言，如 zh-TW、en-US
     */
    public static String getLanguage(Context context) {
        // Takes the first locale of the current configuration, the user's top choice; getLocales
        // exists from API 24 on. toLanguageTag gives the hyphenated form, so a Taiwan Chinese
        // setting gives zh-TW, not zh_TW.
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        return locale.toLanguageTag();
    }

    /**
     * 获取手机品牌
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * 获取系统版本号
     */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取应用版本名
     */
    public static String getVersionName(Context context) {
        try {
            // Looks up this app's own package with flags 0. A lookup failure is printed and
            // answered with an empty string, never null.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 获取网络类型：NONE、WIFI、MOBILE 等
     */
    public static String getAPNType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both give NONE, so the switch never sees null.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null) {
            return "NONE";
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return "WIFI";
            case ConnectivityManager.TYPE_MOBILE:
                return "MOBILE";
            default:
                // Other network types return the platform's own name for the type rather than a
                // fixed label.
                return info.getTypeName();
        }
    }

    /**
     * 分享文字
     */
    public static void share(Activity activity, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // A null chooser title leaves the system's default title.
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
