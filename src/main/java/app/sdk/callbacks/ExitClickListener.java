/*
 * Cancel handler for the activation retry dialog; it ends the app by exiting the JVM and killing
 * its own process.
 */
package app.sdk.callbacks;

import android.app.Dialog;

import dialog.DoubleTipsDialog;

public class ExitClickListener implements DoubleTipsDialog.CancelListener {
  @Override
  public void onCancel(Dialog dialog, boolean checked) {
    //退出
    System.exit(0);
    android.os.Process.killProcess(android.os.Process.myPid());
  }
}
