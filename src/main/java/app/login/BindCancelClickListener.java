/*
 * Cancel button of the bind screen: it reports a failed bind with a fixed reason to the bind
 * listener, if one is set, then closes the progress dialog and the activity.
 */
package app.login;

import android.view.View;

import com.zalnetra.sdk.activity.BindActivity;

import dialog.DialogUtil;

public class BindCancelClickListener implements View.OnClickListener {
  public final BindActivity activity;
  public BindCancelClickListener(BindActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onClick(View v) {
    // A click that isClickAllowed refuses does nothing, so the activity stays open.
    if (activity.isClickAllowed()) {
      if (activity.sdk.bindAccountListener != null) {
        activity.sdk.bindAccountListener.onBindAccountFailed("cancel bind account");
      }
      DialogUtil.dismissProgress();
      activity.finish();
    }
  }
}
