/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): loads fill on the
 * main looper unless a test has set an error with MobileAds.setLoadError.
 */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
