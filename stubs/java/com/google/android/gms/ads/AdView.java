/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): loads fill on the
 * main looper unless a test has set an error with MobileAds.setLoadError.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

/** A grey bar of the ad's size; a click opens and closes the ad. */
public class AdView extends View {
    private AdListener listener;
    private boolean loaded;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(Color.GRAY);
    }

    public void setAdSize(AdSize size) {
        float d = getResources().getDisplayMetrics().density;
        setMinimumWidth((int) (size.width * d));
        setMinimumHeight((int) (size.height * d));
    }

    /**
     * Ignores the id; Google's AdView keeps it and needs one to load.
     */
    public void setAdUnitId(String id) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        MobileAds.answer(() -> {
            loaded = true;
            listener.onAdLoaded();
        }, listener::onAdFailedToLoad);
    }

    /** Whether an ad is loaded. */
    public boolean b() {
        return loaded;
    }

    public void destroy() {
        Log.d("AdView", "destroy");
        loaded = false;
    }

    /**
     * Only log here; Google's AdView pauses and resumes its ad.
     */
    public void pause() {
        Log.d("AdView", "pause");
    }

    public void resume() {
        Log.d("AdView", "resume");
    }

    @Override
    public boolean performClick() {
        super.performClick();
        listener.onAdOpened();
        listener.onAdClosed();
        return true;
    }
}
