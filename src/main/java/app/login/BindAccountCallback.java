/*
 * Receives the outcome of an account bind started from BindActivity. A failure closes the progress
 * dialog, shows a toast and passes the state's message to the SDK; success is posted as
 * BindSuccessRunnable.
 */
package app.login;

import android.widget.Toast;

import com.zalnetra.sdk.activity.BindActivity;
import com.zenlatix.base.userpayment.SDKCallback;
import com.zenlatix.base.userpayment.State;

import dialog.DialogUtil;

public class BindAccountCallback implements SDKCallback {
  public final BindActivity activity;
  public BindAccountCallback(BindActivity activity) {
    this.activity = activity;
  }

  @Override
  public void fail(final State state) {
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        DialogUtil.dismissProgress();
        Toast.makeText(BindAccountCallback.this.activity, "bind account failed", Toast.LENGTH_SHORT).show();
        activity.sdk.notifyBindFailed(state.getMsg());
      }
    });
  }

  @Override
  public void success(Object data) {
    activity.runOnUiThread(new BindSuccessRunnable(this));
  }
}
