/*
 * Checks what a plain start and the activity lifecycle set off. A start leaves two hidden, loaded
 * banner views and a rewarded ad, sends the analytics init and load events, and makes one upgrade
 * report. Pause, resume and destroy must reach both banners and the analytics.
 */
package com.zx.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.android.gms.ads.AdView;

import org.junit.Test;

public class StartTest extends Started {
    @Test
    public void startsAndLoadsItsAds() throws Exception {
        start();
        assertEquals(2, adViews().size());
        for (AdView v : adViews()) {
            assertEquals(View.INVISIBLE, v.getVisibility());
            assertTrue(v.b());
        }
        Ad.checkHasAds();
        assertTrue(Ad._hasRewardVideoAd);
        assertEquals(1, count("UMConfigure", "init YOUR_UMENG_APP_KEY Umeng"));
        assertEquals(1, count("MobclickAgent", "onEvent google_admob_loading_suc"));
        assertEquals(1, count("MobclickAgent", "onEvent google_interstitia_loading_suc"));
        assertEquals(2, count("MobclickAgent", "onEvent google_adview_loading_suc"));
        // The upgrade report sends the app's versionName as app_ver.
        assertEquals("1.0", server.ptask.get(0).get("app_ver").getAsString());
    }

    @Test
    public void lifecycleReachesAdsAnalyticsAndUpgradeCheck() throws Exception {
        start();
        app.pause().stop();
        assertEquals(1, count("MobclickAgent", "onPause"));
        assertEquals(2, count("AdView", "pause"));
        app.restart().start().resume();
        until(() -> server.ptask.size() == 2);
        assertEquals(2, count("MobclickAgent", "onResume"));
        // Two views resumed once at start and once after restart give four resume lines, and
        // analytics sees two onResume.
        assertEquals(4, count("AdView", "resume"));
        until(() -> !SdkCore.busy);
        app.pause().stop().destroy();
        assertEquals(2, count("AdView", "destroy"));
    }
}
