/*
 * Checks that a component runtime built from library-version components plus c_2.b() resolves i to
 * a string of name/version entries, one per component and separated by spaces. With c_2.b() alone,
 * the string must be empty. Robolectric supplies the application Context that the target-SDK
 * component reads.
 */
package com.google.firebase.p;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;

import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlatformInfoTest {
    @Test
    public void userAgentJoinsTheLibraryVersions() {
        // The executor Runnable::run runs any task it is given at once, on the test thread. The
        // target-SDK entry computes its version from the registered Context; the assertion below
        // expects 34.
        ComponentRuntime runtime = ComponentRuntime.builder(Runnable::run)
                .addComponent(h.a("fire-android", "35"))
                .addComponent(h.a("fire-core", "20.4.2"))
                .addComponent(h.b("android-target-sdk", ctx -> String.valueOf(ctx.getApplicationInfo().targetSdkVersion)))
                .addComponent(c_2.b())
                .addComponent(Component.of(RuntimeEnvironment.getApplication(), Context.class))
                .build();
        // the runtime gives the set in no fixed order
        assertEquals(Set.of("fire-android/35", "fire-core/20.4.2", "android-target-sdk/34"),
                Set.of(runtime.get(i.class).a().split(" ")));
        // With no version components there is nothing to join, so a() gives an empty string rather
        // than null.
        assertEquals("", ComponentRuntime.builder(Runnable::run).addComponent(c_2.b()).build().get(i.class).a());
    }
}
