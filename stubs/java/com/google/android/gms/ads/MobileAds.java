/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): loads fill on the
 * main looper unless a test has set an error with MobileAds.setLoadError.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.function.Consumer;

public class MobileAds {
    private static int loadError = -1;

    /** For tests: loads delivered from now on fail with this code; -1 lets them fill again. */
    public static void setLoadError(int code) {
        loadError = code;
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onInitializationComplete(new InitializationStatus() {}));
    }

    /** Answers a load on the main looper: filled, or failed with the error that is set. */
    public static void answer(Runnable filled, Consumer<LoadAdError> failed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // No ad is requested here: every load fills while loadError is negative, whereas the
            // SDK fetches ads over the network.
            if (loadError < 0) {
                filled.run();
            } else {
                failed.accept(new LoadAdError(loadError));
            }
        });
    }
}
