/*
 * Drives LinkUser after a guest login and checks the link answer the game gets in three cases:
 * Google is bound through the picker, the bind screen is closed, or the Google id already belongs
 * to another account. linkUser asks the game to link and builds the bind screen the game started.
 */
package com.zalnetra.throne;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalnetra.sdk.activity.BindActivity;
import com.zalnetra.sdk.activity.LoginActivity;

import java.util.UUID;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LinkUserTest extends GameTestBase {

    private BindActivity linkUser() {
        game.LinkUser();
        return startedBy(game, BindActivity.class);
    }

    @Test
    public void bindingGoogleOnTheBindScreenLinksTheUser() throws Exception {
        init();
        guestLogin();
        BindActivity bind = linkUser();
        bind.googleButton.performClick();
        pickGoogleAccount("g" + UUID.randomUUID());
        assertArrayEquals(new String[] {"0", ""}, awaitMessage("LinkUserCallbackFunc"));
        assertTrue(bind.isFinishing());
    }

    @Test
    public void closingTheBindScreenFails() throws Exception {
        init();
        guestLogin();
        BindActivity bind = linkUser();
        bind.closeButton.performClick();
        // Read without waiting: the cancel answer is already there when the click returns.
        assertArrayEquals(new String[] {"-2", "cancel bind account"}, message("LinkUserCallbackFunc"));
        assertTrue(bind.isFinishing());
    }

    @Test
    public void bindingAGoogleIdOfAnotherAccountIsRefused() throws Exception {
        init();
        LoginActivity login = googleLogin();
        // The owner is taken from the stored user data, whose currentId is the account the Google
        // login just made.
        long owner = new JSONObject(game.getSharedPreferences("wabo_user_payment", 0).getString("store", null)).getLong("currentId");
        game.SwitchLogin();
        login = loginScreen();
        tap(login, login.customButton);
        afterPanelDelay(login);
        view(awaitTransferDialog(), "dialog_secret_cancel").performClick();

        // The guest taps Google on the bind screen; the device's Google account is the other account's.
        BindActivity bind = linkUser();
        // Unlike the first test, no picker is driven before the answer is awaited.
        bind.googleButton.performClick();
        assertArrayEquals(new String[] {"-2", "GOOGLE_PLAY id belongs to account " + owner}, awaitMessage("LinkUserCallbackFunc"));
        assertEquals("bind account failed", ShadowToast.getTextOfLatestToast());
        // A refused bind leaves the bind screen open, while the success and close cases both
        // finish it.
        assertFalse(bind.isFinishing());
    }
}
