/*
 * Starts a Facebook account bind from BindActivity, showing a progress dialog first.
 */
package app.login;

import android.view.View;

import com.zalnetra.sdk.activity.BindActivity;
import com.zenlatix.base.userpayment.LOGIN_TYPE;
import com.zenlatix.waboandroidsdk.WaboAndroidSDK;

import dialog.DialogUtil;

public class BindFacebookClickListener implements View.OnClickListener {
  public final BindActivity activity;
  public BindFacebookClickListener(BindActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onClick(View v) {
    // The progress shown here is dismissed by BindAccountCallback on either outcome, so a refused
    // click never leaves a dialog open.
    if (activity.isClickAllowed()) {
      DialogUtil.showProgress(activity, "", 0L, null);
      WaboAndroidSDK.getUserPaymentInterface().bindWithTypeAsync(LOGIN_TYPE.FACEBOOK, new BindAccountCallback(activity));
    }
  }
}
