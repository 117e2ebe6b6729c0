/*
 * Holds the ad network identifiers as compile-time constants, grouped by network in nested
 * classes. They have no logic and no state.
 */
package com.zx.sdk;

public final class AdsInfo {

    public static class Google {
        public static final String AdUnitId = "YOUR_AD_UNIT_ID";
        public static final String AdBannerId = "YOUR_BANNER_AD_UNIT_ID";
        public static final String AdViewId = "YOUR_VIEW_AD_UNIT_ID";
        public static final String AdInterstitialId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    }
    public static class AppLovin {
        public static final String ZONE_ID = "YOUR_APPLOVIN_ZONE_ID";
    }
    public static class AdColony{
        public static final String APP_ID = "YOUR_ADCOLONY_APP_ID";
        public static final String ZONE_ID = "YOUR_ADCOLONY_ZONE_ID";
    }
}
