/*
 * Main game activity. It starts crash reporting, analytics, the native bridge and ads, and
 * forwards lifecycle events to Ad, ForceUpgrade and the analytics agent. onNewIntent can bind an
 * exported service in the app's own package. A deferred email is resent once permission results
 * arrive.
 */
package com.zx.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.IBinder;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class AppActivity extends org.cocos2dx.javascript.AppActivity {

    final String TAG = "AppActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);

        UMConfigure.init(this,"YOUR_UMENG_APP_KEY"
                ,"Umeng", UMConfigure.DEVICE_TYPE_PHONE,null);
        UMConfigure.setLogEnabled(true);


        // Native.setup runs before Ad.config, and every later Ad lifecycle call depends on config
        // having created its views.
        Native.setup(this);
        Ad.config(this);
        com.google.firebase.FirebaseApp.initializeApp(this);
        ForceUpgrade.customUrl(this);
    }

    @Override
    protected void onDestroy(){
        // Ads and the upgrade helper are released before the superclass tears down the activity.
        Ad.onDestroy();
        ForceUpgrade.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        ComponentName target = intent.getComponent();
        // Intents aimed at another package's component are ignored.
        if (target != null && !getPackageName().equals(target.getPackageName())) {
            return;
        }
        Intent serviceIntent = new Intent(intent);
        // Limiting the copy to this package means resolveService can only match this app's own
        // services.
        serviceIntent.setPackage(getPackageName());
        ResolveInfo info = getPackageManager().resolveService(serviceIntent, 0);
        // The intent is dropped if no service matches or the matched service is not exported.
        if (info == null || !info.serviceInfo.exported) {
            return;
        }
        // The connection callbacks are empty. BIND_AUTO_CREATE creates the service if it is not
        // running.
        bindService(serviceIntent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {

            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        }, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A pending email is sent once after the permission request returns, then cleared so it is
        // not sent again.
        if (requestCode == MyPermissions.REQUEST_CODE_ASK_MUTI_PERMISSIONS && Native.mailContent != null) {
            Native.sendEmail(Native.mailContent);
            Native.mailContent = null;
        }
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPause(this);
        Ad.onPause();
        ForceUpgrade.onPause();
        super.onPause();
    }
    @Override
    protected void onRestart()
    {
        super.onRestart();
        // onRestart is followed by onStart, so on a restart ForceUpgrade.onResume runs twice.
        ForceUpgrade.onResume();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        Ad.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on the first start and on every return to the foreground.
        ForceUpgrade.onResume();
    }
}
