/*
 * Posted by LoginResultCallback after ready is set, so loginToServer runs on the UI thread with
 * the flag already updated.
 */
package app.login;

import com.zalnetra.sdk.activity.LoginActivity;

public class LoginResultRunnable implements Runnable {
  public final LoginResultCallback callback;
  public LoginResultRunnable(LoginResultCallback callback) {
    this.callback = callback;
  }
  @Override
  public void run() {
    LoginActivity.loginToServer(callback.activity, callback.account, callback.password);
  }
}
