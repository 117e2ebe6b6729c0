package com.google.firebase.p;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.firebase.components.e;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlatformInfoTest {
    @Test
    public void userAgentJoinsTheLibraryVersions() {
        e runtime = new e(Arrays.asList(
                h.a("fire-android", "35"),
                h.a("fire-core", "20.4.2"),
                h.b("android-target-sdk", ctx -> String.valueOf(ctx.getApplicationInfo().targetSdkVersion)),
                c_2.b()))
                .put(Context.class, RuntimeEnvironment.getApplication());
        assertEquals("fire-android/35 fire-core/20.4.2 android-target-sdk/34", runtime.a(i.class).a());
        assertEquals("", new e(Collections.singletonList(c_2.b())).a(i.class).a());
    }
}
