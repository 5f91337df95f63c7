package app.login;

import com.zalnetra.sdk.activity.LoginActivity;

public class LoginResultRunnable implements Runnable {
  public final LoginResultCallback handler;
  public LoginResultRunnable(LoginResultCallback callback) {
    this.handler = callback;
  }
  @Override
  public void run() {
    LoginActivity.loginToServer(handler.activity, handler.account, handler.password);
  }
}
