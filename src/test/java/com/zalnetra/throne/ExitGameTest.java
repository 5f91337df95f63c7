/*
 * Tests the exit dialog. ExitGame must show a DoubleTipsDialog with dark text, and cancel must
 * close it and record "-1" for ExitGameCallbackFunc. Confirm must record "0" and then call
 * System.exit(0), which a temporary SecurityManager turns into an exception.
 */
package com.zalnetra.throne;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import dialog.DoubleTipsDialog;

import java.security.Permission;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ExitGameTest extends GameTestBase {

    private DoubleTipsDialog exitDialog() {
        game.ExitGame();
        DoubleTipsDialog dialog = (DoubleTipsDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to exit the game?", dialog.message);
        // The title and message read dark on the dialog's white window.
        ViewGroup body = (ViewGroup) dialog.cancelButton.getParent().getParent();
        for (int i = 0; i < 2; i++) {
            // Black has luminance 0, well under the 0.2 limit.
            assertTrue(Color.luminance(((TextView) body.getChildAt(i)).getCurrentTextColor()) < 0.2f);
        }
        return dialog;
    }

    @Test
    public void decliningKeepsTheGameAndAnswersCancel() {
        DoubleTipsDialog dialog = exitDialog();
        dialog.cancelButton.performClick();
        assertFalse(dialog.isShowing());
        assertArrayEquals(new String[] {"-1"}, message("ExitGameCallbackFunc"));
    }

    @Test
    public void confirmingAnswersOkBeforeTheProcessEnds() {
        DoubleTipsDialog dialog = exitDialog();
        SecurityManager old = System.getSecurityManager();
        // checkExit throws with the status in its message, so the exit call returns to the test
        // instead of ending the JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            // Every other permission is allowed, so restoring the old manager in finally still
            // works.
            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            dialog.confirmButton.performClick();
            fail("the process did not end");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(old);
        }
        assertArrayEquals(new String[] {"0"}, message("ExitGameCallbackFunc"));
    }
}
