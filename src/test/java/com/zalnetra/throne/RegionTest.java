/*
 * Makes the server refuse the server-address request, through an unknown game id, and then device
 * activation, through an unknown device id, and checks the two-button dialog each refusal shows.
 * After the real id is restored, tapping Reload dismisses the dialog and activation succeeds
 * again.
 */
package com.zalnetra.throne;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.sdk.core.SdkManager;
import dialog.DoubleTipsDialog;

/** The server refusing this region, or this device, shows the reload/exit dialog; Reload retries. */
public class RegionTest extends GameTestBase {

    private static final String REGION = "This product is not suitable for your country/region and we are unable to provide gaming services. Please confirm and try again";

    private static DoubleTipsDialog awaitRegionDialog() throws InterruptedException {
        // Waited for because the dialog appears only once the refused request has come back.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof DoubleTipsDialog && ShadowDialog.getLatestDialog().isShowing());
        DoubleTipsDialog dialog = (DoubleTipsDialog) ShadowDialog.getLatestDialog();
        assertEquals(REGION, dialog.message);
        assertEquals("Reload", dialog.confirmButton.getText().toString());
        assertEquals("Confirm Exit", dialog.cancelButton.getText().toString());
        return dialog;
    }

    @Test
    public void refusedRegionShowsTheDialogAndReloadAsksAgain() throws Exception {
        init();
        SdkManager sdk = SdkManager.getInstance();
        // The same unknown game id that HttpTaskTest shows being refused with -999.
        sdk.gameId = "9999";
        sdk.requestServerUrl();
        DoubleTipsDialog dialog = awaitRegionDialog();

        sdk.gameId = "2031";
        // Activation already succeeded during init, so it is cleared here; otherwise the final
        // wait would pass without Reload doing anything.
        SdkManager.activated = false;
        dialog.confirmButton.performClick();
        assertFalse(dialog.isShowing());
        idleUntil(() -> SdkManager.activated);
    }

    @Test
    public void refusedActivationShowsTheDialogAndReloadActivatesAgain() throws Exception {
        init();
        SdkManager sdk = SdkManager.getInstance();
        String deviceId = sdk.deviceId;
        sdk.deviceId = "unknown-device";
        SdkManager.activated = false;
        sdk.activateDevice();
        DoubleTipsDialog dialog = awaitRegionDialog();
        // A refused activation leaves the device marked as not activated.
        assertFalse(SdkManager.activated);

        sdk.deviceId = deviceId;
        dialog.confirmButton.performClick();
        assertFalse(dialog.isShowing());
        idleUntil(() -> SdkManager.activated);
        assertTrue(SdkManager.activated);
    }
}
