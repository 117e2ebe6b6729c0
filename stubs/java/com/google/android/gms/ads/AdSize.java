/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): loads fill on the
 * main looper unless a test has set an error with MobileAds.setLoadError.
 */
package com.google.android.gms.ads;

public class AdSize {
    /** A 320 x 50 dp banner. */
    public static final AdSize i = new AdSize(320, 50);
    /** A full-width banner (its layout gives the width) 50 dp high. */
    public static final AdSize m = new AdSize(0, 50);

    final int width;
    final int height;

    AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
