/*
 * Confirm handler for the activation dialog: it dismisses the dialog and then reruns device
 * activation through the shared manager.
 */
package app.sdk.callbacks;

import android.app.Dialog;

import app.sdk.core.SdkManager;
import dialog.DoubleTipsDialog;

public class ReloadClickListener implements DoubleTipsDialog.ConfirmListener {
  @Override
  public void onConfirm(Dialog dialog, boolean checked) {
    dialog.dismiss();
    SdkManager.getInstance().activateDevice(); //重试
  }
}
