/*
 * Places an AdMob banner at a height and scale chosen by the game: the view spans the activity
 * width, is attached hidden, and on each show is moved to a fraction of the real screen height.
 * setOffset() and setScale() only store values. They take effect at the next setVisible(true),
 * which runs updatePosition() before making the view visible and reporting 1 through
 * Native.viewAdShowResult(). Loading, the show callback, sound handling and lifecycle forwarding
 * follow the same flow as AdMobBannerAd under the same statistics key.
 */
package com.zx.sdk;

import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

class AdMobOffsetBannerAd extends AdBase {


    private AdView adView = null;
    private org.cocos2dx.javascript.AppActivity activity = null;

    private AdsShowCallback showCallback = null;

    /**
     * Fraction of screen height used for the view's Y: 0 puts it at the top, and 0.5 on a
     * 2000-pixel-high screen gives Y 1000.
     */
    private float offsetY = 0;
    /**
     * Applied to both axes; at 1 or below no offset correction is made.
     */
    private float scale = 1;

    private Point adSize = new Point();

    public AdMobOffsetBannerAd(org.cocos2dx.javascript.AppActivity act) {
        this.activity = act;

        this.statKey = "google_adview";
        this.createAdView();
    }

    private void updatePosition() {
        if(adView == null) return;
        // 获取屏幕高度
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        // getRealMetrics() runs second, so the height used is that of the whole display, system
        // bars included.
        display.getRealMetrics(outMetrics);
        int heightPixels = outMetrics.heightPixels;
        // With scale above 1, the offset is enlarged by half the extra scale: scale 1.2 and offset
        // 0.5 give 0.5 + 0.1 * 0.5 = 0.55. offsetY itself is kept, so each show starts from it.
        float y = offsetY;
        if (scale > 1) {
            //修正缩放引入的位移偏差
            y += (scale - 1) / 2 * offsetY;
        }
        Log.d("GoogleViewAd", "屏幕尺寸 W:" + outMetrics.widthPixels + " H:" + outMetrics.heightPixels + " offset:" + y + "scale" + scale);
        // Example: heightPixels 2000, offsetY 0.5 and scale 1.2 give y 0.55, so setY(1100).
        adView.setY(heightPixels * y);
        adView.setScaleX(scale);
        adView.setScaleY(scale);
    }

    public void createAdView() {
        Log.d("GoogleViewAd", "准备加载横幅广告");
        try {
            adView = new AdView(activity);

            adView.setAdSize(AdSize.m); // 设置广告尺寸
            adView.setAdUnitId("YOUR_ADMOB_VIEW_AD_UNIT_ID");
            adView.setAdListener(adListener);
            AdRequest.Builder adRequest = new AdRequest.Builder();
            adView.loadAd(adRequest.build());


            // 将广告视图添加到游戏布局中
            ViewGroup.LayoutParams adParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            activity.addContentView(adView, adParams);
            // Made invisible right after attaching; it stays hidden until setVisible(true).
            adView.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            Log.d("GoogleViewAd", "加载横幅广告失败" + e.toString());
        }

    }

    /**
     * Stored only; a visible banner does not move until the next setVisible(true) recomputes its
     * place.
     */
    public void setOffset(float offsetY) {
        this.offsetY = offsetY;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setSize(int w, int h) {
        Log.d("GoogleViewAd", "设置尺寸: " + w + "  h:" + h);
        this.adSize.x = w;
        this.adSize.y = h;
    }

    /**
     * With no view, reports 0 and stops. Hiding only changes visibility; showing repositions the
     * view, makes it visible and reports 1 whether or not an ad has loaded.
     */
    public void setVisible(boolean visible) {
        if (adView == null) {
            Native.viewAdShowResult(0);
            return;
        }
        if (adView == null) {

            createAdView();
            Native.viewAdShowResult(0);
        } else if (visible == false) {
            if (adView != null) {
                Log.d("GoogleViewAd", "关闭横幅广告");
                adView.setVisibility(View.INVISIBLE);
            }
        } else {
            // Recomputed on every show, so offset or scale changes made while hidden apply now.
            updatePosition();
            adView.setVisibility(View.VISIBLE);
            Native.viewAdShowResult(1);
        }
    }

    @Override
    public boolean hasAd() {
        // The null check comes first so b() is never called on a missing view.
        return adView != null && adView.b();
    }

    @Override
    protected void loadAd() {
        // Counts a request and reloads on the existing view; unlike the first load in
        // createAdView(), this one goes through statRequest().
        statRequest();

        AdRequest.Builder adRequest =
                new AdRequest.Builder();
        // Precondition: adView must be non-null, i.e. createAdView() succeeded.
        adView.loadAd(adRequest.build());
    }

    @Override
    public void onPause() {
        if (adView == null) {
            return;
        }
        adView.pause();
    }

    @Override
    public void onResume() {
        // A pending show callback receives complete(1) on resume and is then cleared.
        if (this.showCallback != null) {
            this.showCallback.complete(1);
            this.showCallback = null;
        }
        if (adView == null) {
            return;
        }
        adView.resume();
    }

    @Override
    public void onDestroy() {
        if (adView == null) {
            return;
        }
        adView.destroy();
    }

    @Override
    public void show(AdsShowCallback callback) {
        // statShow() is counted on every call; any path that does not store the callback ends with
        // statShow_fail() and a reload.
        statShow();
        if (!hasAd()) {
            if (callback != null) {
                callback.complete(1);
            }
        } else {
            if (adView.b()) {
                // Completed with 0 in onAdClosed() or with 1 in onResume(), whichever comes first.
                this.showCallback = callback;
                return;
            }
            Log.d("GoogleViewAd", "The interstitial wasn't loaded yet.");
        }
        statShow_fail();
        loadAd();
    }

    public AdListener adListener = new AdListener() {
        @Override
        public void onAdFailedToLoad(LoadAdError adError) {
            // No retry on failure; the next load comes from show() or onAdClosed().
            statRequestFail();

            int ecode = adError.getCode();
            String error = null;
            // The view stays attached and referenced, so it can still be shown, hidden, reloaded
            // and destroyed; hasAd() is false until a load succeeds.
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
            Log.d("GoogleViewAd", error);
        }

        @Override
        public void onAdLoaded() {
            Log.d("GoogleViewAd", "加载成功");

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

                // Reloads only when a show was pending.
                loadAd();
            }
        }
    };

}
