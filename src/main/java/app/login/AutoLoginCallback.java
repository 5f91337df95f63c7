/*
 * Handles the outcome of an automatic login. On failure it brings back the login choices; on
 * success it posts AutoLoginRunnable to show the signed-in view.
 */
package app.login;

import android.view.View;

import com.zalnetra.sdk.activity.LoginActivity;
import com.zenlatix.base.userpayment.SDKCallback;
import com.zenlatix.base.userpayment.State;

import dialog.DialogUtil;

public class AutoLoginCallback implements SDKCallback {
  public final LoginActivity activity;
  public AutoLoginCallback(LoginActivity activity) {
    this.activity = activity;
  }
  @Override
  public void fail(State state) {
    // Both paths change views, so the progress dismissal and layout swap are posted to the
    // activity's UI thread.
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        DialogUtil.dismissProgress();
        activity.utilLayout.setVisibility(View.GONE);
        activity.loginLayout.setVisibility(View.VISIBLE);
      }
    });
  }

  @Override
  public void success(Object data) {
    activity.runOnUiThread(new AutoLoginRunnable(this));
  }
}
