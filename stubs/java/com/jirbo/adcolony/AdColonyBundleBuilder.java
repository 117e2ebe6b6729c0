/*
 * Stand-in for AdColony's mediation adapter (an ad service, not rebuilt here): it keeps the
 * consent flags.
 */
package com.jirbo.adcolony;

public class AdColonyBundleBuilder {
    static boolean a;
    static boolean b;

    public static void a(boolean value) {
        a = value;
    }

    public static void b(boolean value) {
        b = value;
    }
}
