/*
 * Walks the login screen through guest, Google and Facebook sign-ins, the agreement tick box,
 * logout through SwitchLogin and the transfer-code dialog, reading the answers the game receives.
 * A login answer holds the result code, "visitor", a numeric user id, a name and a final "true". A
 * first login is kept by cancelling the transfer-code dialog; entering another account's code
 * instead moves the signed-in account onto that account's game user and logs out.
 */
package com.zalnetra.throne;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.facebook.login.LoginManager;
import com.unity3d.player.UnityPlayer;
import com.zalnetra.sdk.activity.LoginActivity;
import com.zenlatix.wabofacebook.WaboFacebookLoginActivity;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends GameTestBase {

    @Test
    public void guestLoginAnswersTheUserAndSwitchLoginLogsOutToTheLoginScreen() throws Exception {
        init();
        String[] first = guestLogin();
        assertEquals("0", first[0]);
        assertEquals("visitor", first[1]);
        // The name field is left unchecked here; the second login below shows it as "Player"
        // followed by the id.
        assertTrue(first[2].matches("\\d+"));
        assertEquals("true", first[4]);

        // Clearing first means the logout answer can only come from this SwitchLogin, and it is
        // read without waiting because it is sent before SwitchLogin returns.
        UnityPlayer.messages.clear();
        game.SwitchLogin();
        assertArrayEquals(new String[] {"0"}, message("LogoutCallbackFunc"));
        LoginActivity again = loginScreen();
        assertEquals(View.VISIBLE, again.loginLayout.getVisibility());
        // The same guest again: no first login, so the server's user id and name come back.
        tap(again, again.customButton);
        afterPanelDelay(again);
        // Example: a first guest id of 12345 gives the answer 0, visitor, 12345, Player12345,
        // true.
        assertArrayEquals(new String[] {"0", "visitor", first[2], "Player" + first[2], "true"}, awaitMessage("LoginCallbackFunc"));
        assertTrue(again.isFinishing());
    }

    @Test
    public void closingTheLoginScreenCancels() throws Exception {
        init();
        LoginActivity login = openLogin();
        login.closeButton.performClick();
        assertArrayEquals(new String[] {"-1"}, message("LoginCallbackFunc"));
        assertTrue(login.isFinishing());
    }

    @Test
    public void withTheAgreementUntickedALoginTapOnlyToasts() throws Exception {
        init();
        LoginActivity login = openLogin();
        login.agreementCheckBox.performClick();
        View[] buttons = {login.customButton, login.googleButton, login.facebookButton};
        for (int i = 0; i < buttons.length; i++) {
            // tap clears lastClickTime so quick taps are not dropped as repeats, and the toast
            // count rises by one per tap: 1, 2, 3.
            tap(login, buttons[i]);
            assertEquals(i + 1, ShadowToast.shownToastCount());
            assertEquals("Please agree with Privacy Policy", ShadowToast.getTextOfLatestToast());
        }
        // Three seconds runs past the two-second panel delay, so a login wrongly started by a tap
        // would have shown by now.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertNull(shadowOf(game).getNextStartedActivity());
        assertEquals(View.GONE, login.utilLayout.getVisibility());
        assertNull(message("LoginCallbackFunc"));
    }

    @Test
    public void anotherAccountsTransferCodeMovesTheGameUserAndLogsOut() throws Exception {
        init();
        String guestUser = guestLogin()[2];
        JSONObject store = new JSONObject(game.getSharedPreferences("wabo_user_payment", 0).getString("store", null));
        // The code comes from the first entry of the stored accounts list, written by the guest
        // login just made.
        String guestCode = store.getJSONArray("accounts").getJSONObject(0).getString("transferCode");
        game.SwitchLogin();
        LoginActivity login = loginScreen();
        tap(login, login.googleButton);
        pickGoogleAccount("g" + UUID.randomUUID());
        afterPanelDelay(login);
        Dialog dialog = awaitTransferDialog();
        EditText code = (EditText) view(dialog, "edit_verify");

        // An empty field only toasts; a wrong code goes to the server, so its toast has to be
        // awaited.
        view(dialog, "dialog_secret_submit").performClick();
        assertEquals("Please enter the transfer code", ShadowToast.getTextOfLatestToast());
        code.setText("NOSUCH00");
        view(dialog, "dialog_secret_submit").performClick();
        idleUntil(() -> "transfer code error".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());

        // Cleared so the checks below see only what the correct code causes.
        UnityPlayer.messages.clear();
        code.setText(guestCode);
        view(dialog, "dialog_secret_submit").performClick();
        assertArrayEquals(new String[] {"0"}, awaitMessage("LogoutCallbackFunc"));
        assertNull(message("LoginCallbackFunc"));
        assertTrue(login.isFinishing());
        assertFalse(dialog.isShowing());
        // The Google account, still signed in, now logs in as the guest's game user.
        LoginActivity again = loginScreen();
        afterPanelDelay(again);
        String[] answer = awaitMessage("LoginCallbackFunc");
        assertEquals(guestUser, answer[2]);
        assertEquals("Player" + guestUser, answer[3]);
    }

    @Test
    public void googleLoginThroughThePicker() throws Exception {
        init();
        LoginActivity login = googleLogin();
        assertLoggedIn(login);
    }

    @Test
    public void facebookLoginWithTheLoginScreensToken() throws Exception {
        init();
        LoginActivity login = openLogin();
        tap(login, login.facebookButton);
        // The Facebook button makes the game, not the login screen, start the Facebook activity,
        // which in turn starts the Facebook login for a result.
        WaboFacebookLoginActivity facebook = startedBy(game, WaboFacebookLoginActivity.class);
        Intent screen = shadowOf(facebook).getNextStartedActivityForResult().intent;
        assertEquals(LoginManager.ACTION_LOGIN, screen.getAction());
        // A fresh user id on each run makes this a first login, hence the transfer-code dialog
        // below.
        shadowOf(facebook).receiveResult(screen, Activity.RESULT_OK, new Intent()
                .putExtra(LoginManager.EXTRA_ACCESS_TOKEN, "token-" + UUID.randomUUID())
                .putExtra(LoginManager.EXTRA_USER_ID, "f" + UUID.randomUUID()));
        assertTrue(facebook.isFinishing());
        afterPanelDelay(login);
        view(awaitTransferDialog(), "dialog_secret_cancel").performClick();
        assertLoggedIn(login);
    }

    /**
     * Shared check for first logins whose name is not known in advance: code 0, "visitor", a
     * numeric id and a finishing login screen.
     */
    private static void assertLoggedIn(LoginActivity login) throws InterruptedException {
        String[] answer = awaitMessage("LoginCallbackFunc");
        assertEquals("0", answer[0]);
        assertEquals("visitor", answer[1]);
        assertTrue(answer[2].matches("\\d+"));
        assertTrue(login.isFinishing());
    }
}
