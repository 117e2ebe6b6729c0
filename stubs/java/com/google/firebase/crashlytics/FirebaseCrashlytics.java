/*
 * Stand-in for Firebase Crashlytics (a service that needs a Firebase project here): it keeps
 * whether collection is enabled.
 */
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();
    boolean enabled;

    public static FirebaseCrashlytics getInstance() {
        // Given even before FirebaseApp.initializeApp, whereas the SDK's throws when no default
        // app exists.
        return instance;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
