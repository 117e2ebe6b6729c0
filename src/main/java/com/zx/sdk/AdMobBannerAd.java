/*
 * Wraps an AdMob AdView as a banner fixed at the bottom center of the activity. The constructor
 * builds the view, starts its first load and attaches it hidden, and setBannerVisible() only
 * toggles visibility and reports the result through Native.viewAdShowResult(). The shared
 * adListener turns load results into statistics and pauses game sound while an ad is open. On
 * close it completes the callback that show() stored and loads again, and activity pause, resume
 * and destroy calls are forwarded to the view when it exists.
 */
package com.zx.sdk;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

class AdMobBannerAd extends AdBase {


    /**
     * Null until createBannerView() builds it, and still null if the AdView constructor throws;
     * the guarded methods then return early or report 0.
     */
    private AdView bannerView = null;
    private org.cocos2dx.javascript.AppActivity activity = null;

    /**
     * Set by show() and cleared by whichever comes first: onAdClosed() with complete(0) or
     * onResume() with complete(1).
     */
    private AdsShowCallback showCallback = null;

    public AdMobBannerAd(org.cocos2dx.javascript.AppActivity act) {
        this.activity = act;

        this.statKey = "google_adview";
        createBannerView();
    }

    public void createBannerView() {
        Log.d("GoogleBannerAd", "准备加载横幅广告");
        try {
            bannerView = new AdView(activity);

            bannerView.setAdSize(AdSize.i); // 设置广告尺寸
            bannerView.setAdUnitId("YOUR_ADMOB_BANNER_AD_UNIT_ID");
            // adListener is an instance field initializer, so Java has already assigned it before
            // this call from the constructor.
            bannerView.setAdListener(adListener);
            AdRequest.Builder adRequest = new AdRequest.Builder();
            // This first load calls the view directly instead of loadAd(), so statRequest() does
            // not count it; later reloads are counted.
            bannerView.loadAd(adRequest.build());


            // 将广告视图添加到游戏布局中
            FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            adParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL; // 底部居中

            bannerView.setVisibility(View.INVISIBLE);
            activity.addContentView(bannerView, adParams);
        } catch (Exception e) {
            Log.d("GoogleBannerAd", "加载横幅广告失败" + e.toString());
        }

    }

    /**
     * No-op: the banner's place comes only from the bottom-center gravity, and it is never scaled.
     */
    public void setOffset(float y) {
    }

    public void setScale(float scale) {
    }

    /**
     * With no view, reports 0 and stops. Hiding only makes the view invisible and reports nothing;
     * showing makes it visible and reports 1 whether or not an ad has loaded.
     */
    public void setBannerVisible(boolean visible) {
        if (bannerView == null) {
            Native.viewAdShowResult(0);
            return;
        }
        if (bannerView == null) {

            createBannerView();
            Native.viewAdShowResult(0);
        } else if (visible == false) {
            if (bannerView != null) {
                Log.d("GoogleBannerAd", "关闭横幅广告");
                bannerView.setVisibility(View.INVISIBLE);
            }
        } else {
            Log.d("GoogleBannerAd", "显示横幅广告");
            bannerView.setVisibility(View.VISIBLE);
            Native.viewAdShowResult(1);
        }
    }

    @Override
    public boolean hasAd() {
        // The null check comes first so b() is never called on a missing view.
        return bannerView != null && bannerView.b();
    }

    @Override
    protected void loadAd() {
        // Counts a request, then issues a fresh AdRequest on the existing view; the outcome
        // arrives through adListener.
        statRequest();

        AdRequest.Builder adRequest =
                new AdRequest.Builder();
        // Precondition: bannerView must be non-null, i.e. createBannerView() succeeded.
        bannerView.loadAd(adRequest.build());
    }

    @Override
    public void onPause() {
        if (bannerView == null) {
            return;
        }
        bannerView.pause();
    }

    @Override
    public void onResume() {
        // A pending show callback receives complete(1) on resume and is then cleared.
        if (this.showCallback != null) {
            this.showCallback.complete(1);
            this.showCallback = null;
        }
        if (bannerView == null) {
            return;
        }
        bannerView.resume();
    }

    @Override
    public void onDestroy() {
        if (bannerView == null) {
            return;
        }
        bannerView.destroy();
    }

    @Override
    public void show(AdsShowCallback callback) {
        // statShow() is counted on every call; any path that does not store the callback ends with
        // statShow_fail() and a reload, including the no-ad path after complete(1).
        statShow();
        if (!hasAd()) {
            if (callback != null) {
                callback.complete(1);
            }
        } else {
            if (bannerView.b()) {
                // The callback is stored and later receives complete(0) from the listener's onAdClosed(),
                // after which it is cleared.
                this.showCallback = callback;
                return;
            }
            Log.d("GoogleBannerAd", "The interstitial wasn't loaded yet.");
        }
        statShow_fail();
        loadAd();
    }

    public AdListener adListener = new AdListener() {
        @Override
        public void onAdFailedToLoad(LoadAdError adError) {
            // No retry is started on failure; the next load comes from show() or from
            // onAdClosed().
            statRequestFail();

            int ecode = adError.getCode();
            String error = null;
            // The view stays in the layout and referenced, so it can still be shown, hidden,
            // reloaded and destroyed; hasAd() is false until a load succeeds.
            switch (ecode) {
                case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                    error = "onViewAdFailedToLoad: ERROR_CODE_INTERNAL_ERROR";
                    break;
                case AdRequest.ERROR_CODE_INVALID_REQUEST:
                    error = "onViewAdFailedToLoad: ERROR_CODE_INVALID_REQUEST";
                    break;
                case AdRequest.ERROR_CODE_NETWORK_ERROR:
                    error = "onViewAdFailedToLoad: ERROR_CODE_NETWORK_ERROR";
                    break;
                case AdRequest.ERROR_CODE_NO_FILL:
                    error = "onViewAdFailedToLoad: ERROR_CODE_NO_FILL";
                    break;
                default:
                    error = "onViewAdFailedToLoad: other!!!";
                    break;
            }
            Log.d("GoogleBannerAd", error);
        }

        @Override
        public void onAdLoaded() {
            Log.d("GoogleBannerAd", "加载成功");
            Ad.hasRewardVideoAd();
            statRequestSucc();
        }

        @Override
        public void J() {
        }



        @Override
        public void onAdOpened() {
            Native.pauseAllSound();
            statShow_suc();
        }


        @Override
        public void onAdClosed() {
            Native.resumeAllSound();

            if (showCallback != null) {
                showCallback.complete(0);
                showCallback = null;

                // Reloads only when a show was pending, so a close with no stored callback
                // requests nothing.
                loadAd();
            }
        }
    };

}
