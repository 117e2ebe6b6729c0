/*
 * Checks the upgrade check against the local server. An older app is offered the upgrade and
 * reports acceptance. Declining or backing out closes the dialog, and the next resume checks
 * again. An up-to-date reply, an empty URL or an unreachable server shows nothing. The requests
 * the app makes are read from the server's ptask and ptaskl lists.
 */
package com.zx.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import java.net.ServerSocket;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class UpgradeTest extends Started {
    /**
     * Waits up to 10 s for a dialog, then returns the most recent one.
     */
    AlertDialog dialog() {
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void olderVersionIsOfferedTheUpgradeAndReportsIt() throws Exception {
        // Starts without setting latest, so the server answers with 2.0, which is newer than the
        // installed 1.0.
        start(server.start());
        AlertDialog d = dialog();
        assertEquals("New version", shadowOf(d).getTitle());
        assertEquals("Version 2.0 is out. Upgrade now?", shadowOf(d).getMessage());
        assertEquals("Later", d.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
        // The first check sends no uuid.
        assertFalse(server.ptask.get(0).has("uuid"));

        // Accepting opens the store page for this package, then reports to ptaskl with ptid 1 and
        // a 36-character UUID string.
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("market://details?id=com.zx.sdk", view.getDataString());
        until(() -> server.ptaskl.size() == 1);
        assertEquals("1", server.ptaskl.get(0).get("ptid").getAsString());
        String uuid = server.ptaskl.get(0).get("uuid").getAsString();
        assertEquals(36, uuid.length());
        assertFalse(SdkCore.busy);
    }

    @Test
    public void negativeOrBackClosesAndTheNextStartChecksAgainWithTheGivenUuid() throws Exception {
        start(server.start());
        AlertDialog d = dialog();
        // Declining starts nothing and reports nothing to ptaskl. The next resume checks again and
        // sends a 36-character uuid with ptid 1.
        d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(d.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        app.pause().stop().restart().start().resume();
        until(() -> server.ptask.size() == 2);
        String given = server.ptask.get(1).get("uuid").getAsString();
        assertEquals(36, given.length());
        assertEquals("1", server.ptask.get(1).get("ptid").getAsString());
        assertEquals(0, server.ptaskl.size());
        // Waits for a new dialog instance rather than the one already closed.
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != d);
        dialog().cancel(); // back key
        idle();
        app.pause().stop().restart().start().resume();
        // Cancelling, like declining, leaves the next resume free to check again.
        until(() -> server.ptask.size() == 3);
    }

    @Test
    public void upToDateEmptyUrlOrNoServerShowNothing() throws Exception {
        start();
        // 1.0.1 is newer than 1.0, but with an empty URL no dialog appears.
        server.latest = "1.0.1";
        server.url = "";
        app.pause().stop().restart().start().resume();
        until(() -> server.ptask.size() == 2 && !SdkCore.busy);
        int port;
        // Binding port 0 and then closing the socket leaves a port with no listener, so the check
        // cannot connect.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        ForceUpgrade.customUrl(activity, "http://127.0.0.1:" + port);
        app.pause().stop().restart().start().resume();
        until(() -> !SdkCore.busy);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Pointing back at the live server and calling onResume directly starts a third check.
        ForceUpgrade.customUrl(activity, server.start());
        ForceUpgrade.onResume();
        until(() -> server.ptask.size() == 3);
    }
}
