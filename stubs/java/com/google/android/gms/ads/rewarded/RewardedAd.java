/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): loads fill on the
 * main looper unless a test has set an error with MobileAds.setLoadError.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    /** For tests: the user closes the ad before the reward is earned. */
    public static boolean closeEarly;
    private FullScreenContentCallback callback;

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback cb) {
        MobileAds.answer(() -> cb.onAdLoaded(new RewardedAd()), cb::onAdFailedToLoad);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** Shown, the reward earned (unless closed early), then dismissed. */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        // Runs in one call and no ad is shown, whereas in the SDK the reward and the dismissal
        // come later, as the user watches and closes the ad.
        callback.onAdShowedFullScreenContent();
        if (!closeEarly) {
            listener.onUserEarnedReward(new RewardItem() {});
        }
        callback.onAdDismissedFullScreenContent();
    }
}
