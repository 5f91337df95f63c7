/*
 * Starts guest login, using the DEVICE login type, only once the agreement box is ticked;
 * otherwise a toast asks the user to agree first.
 */
package app.login;

import android.view.View;
import android.widget.Toast;

import com.zalnetra.sdk.activity.LoginActivity;
import com.zenlatix.base.userpayment.LOGIN_TYPE;

import util.Logger;

public class GuestLoginClickListener implements View.OnClickListener {
  public final LoginActivity activity;
  public GuestLoginClickListener(LoginActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onClick(View v) {
    if (activity.isClickAllowed()) {
      if (activity.agreementCheckBox.isChecked()) {
        // The login buttons call setActive with true and logout calls it with false;
        // VisitorLoginListener acts on a result only while activity.isActive holds.
        LoginActivity.setActive(activity, true);
        Logger.logError("", "开始游客登录");
        activity.loginWithType(LOGIN_TYPE.DEVICE);
      } else {
        Toast.makeText(activity, "Please agree with Privacy Policy",
            Toast.LENGTH_SHORT).show();
      }
    }
  }
}
