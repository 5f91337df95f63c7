/*
 * Runs on the UI thread after a successful auto-login: it closes the progress dialog, hides the
 * login layout, shows the util layout, then lets showUtilLayout fill it.
 */
package app.login;

import android.view.View;

import dialog.DialogUtil;
import util.Logger;

public class AutoLoginRunnable implements Runnable {
  public final AutoLoginCallback callback;
  public AutoLoginRunnable(AutoLoginCallback callback) {
    this.callback = callback;
  }
  @Override
  public void run() {
    Logger.logError("", "自动登录…");
    DialogUtil.dismissProgress();
    callback.activity.utilLayout.setVisibility(View.VISIBLE);
    callback.activity.loginLayout.setVisibility(View.GONE);
    callback.activity.showUtilLayout();
  }
}
