/*
 * Runs the update check end to end with the installed version lowered to 1.0.3. A SingleTipsDialog
 * must offer 1.0.4, and its button must close the dialog and start a view intent on this package's
 * store page.
 */
package com.zalnetra.throne;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import dialog.SingleTipsDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class CheckUpdateTest extends GameTestBase {

    @Test
    public void aVersionBelowTheLatestShowsTheUpdateDialogThatOpensTheStorePage() throws Exception {
        init();
        // Robolectric's package manager then reports 1.0.3 as this app's version name.
        shadowOf(game.getPackageManager()).getInternalMutablePackageInfo(game.getPackageName()).versionName = "1.0.3";
        game.CheckUpdate();
        // The dialog comes after an asynchronous request, so the test waits for it.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof SingleTipsDialog);
        SingleTipsDialog dialog = (SingleTipsDialog) ShadowDialog.getLatestDialog();
        assertEquals("Version 1.0.4 is available. Please update.", dialog.message);

        dialog.button.performClick();
        assertFalse(dialog.isShowing());
        Intent store = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.zalnetra.throne", store.getDataString());
    }
}
