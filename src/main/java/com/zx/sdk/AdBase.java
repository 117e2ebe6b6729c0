/*
 * Shared base for the ad providers. It gives default lifecycle and availability methods, reports
 * statistics events named from the statKey prefix, and offers a delayed reload. Subclasses provide
 * loadAd and show.
 */
package com.zx.sdk;

import android.os.Handler;
import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class AdBase implements AdProvider {
    final String TAG = "Ad_LOG";
    final Handler _handler;
    /**
     * Prefix for every statistics event name, such as statKey + "_loading". Subclasses replace it
     * to tell their events apart.
     */
    protected String statKey = "AdBase";
    AdsShowCallback mShowHandler = null;

    public AdBase() {
        // A Handler built with no arguments uses the Looper of the constructing thread, so
        // providers must be created on a thread that has one, such as the UI thread in Ad.config.
        _handler = new Handler();
    }

    @Override
    public boolean hasAd() {
        // By default a provider reports no ad ready, so Ad.checkHasAds ignores it.
        return false;
    }

    protected abstract void loadAd();

    /**
     * Returns the MD5 digest of the string's bytes as lowercase hex, two digits per byte and 32
     * characters in all, or "" if MD5 is not available.
     */
    public String md5(String str) {
        byte[] digest = null;
        try
        {

            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(str.getBytes());
            digest = md.digest();
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < digest.length; i++) {
                hexString.append(String.format("%02x", 0xFF & digest[i]));
            }
            return hexString.toString();
        }
        catch(NoSuchAlgorithmException e)
        {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void onDestroy() {
        ;
    }

    @Override
    public void onPause() {
        ;
    }

    @Override
    public void onResume() {
        ;
    }

    /**
     * Calls loadAd again 10 seconds later on the Handler's thread.
     */
    protected void reloadLater() {
        _handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadAd();
            }
        }, 10000);
    }

    @Override
    public abstract void show(AdsShowCallback callback);

    protected void statRequest() {
        Native.stat(statKey+"_loading");

    }

    protected void statRequestFail() {
        String msg = statKey+"_loading_fail";
        Log.d(TAG, "statRequestFail: " + msg);

        Native.stat(msg);
    }

    protected void statRequestSucc() {
        // Refreshes the shared availability flag, because a successful load may have made an ad
        // ready.
        Ad.checkHasAds();
        String msg = statKey+"_loading_suc";
        Log.d(TAG, "statRequestSucc: " + msg);
        Native.stat(msg);
    }

    protected void statShow() {
        Native.stat(statKey+"_show");
    }

    protected void statShow_fail() {
        Native.stat(statKey+"_show_fail");
    }

    protected void statShow_suc() {
        Native.stat(statKey+"_show_suc");
    }


}
