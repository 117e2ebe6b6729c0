/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): loads fill on the
 * main looper unless a test has set an error with MobileAds.setLoadError.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded() {
    }

    public void J() {
    }

    /** Opened, on a click. */
    public void onAdOpened() {
    }

    /** Closed, after opening. */
    public void onAdClosed() {
    }
}
