/*
 * Keeps one AdMob interstitial loaded and shows it full screen on request. The constructor starts
 * the first load; a successful load stores the ad and attaches fullScreenCallback, and hasAd() is
 * just whether that reference is set. show() keeps the caller's callback in mShowHandler, and
 * dismissal clears the ad, completes the callback with 0 and loads the next one, so every
 * dismissal is followed by a fresh load.
 */
package com.zx.sdk;

import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

class AdMobInterstitialAd extends AdBase {

    /**
     * Set only in onAdLoaded() and cleared on dismissal; null means nothing is ready to show.
     */
    private InterstitialAd interstitialAd = null;
    private org.cocos2dx.javascript.AppActivity activity = null;


    public AdMobInterstitialAd(org.cocos2dx.javascript.AppActivity act) {
        this.activity = act;
        this.statKey = "google_interstitia";
        loadAd();
    }

    @Override
    public boolean hasAd() {
        return interstitialAd != null;
    }

    @Override
    protected void loadAd() {
        statRequest();

        String adUnitId = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";

        InterstitialAd.load(activity, adUnitId,
                new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        statRequestFail();

                        String error = null;
                        // INVALID_REQUEST and unknown codes log and return without retrying;
                        // internal, network and no-fill errors break out and reach reloadLater().
                        // For example NO_FILL logs its message and then calls reloadLater().
                        switch (loadAdError.getCode()) {
                            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                                error = "onRewardedAdFailedToLoad: ERROR_CODE_INTERNAL_ERROR";
                                break;
                            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                                error = "onRewardedAdFailedToLoad: ERROR_CODE_INVALID_REQUEST";
                                // 不重新加载
                                Log.d("GoogleInterstitialAd", error);
                                return;
                            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                                error = "onRewardedAdFailedToLoad: ERROR_CODE_NETWORK_ERROR";
                                break;
                            case AdRequest.ERROR_CODE_NO_FILL:
                                error = "onRewardedAdFailedToLoad: ERROR_CODE_NO_FILL";
                                break;
                            default:
                                error = "onRewardedAdFailedToLoad: other!!!";
                                // 不重新加载
                                Log.d("GoogleInterstitialAd", error);
                                return;
                        }
                        Log.d("GoogleInterstitialAd", error);
                        reloadLater();
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd _interstitialAd) {
                        interstitialAd = _interstitialAd;
                        // Attached on load so that dismissal of this ad reaches
                        // fullScreenCallback, which clears the reference and completes
                        // mShowHandler.
                        interstitialAd.setFullScreenContentCallback(fullScreenCallback);

                        Ad.hasRewardVideoAd();
                        statRequestSucc();
                    }
                });
    }

    @Override
    public void show(AdsShowCallback callback) {
        statShow();
        // With nothing loaded the caller gets complete(1) at once and a new load starts, so a
        // later call can succeed.
        if (!hasAd()) {
            if (callback != null) {
                callback.complete(1);
            }
            statShow_fail();
            loadAd();
            return;
        }
        // Stored before showing so the dismiss callback can complete it with 0.
        mShowHandler = callback;
        interstitialAd.show(activity);
    }

    public FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {
        @Override
        public void onAdDismissedFullScreenContent() {
            Native.resumeAllSound();
            // Cleared before loadAd() so hasAd() stays false until the next onAdLoaded().
            interstitialAd = null;
            if (mShowHandler != null) {
                mShowHandler.complete(0);
                mShowHandler = null;
            }
            loadAd();
            Log.d("GoogleInterstitialAd", "onAdDismissedFullScreenContent");
        }

        @Override
        public void onAdShowedFullScreenContent() {
            Log.d("GoogleInterstitialAd", "onAdShowedFullScreenContent");
            Native.pauseAllSound();
            statShow_suc();
        }
    };
}
