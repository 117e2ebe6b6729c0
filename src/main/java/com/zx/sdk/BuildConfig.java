package com.zx.sdk;

/** As the Android build generates it for a debug build; Native.isDebug reads DEBUG. */
public final class BuildConfig {
    public static final boolean DEBUG = true;
}
