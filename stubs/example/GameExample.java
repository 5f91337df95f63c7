// Stand-in for the game's (Unity's) side, for the start command: it calls Init, then Login, taps
// the guest button on the login screen, and prints each UnitySendMessage the game receives.
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.unity3d.player.UnityPlayer;
import com.zalnetra.sdk.activity.LoginActivity;
import com.zalnetra.throne.MainActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GameExample {

    @Test
    public void play() throws Exception {
        // A real device always has an Android id; Robolectric's has none until one is set.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "8f14e45fceea167a");
        MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
        game.Init(false);
        waitFor("InitCallbackFunc");

        game.Login();
        Intent intent = shadowOf(game).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        waitUntilShown(login.loginLayout);
        login.customButton.performClick();
        // The login panel fetches the account two seconds after it shows.
        waitUntilShown(login.utilLayout);
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        long deadline = System.currentTimeMillis() + 20000;
        while (!sent("LoginCallbackFunc") && System.currentTimeMillis() < deadline) {
            idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A first login offers the transfer-code dialog; the player keeps this account.
            if (dialog != null && dialog.isShowing()) {
                View cancel = dialog.findViewById(login.getResources().getIdentifier("dialog_secret_cancel", "id", login.getPackageName()));
                if (cancel != null) cancel.performClick();
            }
        }
        org.junit.Assert.assertTrue("no login result", sent("LoginCallbackFunc"));
    }

    private static boolean sent(String method) {
        synchronized (UnityPlayer.messages) {
            for (String[] m : UnityPlayer.messages) if (m[1].equals(method)) return true;
        }
        return false;
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(10);
    }

    private static void waitFor(String method) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30000;
        while (!sent(method) && System.currentTimeMillis() < deadline) idle();
    }

    private static void waitUntilShown(View view) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (view.getVisibility() != View.VISIBLE && System.currentTimeMillis() < deadline) idle();
    }
}
