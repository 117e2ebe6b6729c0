/*
 * Drives the ad bridge through Ad's static entry points once the app has started, and reads the
 * scripts the app sends to the engine from the evalString log. Rewarded and interstitial ads are
 * shown by id and answer with Native.nativeHandler(id, result, ...). Banners are shown and closed,
 * and their visibility and position are checked. Load errors are set on MobileAds before start,
 * and the main looper is advanced to see which errors lead to a later successful load.
 */
package com.zx.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class AdTest extends Started {
    @Test
    public void rewardedVideoRewardsWhenLoaded() throws Exception {
        start();
        Ad.show(7, "rewardVideo");
        // A second show before the main looper idles finds no loaded ad, so id 8 is answered with
        // 'not Prepared'.
        Ad.show(8, "rewardVideo");
        List<String> e = evals();
        // The game's sound is paused and then resumed before the show's result reaches the
        // handler.
        assertEquals(Arrays.asList("Native.pauseAllSound();", "Native.resumeAllSound();"), e.subList(0, 2));
        // The result carries the ad object's default toString, so only its prefix is fixed.
        assertTrue(e.get(2), e.get(2).startsWith("Native.nativeHandler(7,0,'com.zx.sdk.AdMobRewardedAd@"));
        assertEquals("Native.nativeHandler(8,'not Prepared','null');", e.get(4));
        // Idling lets the load the app starts on the main looper finish, so id 9 below has an ad
        // to show.
        idle();
        // With closeEarly set, the ad closes early and the app answers the show with 'user
        // Cancel'.
        RewardedAd.closeEarly = true;
        Ad.show(9, "rewardVideo");
        e = evals();
        assertEquals("Native.nativeHandler(9,'user Cancel','null');", e.get(e.size() - 1));
    }

    @Test
    public void interstitialShowsOncePerLoad() throws Exception {
        start();
        Ad.show(8, "interstitialAd");
        Ad.show(9, "interstitialAd");
        List<String> e = evals();
        // After the sound pause and resume, the first interstitial show answers with 0. The second
        // show, with no new load in between, gets 'not Prepared'.
        assertTrue(e.get(2), e.get(2).startsWith("Native.nativeHandler(8,0,'com.zx.sdk.AdMobInterstitialAd@"));
        assertEquals("Native.nativeHandler(9,'not Prepared','null');", e.get(3));
    }

    @Test
    public void bottomBannerShowsAndCloses() throws Exception {
        start();
        // Index 1 is the bottom banner, in the order adViews returns.
        View banner = adViews().get(1);
        Ad.showBannerAd(3, 1f, 0.5f);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // A successful banner show reports 1 to the engine through viewAdShowResult.
        assertEquals("Native.viewAdShowResult(1);", evals().get(0));
        Ad.closeBannerAd(3);
        // Closing sets INVISIBLE rather than GONE, so the view keeps its place in the layout.
        assertEquals(View.INVISIBLE, banner.getVisibility());
    }

    @Test
    public void offsetBannerSitsAtOffsetTimesHeight() throws Exception {
        start();
        AdView view = adViews().get(0);
        int h = activity.getResources().getDisplayMetrics().heightPixels;
        Ad.showViewAd(4, 0.5f, 1f);
        assertEquals(View.VISIBLE, view.getVisibility());
        // With 0.5 and 1 the top sits at half the screen height; for h = 1000 that is y = 500.
        assertEquals(h * 0.5f, view.getY(), 0.01);
        assertEquals("Native.viewAdShowResult(1);", evals().get(0));
        Ad.showViewAd(4, 0.5f, 1.2f);
        // Raising the third argument to 1.2 moves the top to 0.55 h, 550 for h = 1000, and scales
        // the view by 1.2.
        assertEquals(h * 0.55f, view.getY(), 0.01);
        assertEquals(1.2f, view.getScaleX(), 0.001);
        // A size string that is not JSON is logged once under the Ad tag instead of throwing.
        Ad.setSize("not json");
        assertEquals(1, count("Ad", "设置屏幕尺寸失败"));
        Ad.closeViewAd(4, "viewAd");
        assertEquals(View.INVISIBLE, view.getVisibility());
    }

    @Test
    public void bannersKeepTheirViewsWhenALoadFails() throws Exception {
        // NO_FILL makes every load fail. The banners below still show, report 1 and hide again.
        MobileAds.setLoadError(AdRequest.ERROR_CODE_NO_FILL);
        start();
        Ad.showViewAd(4, 0.5f, 1f);
        Ad.showBannerAd(3, 1f, 0.5f);
        assertEquals(Arrays.asList("Native.viewAdShowResult(1);", "Native.viewAdShowResult(1);"), evals());
        Ad.closeViewAd(4, "viewAd");
        Ad.closeBannerAd(3);
        for (AdView v : adViews()) {
            assertEquals(View.INVISIBLE, v.getVisibility());
        }
        // Destroying the activity destroys both banner views, although neither ever loaded.
        app.pause().stop().destroy();
        assertEquals(2, count("AdView", "destroy"));
    }

    @Test
    public void networkErrorIsRetried() throws Exception {
        // A network error leaves no rewarded ad at first. Once loads succeed, advancing the looper
        // 10 s lets the app's retry load one.
        MobileAds.setLoadError(AdRequest.ERROR_CODE_NETWORK_ERROR);
        start();
        Ad.checkHasAds();
        assertFalse(Ad._hasRewardVideoAd);
        MobileAds.setLoadError(-1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Ad.checkHasAds();
        assertTrue(Ad._hasRewardVideoAd);
    }

    @Test
    public void invalidRequestIsNotRetried() throws Exception {
        // An invalid request is not retried: even after loads would succeed and 10 s pass, there
        // is still no rewarded ad.
        MobileAds.setLoadError(AdRequest.ERROR_CODE_INVALID_REQUEST);
        start();
        MobileAds.setLoadError(-1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Ad.checkHasAds();
        assertFalse(Ad._hasRewardVideoAd);
    }
}
