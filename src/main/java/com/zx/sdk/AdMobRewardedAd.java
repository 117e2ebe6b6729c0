/*
 * Sets up the Mobile Ads SDK with AdColony and AppLovin privacy settings, then keeps one AdMob
 * rewarded ad loaded and shows it on request. A successful load stores the ad and attaches
 * fullScreenCallback, and show() keeps the caller's callback in mShowHandler and presents the ad.
 * Earning the reward sends complete(0), clears the handler and loads again. Dismissal clears the
 * ad, calls reloadLater() and sends complete(-99999) only if the handler is still set. Game sound
 * is paused when the ad appears and resumed on reward or dismissal.
 */
package com.zx.sdk;

import android.util.Log;

import com.adcolony.sdk.AdColony;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.jirbo.adcolony.AdColonyBundleBuilder;

class AdMobRewardedAd extends AdBase {

    /**
     * Set in onAdLoaded() and cleared on dismissal; hasAd() tests only this reference.
     */
    private RewardedAd rewardedAd = null;
    private org.cocos2dx.javascript.AppActivity activity = null;

    public AdMobRewardedAd(org.cocos2dx.javascript.AppActivity act) {
        this.activity = act;
        this.statKey = "google_admob";
        // Initialization finishes asynchronously and its listener only logs; loadAd() at the end
        // of the constructor is called without waiting for it.
        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Log.d("GoogleAd", "onInitializationComplete: "+initializationStatus);
            }
        });
        // AdColony 聲明
        AdColonyBundleBuilder.b(true);
        AdColonyBundleBuilder.a(true);
        AdColony.configure(activity,
                "YOUR_ADCOLONY_APP_ID", "YOUR_ADCOLONY_ZONE_ID");
        // AppLovin 聲明
        AppLovinPrivacySettings.setHasUserConsent(true, activity);
        AppLovinPrivacySettings.setIsAgeRestrictedUser(true, activity);
        AppLovinSdk.initializeSdk(activity);

        // 開始加載廣告
        loadAd();
    }

    @Override
    public boolean hasAd() {
        return rewardedAd != null;
    }

    @Override
    protected void loadAd() {
        statRequest();

        String adUnitId = "YOUR_ADMOB_REWARDED_AD_UNIT_ID";// 激励视频广告存取点 ID

        RewardedAd.load(activity, adUnitId,
                new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        statRequestFail();

                        String error = null;
                        // INVALID_REQUEST and unknown codes log and return with no retry; the
                        // other three codes break out to reloadLater(). For example NETWORK_ERROR
                        // logs and then retries.
                        switch(loadAdError.getCode()) {
                            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                                error = "onRewardedAdFailedToLoad: ERROR_CODE_INTERNAL_ERROR";
                                break;
                            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                                error = "onRewardedAdFailedToLoad: ERROR_CODE_INVALID_REQUEST";
                                // 不重新加载
                                Log.d("GoogleAd", error);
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
                                Log.d("GoogleAd", error);
                                return;
                        }
                        Log.d("GoogleAd", error);

                        reloadLater();
                    }

                    @Override
                    public void onAdLoaded(RewardedAd _rewardedAd) {
                        // A success replaces any ad already held.
                        rewardedAd = _rewardedAd;
                        rewardedAd.setFullScreenContentCallback(fullScreenCallback);

                        Ad.hasRewardVideoAd();
                        statRequestSucc();

                        Log.d("GoogleAd", "onAdLoadedSucc");
                    }
                });
    }

    @Override
    public void show(AdsShowCallback callback) {
        statShow();
        // No load is started on this path, unlike the interstitial; later loads come from a
        // reward, a dismissal or a retried load failure.
        if (!hasAd()) {
            if (callback != null) {
                callback.complete(1);
            }
            statShow_fail();
            return;
        }
        mShowHandler = callback;
        // complete(0) is sent from the reward listener; closing the ad without earning the reward
        // sends complete(-99999) (user Cancel) from the dismiss callback.
        rewardedAd.show(activity, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(RewardItem rewardItem) {
                Log.d("GoogleAd", "onUserEarnedReward");
                Native.resumeAllSound();
                if (callback != null) {
                    callback.complete(0);
                }
                mShowHandler = null;
                // Each earned reward starts a load here, and the dismissal that closes the ad
                // calls reloadLater() as well.
                loadAd();
            }
        });
    }

    public FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {
        @Override
        public void onAdDismissedFullScreenContent() {
            Native.resumeAllSound();

            // Set the ad reference to null so you don't show the ad a second time.
            rewardedAd = null;
            // Retried through reloadLater() rather than loadAd(), unlike the interstitial's
            // dismissal.
            reloadLater();
            if(mShowHandler != null){
                mShowHandler.complete(-99999);
                mShowHandler = null;
            }
            Log.d("GoogleAd", "onAdDismissedFullScreenContent");
        }

        @Override
        public void onAdShowedFullScreenContent() {
            Log.d("GoogleAd", "onAdShowedFullScreenContent");
            // Game audio is paused here and resumed from onAdDismissedFullScreenContent() and from the reward listener.
            Native.pauseAllSound();
        }
    };
}
