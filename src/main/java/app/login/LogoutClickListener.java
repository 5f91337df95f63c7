/*
 * Logout button of the signed-in view. While a server request is pending, the same button cancels
 * that request instead of logging out.
 */
package app.login;

import android.view.View;

import com.zalnetra.sdk.activity.LoginActivity;
import com.zenlatix.waboandroidsdk.WaboAndroidSDK;

public class LogoutClickListener implements View.OnClickListener {
  public final LoginActivity activity;
  public LogoutClickListener(LoginActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onClick(View v) {
    if (activity.isClickAllowed()) {
      // a pending request is cancelled first; otherwise go back to the login choices
      if (activity.sdk.requestTask != null) {
        activity.sdk.requestTask.cancel();
        activity.sdk.requestTask = null;
      } else {
        // The false here pairs with the true set by the login buttons, so a visitor login result
        // that arrives afterwards is only logged.
        LoginActivity.setActive(activity, false);
        activity.utilLayout.setVisibility(View.GONE);
        activity.loginLayout.setVisibility(View.VISIBLE);
        WaboAndroidSDK.getUserPaymentInterface().logout();
      }
    }
  }
}
