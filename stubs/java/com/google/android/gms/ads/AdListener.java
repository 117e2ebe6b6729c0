/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): loads fill on the
 * main looper unless a test has set an error with MobileAds.setLoadError.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }

    /** Loaded. */
    public void p() {
    }

    public void J() {
    }

    /** Opened, on a click. */
    public void r() {
    }

    /** Closed, after opening. */
    public void i() {
    }
}
