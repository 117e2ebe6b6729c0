/*
 * Base class for the app tests. Before each test it resets statics the app keeps between tests.
 * start launches the manifest's launcher activity against a local upgrade server. Helpers advance
 * the main looper and read effects back from the Robolectric log, where the app's scripts for the
 * engine appear under evalString. After each test it waits for the upgrade check to finish or show
 * its dialog before stopping the server.
 */
package com.zx.sdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import upgrade.UpgradeServer;

/** The app started as the manifest launches it, with the upgrade server stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class Started {
    /**
     * The Android id written before each start; tests compare the UUID derived from it.
     */
    static final String ANDROID_ID = "5d1f0b3c9a7e2468";
    /**
     * One server per test instance; start() starts it and stop() shuts it after each test.
     */
    final UpgradeServer server = new UpgradeServer();
    /**
     * The controller and activity of the current start; each call to start(url) replaces both.
     */
    ActivityController<AppActivity> app;
    AppActivity activity;

    @Before
    public void reset() {
        // the app's statics live as long as the process, which here spans the tests
        Ad.ads.clear();
        SdkCore.busy = false;
        SdkCore.ptid = null;
        // -1 means no error, so loads succeed unless a test sets an error.
        MobileAds.setLoadError(-1);
        RewardedAd.closeEarly = false;
        // The app derives its UUID from this id, so it must be in place before start.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, ANDROID_ID);
    }

    @After
    public void stop() {
        // Waits until the check is idle or its dialog is up, so the server is not stopped under a
        // running check.
        until(() -> !SdkCore.busy || ShadowAlertDialog.getLatestAlertDialog() != null);
        server.stop();
    }

    /** Starts the app; its upgrade check answers that it is up to date. */
    void start() throws Exception {
        // Making latest equal to the installed 1.0 makes the check answer that the app is up to
        // date.
        server.latest = "1.0";
        start(server.start());
        // Returns only after the first report has arrived and the check is idle, so each test
        // starts from a settled state.
        until(() -> server.ptask.size() == 1 && !SdkCore.busy);
    }

    void start(String url) {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.zx.sdk");
        app = Robolectric.buildActivity(AppActivity.class, launch).create();
        // The URL is set after create and before start, so the check made later in the lifecycle
        // already uses it.
        ForceUpgrade.customUrl(app.get(), url);
        app.start().resume().visible();
        activity = app.get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until c holds, for 10 s at most. */
    static void until(BooleanSupplier c) {
        // 400 rounds of 25 ms give the 10 s limit; a condition still false after that fails the
        // assertion below.
        for (int i = 0; i < 400 && !c.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(c.getAsBoolean());
    }

    /** The messages logged under tag, in order. */
    static List<String> logs(String tag) {
        // The list is collected anew on each call, so later log lines do not change a list already
        // returned.
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
    }

    /** The scripts that reached the engine, in order. */
    static List<String> evals() {
        return logs("evalString");
    }

    static long count(String tag, String msg) {
        // Only exact message matches under the tag count, never partial text.
        return logs(tag).stream().filter(msg::equals).count();
    }

    /** The ad views in the content: the offset banner, then the bottom banner. */
    List<AdView> adViews() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        List<AdView> views = new java.util.ArrayList<>();
        // Only direct children of the content view are scanned, in their child order.
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof AdView) {
                views.add((AdView) content.getChildAt(i));
            }
        }
        return views;
    }
}
