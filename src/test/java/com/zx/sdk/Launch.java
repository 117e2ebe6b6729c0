/*
 * Runs the app once as a launcher would, against a local upgrade server. It then prints the
 * upgrade dialog's title, message and both button labels to standard output. Nothing is asserted:
 * the output is meant to be read.
 */
package com.zx.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import upgrade.UpgradeServer;

/** The start: mvn -q test -Dtest=Launch. Does the host's part and prints what the app does. */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        // Sends Android log output to the console, so the app's own log lines appear beside the
        // printed dialog.
        ShadowLog.stream = System.out;
        // Writes the same device id the tests use before the app reads it.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, Started.ANDROID_ID);
        UpgradeServer server = new UpgradeServer();
        String url = server.start();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.zx.sdk");
        // Class.forName resolves the manifest's launcher class, and asSubclass checks that it is
        // an Activity before it is built.
        Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        ActivityController<? extends Activity> app = Robolectric.buildActivity(main, launch).create();
        // Points the upgrade check at the local server between create and start, the same order
        // Started uses.
        ForceUpgrade.customUrl(app.get(), url);
        app.start().resume().visible();
        AlertDialog dialog = null;
        // Polls the main looper up to 200 times with 50 ms sleeps, about 10 s in all, because the
        // upgrade answer arrives over time rather than on a single idle.
        for (int i = 0; i < 200 && dialog == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            dialog = ShadowAlertDialog.getLatestAlertDialog();
            Thread.sleep(50);
        }
        System.out.println("== upgrade dialog");
        System.out.println("title:    " + shadowOf(dialog).getTitle());
        System.out.println("message:  " + shadowOf(dialog).getMessage());
        System.out.println("positive: " + dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        System.out.println("negative: " + dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
        server.stop();
    }
}
