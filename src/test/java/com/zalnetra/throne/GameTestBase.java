package com.zalnetra.throne;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.unity3d.player.UnityPlayer;
import com.zalnetra.sdk.activity.LoginActivity;
import com.zenlatix.waboadjust.WaboAdjust;
import com.zenlatix.waboandroidsdk.WaboAndroidSDK;
import com.zenlatix.wabogoogleplaylogin.WaboGooglePlayLogin;

import java.lang.reflect.Field;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts MainActivity as Android does, on a device with its own Android id, and drives it the way
 * Unity and the player do; the answers are read from what the game receives.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {

    protected MainActivity game;

    @Before
    public void startGame() throws Exception {
        // The account SDK inits once per process; each test is a fresh start of the app.
        for (String name : new String[] {"adapterInterfaceStartMsg", "userPaymentInterfaceStartMsg", "allModelStartMsg", "clientIp"}) {
            setStatic(WaboAndroidSDK.class, name, "");
        }
        setStatic(WaboAndroidSDK.class, "initStatus", 0);
        setStatic(WaboAndroidSDK.class, "attributionInterface", new WaboAdjust());
        setStatic(WaboAndroidSDK.class, "fyberInterface", null);
        UnityPlayer.messages.clear();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
                UUID.randomUUID().toString().substring(0, 16));
        game = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    protected static void set(Object target, String name, Object value) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    /** Runs the main looper, and lets the network threads work, until the condition holds. */
    protected static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The fields of the latest message to the game for this method, after its result code. */
    protected static String[] message(String method) {
        synchronized (UnityPlayer.messages) {
            for (int i = UnityPlayer.messages.size() - 1; i >= 0; i--) {
                String[] m = UnityPlayer.messages.get(i);
                if (m[1].equals(method)) {
                    assertEquals("AndroidSDK", m[0]);
                    return m[2].split("\\[-\\]", -1);
                }
            }
        }
        return null;
    }

    protected static String[] awaitMessage(String method) throws InterruptedException {
        idleUntil(() -> message(method) != null);
        return message(method);
    }

    /** The latest line the event log (the uploader) wrote for the event, or null. */
    protected static String uploaded(String event) {
        String line = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("WaboAliUploader")) {
            if (item.msg.contains(" " + event + " ")) {
                line = item.msg;
            }
        }
        return line;
    }

    protected String[] init() throws InterruptedException {
        game.Init(false);
        return awaitMessage("InitCallbackFunc");
    }

    /** Builds the activity the given one started, as Android would. */
    protected static <T extends Activity> T startedBy(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Unity's Login: the login screen, once it has checked for a kept session. */
    protected LoginActivity openLogin() throws InterruptedException {
        game.Login();
        return loginScreen();
    }

    /** The login screen the game started, once it has checked for a kept session. */
    protected LoginActivity loginScreen() throws InterruptedException {
        LoginActivity login = startedBy(game, LoginActivity.class);
        idleUntil(() -> login.loginLayout.getVisibility() == View.VISIBLE || login.utilLayout.getVisibility() == View.VISIBLE);
        return login;
    }

    /** Google's silent sign-in refused: the sign-in screen opens Google's picker; the player picks this account. */
    protected void pickGoogleAccount(String id) {
        Intent start = shadowOf(game).getNextStartedActivity();
        assertEquals(WaboGooglePlayLogin.class.getName(), start.getComponent().getClassName());
        ActivityController<WaboGooglePlayLogin> screen = Robolectric.buildActivity(WaboGooglePlayLogin.class, start).setup();
        WaboGooglePlayLogin signIn = screen.get();
        Intent picker = shadowOf(signIn).getNextStartedActivityForResult().intent;
        assertEquals(GoogleSignInClient.ACTION_SIGN_IN, picker.getAction());
        // The picker covers the sign-in screen, which starts again as it comes back: no second picker.
        screen.pause().stop().restart();
        ShadowActivity.IntentForResult again = shadowOf(signIn).getNextStartedActivityForResult();
        assertTrue(again == null || !GoogleSignInClient.ACTION_SIGN_IN.equals(again.intent.getAction()));
        shadowOf(signIn).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtras(picker)
                .putExtra(GoogleSignInClient.EXTRA_ID, id).putExtra(GoogleSignInClient.EXTRA_DISPLAY_NAME, "Player " + id));
        assertTrue(signIn.isFinishing());
    }

    protected static void tap(LoginActivity screen, View view) {
        screen.lastClickTime = 0;
        view.performClick();
    }

    /** After a typed login the panel fetches the account two seconds later and logs in to the server. */
    protected static void afterPanelDelay(LoginActivity login) throws InterruptedException {
        idleUntil(() -> login.utilLayout.getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
    }

    /** The transfer-code dialog that a first login shows. */
    protected static Dialog awaitTransferDialog() throws InterruptedException {
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof dialog.TransferCodeDialog && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    protected static View view(Dialog dialog, String name) {
        View view = dialog.findViewById(dialog.getContext().getResources().getIdentifier(name, "id", "com.zalnetra.throne"));
        assertNotNull(name, view);
        return view;
    }

    /** A new Google account's first login through the picker, kept by cancelling the transfer-code dialog. */
    protected LoginActivity googleLogin() throws InterruptedException {
        LoginActivity login = openLogin();
        tap(login, login.googleButton);
        pickGoogleAccount("g" + UUID.randomUUID());
        afterPanelDelay(login);
        view(awaitTransferDialog(), "dialog_secret_cancel").performClick();
        return login;
    }

    /** A guest's first login, kept by cancelling the transfer-code dialog: the game's login answer. */
    protected String[] guestLogin() throws InterruptedException {
        LoginActivity login = openLogin();
        tap(login, login.customButton);
        afterPanelDelay(login);
        view(awaitTransferDialog(), "dialog_secret_cancel").performClick();
        String[] answer = awaitMessage("LoginCallbackFunc");
        assertTrue(login.isFinishing());
        return answer;
    }
}
