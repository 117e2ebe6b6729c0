/*
 * Stand-in for Firebase's app (a service that needs a Firebase project here): one app a process.
 */
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp app;

    public static synchronized FirebaseApp initializeApp(Context context) {
        // No options are read, so this never gives null, whereas the SDK's gives null when the
        // resources hold no options.
        if (app == null) {
            app = new FirebaseApp();
        }
        return app;
    }
}
