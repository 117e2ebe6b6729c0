/*
 * Checks the static Native bridge the game calls into. The tests cover device and app facts, the
 * feedback mail and its storage permission request, links and sharing, and vibration. They also
 * cover the scripts sent back to the engine, analytics events, the MyPermissions helpers, and
 * which intents passed to onNewIntent start a service. Each test starts the app through Started
 * and reads the effects from Robolectric shadows or the log.
 */
package com.zx.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Vibrator;
import android.provider.Settings;

import java.util.Arrays;
import java.util.UUID;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

public class NativeTest extends Started {
    @Test
    public void deviceAndAppFacts() throws Exception {
        start();
        // The id is a name-based UUID of the Android id's UTF-8 bytes, so a given device id always
        // yields the same UUID.
        assertEquals(UUID.nameUUIDFromBytes(ANDROID_ID.getBytes("utf8")).toString(), Native.GetUUID());
        assertEquals("en-US", Native.getLanguage());
        // Changing the qualifiers changes the configuration, and getLanguage follows it on the
        // next call.
        RuntimeEnvironment.setQualifiers("zh-rTW");
        assertEquals("zh-TW", Native.getLanguage());
        // getSize returns JSON holding the display's pixel height and width.
        JSONObject size = new JSONObject(Native.getSize());
        assertEquals(activity.getResources().getDisplayMetrics().heightPixels, size.getInt("height"));
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, size.getInt("width"));
        assertTrue(Native.isDebug());
        assertEquals("com.zx.sdk", Native.packageName());
    }

    @Test
    public void feedbackMailAsksForStoragePermissionFirst() throws Exception {
        start();
        // the package's permissions as granted so far: none yet
        PackageInfo info = shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo("com.zx.sdk");
        // The manifest's list is kept so the second half of the test can restore it.
        String[] requested = info.requestedPermissions;
        // With an empty list the storage permission counts as not held, so openMain must ask
        // before mailing.
        info.requestedPermissions = new String[0];
        // The four %s take brand, OS version, app version and network type, in that order, as the
        // expected mail text below shows.
        Native.openMain(1, "brand=%s os=%s ver=%s net=%s");
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, asked.requestedPermissions);
        // The multi-permission request code is used even though only one permission is asked for.
        assertEquals(MyPermissions.REQUEST_CODE_ASK_MUTI_PERMISSIONS, asked.requestCode);
        // Robolectric also records the permission request as a started activity; reading it here
        // leaves the chooser next in the queue.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        // the mail opens once the user has answered
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // Even a denial opens the mail chooser, so the answer only decides when the mail appears.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());

        // With the manifest permissions restored, the permission is held and openMain goes
        // straight to the chooser.
        info.requestedPermissions = requested;
        Native.openMain(1, "brand=%s os=%s ver=%s net=%s");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("ZX Game", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // 1.0 is the app's versionName, and MOBILE is the network type the Robolectric environment
        // reports here.
        assertEquals("brand=" + Build.BRAND + " os=" + Build.VERSION.RELEASE + " ver=1.0 net=MOBILE",
                mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void linksAndShare() throws Exception {
        start();
        Native.openURL("https://game.example/help");
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://game.example/help", view.getDataString());
        // share wraps an ACTION_SEND carrying the text in a chooser, so the send intent is read
        // from the chooser's extra.
        Native.share("Play with me");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Play with me", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shakeVibrates20msFor1Else100() throws Exception {
        start();
        Vibrator v = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // Strength 1 gives a 20 ms pulse and strength 2 gives 100 ms.
        Native.shake(1);
        assertEquals(20, shadowOf(v).getMilliseconds());
        Native.shake(2);
        assertEquals(100, shadowOf(v).getMilliseconds());
    }

    @Test
    public void callsIntoTheGame() throws Exception {
        start();
        // Each call is checked by the exact script that reaches the engine, in call order. normal
        // sends null, null. js quotes a string result and its data, so null data becomes the text
        // 'null', while the number 3 stays unquoted.
        Native.pauseAllSound();
        Native.resumeAllSound();
        Native.needUpdateTime();
        Native.normal(5, "x");
        Native.js(6, 3, "d");
        Native.js(6, "ok", null);
        Native.viewAdShowResult(0);
        assertEquals(Arrays.asList("Native.pauseAllSound();", "Native.resumeAllSound();",
                "Native.needUpdateTime();", "Native.nativeHandler(5,null, null);",
                "Native.nativeHandler(6,3,'d');", "Native.nativeHandler(6,'ok','null');",
                "Native.viewAdShowResult(0);"), evals());
    }

    @Test
    public void statsReachAnalytics() throws Exception {
        start();
        // Clearing the log drops the start-up events, so only the two stat calls remain under
        // MobclickAgent.
        ShadowLog.clear();
        Native.stat("level_1");
        Native.stat2("level_1", "win");
        assertEquals(Arrays.asList("onEvent level_1", "onEvent level_1 win"), logs("MobclickAgent"));
    }

    @Test
    public void permissionsAskOnlyForWhatIsMissing() throws Exception {
        start();
        // INTERNET is granted beforehand, so only VIBRATE is requested, under the multi-permission
        // code.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        MyPermissions.requestMutiPermission(activity, Manifest.permission.INTERNET, Manifest.permission.VIBRATE);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.VIBRATE}, asked.requestedPermissions);
        assertEquals(MyPermissions.REQUEST_CODE_ASK_MUTI_PERMISSIONS, asked.requestCode);
        // A single request uses its own code, distinct from the multi-permission one.
        MyPermissions.requestSinglePermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
        assertEquals(MyPermissions.REQUEST_CODE_ASK_SINGLE_PERMISSION, shadowOf(activity).getLastRequestedPermission().requestCode);
        // checkPermission reflects grants: INTERNET was granted above, and CAMERA never was.
        assertTrue(MyPermissions.checkPermission(activity, Manifest.permission.INTERNET));
        assertFalse(MyPermissions.checkPermission(activity, Manifest.permission.CAMERA));
        // The settings intent points at this package through a package: URI.
        MyPermissions.startAppSettings(activity);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.zx.sdk", settings.getDataString());
    }

    @Test
    public void newIntentBindsOnlyAnExportedServiceOfThisPackage() throws Exception {
        start();
        // Registers two services of this package, and only Service is exported.
        for (String name : new String[]{"Service", "Private"}) {
            ServiceInfo s = new ServiceInfo();
            s.packageName = "com.zx.sdk";
            s.name = "com.zx.sdk." + name;
            s.exported = name.equals("Service");
            shadowOf(activity.getPackageManager()).addOrUpdateService(s);
        }
        // A service of another package and an unexported one of this package both start nothing.
        app.newIntent(new Intent().setComponent(new ComponentName("com.other", "com.other.Service")));
        app.newIntent(new Intent().setComponent(new ComponentName("com.zx.sdk", "com.zx.sdk.Private")));
        assertNull(shadowOf(activity).getNextStartedService());
        // An exported service of this package is reached with an intent keeping the action and
        // limited to this package.
        app.newIntent(new Intent("com.zx.sdk.BIND").setComponent(new ComponentName("com.zx.sdk", "com.zx.sdk.Service")));
        Intent bound = shadowOf(activity).getNextStartedService();
        assertEquals("com.zx.sdk", bound.getPackage());
        assertEquals("com.zx.sdk.BIND", bound.getAction());
    }
}
