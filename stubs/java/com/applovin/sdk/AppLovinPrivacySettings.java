/*
 * Stand-in for the AppLovin SDK (an ad service, not rebuilt here): it keeps the privacy flags.
 */
package com.applovin.sdk;

import android.content.Context;

public class AppLovinPrivacySettings {
    static boolean hasUserConsent;
    static boolean ageRestricted;

    public static void setHasUserConsent(boolean value, Context context) {
        hasUserConsent = value;
    }

    public static void setIsAgeRestrictedUser(boolean value, Context context) {
        ageRestricted = value;
    }
}
