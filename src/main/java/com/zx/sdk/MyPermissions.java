/*
 * Helpers for Android runtime permissions: request only the permissions not yet granted, check a
 * grant through the PackageManager, and open the app's system settings page. Requests are made
 * only on API 23 and above; below that the request methods do nothing, since permissions there are
 * granted at install time.
 */
package com.zx.sdk;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

public class MyPermissions {
    /**
     * Request codes passed to requestPermissions, so the Activity's onRequestPermissionsResult can
     * tell the two kinds of request apart.
     */
    public static final int REQUEST_CODE_ASK_MUTI_PERMISSIONS = 222;
    public static final int REQUEST_CODE_ASK_SINGLE_PERMISSION = 111;

    public static String[] mutiPermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.INTERNET,
            Manifest.permission.CHANGE_NETWORK_STATE
    };

    /**
     * Filters out permissions that are already granted and asks for the rest in one system dialog;
     * with nothing missing, or no permissions passed, no request is made.
     */
    public static void requestMutiPermission(Activity ctx, String... permissions){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            List<String> permissionsLst = new ArrayList<>();
            for(String s: permissions){
                if(ctx.checkSelfPermission(s) != PackageManager.PERMISSION_GRANTED){
                    permissionsLst.add(s);
                }
            }
            if(permissionsLst.size() > 0) {
                ctx.requestPermissions(permissionsLst.toArray(new String[permissionsLst.size()]), REQUEST_CODE_ASK_MUTI_PERMISSIONS);
            }
        }
    }

    public static void requestSinglePermission(Activity ctx, String permission){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            if(ctx.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED){
                ctx.requestPermissions(new String[]{permission}, REQUEST_CODE_ASK_SINGLE_PERMISSION);
            }
        }
    }

    /**
     * Checks only the first permission given and ignores any further arguments; a call with no
     * arguments returns false.
     */
    public static boolean checkPermission(Activity ctx, String... permissions){
        if(permissions.length > 0){
            String permission = permissions[0];
            PackageManager pm = ctx.getPackageManager();
            String packageName = ctx.getPackageName();
            return pm.checkPermission(permission, packageName) == PackageManager.PERMISSION_GRANTED;
        }
        return false;
    }

    public static void showMissingPermissionDialog(Activity ctx){
    }

    public static void startAppSettings(Activity ctx) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI points the details screen at this app instead of the general app list.
        intent.setData(Uri.parse("package:" + ctx.getPackageName()));
        ctx.startActivity(intent);
    }
}
