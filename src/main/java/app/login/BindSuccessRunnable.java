/*
 * Runs on the UI thread after a successful bind: it dismisses progress, finishes BindActivity,
 * then tells the bind listener, if one is set, that the bind succeeded.
 */
package app.login;

import dialog.DialogUtil;

public class BindSuccessRunnable implements Runnable {

  public final BindAccountCallback callback;

  public BindSuccessRunnable(BindAccountCallback callback) {
    this.callback = callback;
  }

  @Override
  public void run() {
    DialogUtil.dismissProgress();
    callback.activity.finish();
    if (callback.activity.sdk.bindAccountListener != null) {
      callback.activity.sdk.bindAccountListener.onBindAccountSucess();
    }
  }
}
