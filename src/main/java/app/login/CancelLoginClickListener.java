/*
 * Cancel button of the login screen: when clicks are allowed, it tells the login listener, if any,
 * that login was cancelled and closes the activity.
 */
package app.login;

import android.view.View;

import com.zalnetra.sdk.activity.LoginActivity;

public class CancelLoginClickListener implements View.OnClickListener {
  public final LoginActivity activity;
  public CancelLoginClickListener(LoginActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onClick(View v) {
    if (activity.isClickAllowed()) {
      if (activity.sdk.loginListener != null) {
        activity.sdk.loginListener.onLoginCancelled();
      }
      activity.finish();
    }
  }
}
