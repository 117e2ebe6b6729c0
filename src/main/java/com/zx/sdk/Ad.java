/*
 * Runs the ad providers and the two banner views for the game side, and reports results through
 * callback ids via Native.js. config must run first: it stores the activity, fills the provider
 * list and creates both banners hidden. show resets the retry cursor and, on the UI thread, walks
 * the providers in order until one succeeds or the list runs out. The lifecycle methods forward
 * pause, resume and destroy to every provider and both banners. Ads and views are touched only
 * through runOnUiThread.
 */
package com.zx.sdk;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Ad extends Native {
    private static final String TAG = "Ad";
    /**
     * After config, the list holds the rewarded provider at 0 and the interstitial at 1.
     * handleShow relies on the interstitial being last.
     */
    static ArrayList<AdProvider> ads = new ArrayList<AdProvider>();
    /**
     * Position of the next provider to try for non-interstitial shows. show sets it to 0 and it
     * moves forward on each failed attempt.
     */
    static int index = 0;

    public static boolean _hasRewardVideoAd = false;
    private static AdMobOffsetBannerAd mAdView = null;
    private static AdMobBannerAd mBannerAd = null;


    /**
     * Sets the flag if any provider reports an ad and stops at the first one found. An empty list
     * leaves the flag false.
     */
    public static void checkHasAds()
    {

        boolean hasRewardVideoAd = false;
        for(AdProvider ap : ads)
        {
            if(ap.hasAd()) {
                hasRewardVideoAd = true;
                break;
            }
        }

        _hasRewardVideoAd = hasRewardVideoAd;
    }


    public static void closeBannerAd(final int callbackId){
        // Returns without doing anything if config has not created the banner yet.
        if(mBannerAd == null){
            return;
        }
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.e(TAG,"CloseBannerAd: ");
                mBannerAd.setBannerVisible(false);
            }
        });
    }

    public static void closeViewAd(final int callbackId,String adsType){
        // Returns without doing anything if config has not created the offset banner yet.
        if(mAdView == null){
            return;
        }
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.e(TAG,"CloseViewAd: ");
                mAdView.setVisible(false);

            }
        });
    }


    public static void config(org.cocos2dx.javascript.AppActivity activity) {
        // Every later call that posts to the UI thread uses this stored activity.
        Native._activity = activity;

        ads.add(new AdMobRewardedAd(activity));
        ads.add(new AdMobInterstitialAd(activity));

        /* 初始化一个广告视图 AD1 */
        mAdView = new AdMobOffsetBannerAd(activity);
        mAdView.setVisible(false);
        /* 初始化一个广告视图 AD2 */
        mBannerAd = new AdMobBannerAd(activity);
        mBannerAd.setBannerVisible(false);
    }

    private static void handleShow(final int callbackId, final String adType) {
        // Interstitial requests always use the last provider, while other types start at the
        // cursor.
        final int i = adType.equals("interstitialAd")?ads.size()-1:index;
        // With two providers, only index 0 can be shown for non-interstitial types. For example,
        // at index 1, 1 >= 1 is true and the caller gets "not Prepared".
        if (!(adType.equals("interstitialAd"))&&index >= ads.size() - 1) {
            Native.js(callbackId, "not Prepared", null);
        } else {
            final AdProvider provider = ads.get(i);
            Log.d(TAG, "测试广告" + i+"|"+adType);
            Log.d(TAG, "run: show ads:" + provider.toString());
            provider.show(new AdsShowCallback() {
                @Override
                public void complete(int r) {
                Object msg = null;
                String tag = null;

                    // A result of 0 means the ad was shown, and the provider's name goes back as
                    // the tag. -99999 means the user cancelled. Any other value is a failure.
                    if (r == 0) {
                        msg = 0;
                        tag = provider.toString();
                    } else if (r == -99999) {
                        msg = "user Cancel";
                    }else {
                        // A failed interstitial is never retried and is reported straight away.
                        if (adType.equals("interstitialAd")){
                            Native.js(callbackId, "not Prepared", null);
                            checkHasAds();
                            return;
                        }
                        // A failure moves to the next provider and tries again. With two
                        // providers, index goes to 1, the recursive call hits the guard above and
                        // reports "not Prepared".
                        index++;
                        if (index < ads.size()){
                            handleShow(callbackId, adType);
                            return;
                        }else {
                            msg = "not Prepared";
                        }
                    }

                    Native.js(callbackId, msg, tag);
                    checkHasAds();
                }
            });
        }
    }

    protected static boolean hasRewardVideoAd() {
        return _hasRewardVideoAd;
    }

    public static void onDestroy() {
        for(AdProvider ap : ads)
            ap.onDestroy();
        // Assumes config has run, because both banners are dereferenced without a null check.
        mAdView.onDestroy();
        mBannerAd.onDestroy();
    }

    public static void onPause() {
        for(AdProvider ap : ads)
            ap.onPause();
        mAdView.onPause();
        mBannerAd.onPause();
    }

    public static void onResume() {
        for(AdProvider ap : ads)
            ap.onResume();
        mAdView.onResume();
        mBannerAd.onResume();
    }


    public static void setSize(String data) {
        //重新设置广告尺寸，
        try {
            // Expects JSON with integer "width" and "height". If parsing fails or a key is
            // missing, it only logs and the size stays the same.
            JSONObject json = new JSONObject(data);
            mAdView.setSize(json.getInt("width"), json.getInt("height"));
        } catch (JSONException e) {
            Log.d(TAG, "设置屏幕尺寸失败");
        }
    }

    public static void show(final int callbackId, String adType) {
        Log.d(TAG, "show: " + adType);
        // Each new request starts the provider chain again from the first provider.
        index = 0;
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handleShow(callbackId,adType);
            }
        });
    }

    /* 显示广告 */
    public static void showBannerAd(final int callbackId , final float scale , final float offset){
        // Returns early if config has not run. The scale and offset are applied before the banner
        // is shown.
        Log.d("GoogleViewAd", "调用到了安卓播放横幅广告");
        if(mBannerAd == null){
            return;
        }
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG,"showBannerAd: ");
                //设置尺寸和位置
                mBannerAd.setScale(scale);
                mBannerAd.setOffset(offset);
                mBannerAd.setBannerVisible(true);
            }
        });
    }
    /* 显示广告 */
    public static void showViewAd(final int callbackId,final float offset,final float scale) {
        // The parameters come in the order offset, then scale, which is the reverse of
        // showBannerAd.
        Log.d("GoogleViewAd", "调用到了安卓播放四角广告");
        if (mAdView == null) {
            return;
        }
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "showAdView: ");
                mAdView.setOffset(offset);
                mAdView.setScale(scale);
                mAdView.setVisible(true);
            }
        });
    }
}
