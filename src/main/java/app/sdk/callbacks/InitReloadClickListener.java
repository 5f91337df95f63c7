/*
 * Confirm handler for the initialization retry dialog: it dismisses the dialog first, then asks
 * the shared manager to request the server address again.
 */
package app.sdk.callbacks;

import android.app.Dialog;

import app.sdk.core.SdkManager;
import dialog.DoubleTipsDialog;

public class InitReloadClickListener implements DoubleTipsDialog.ConfirmListener {
  @Override
  public void onConfirm(Dialog dialog, boolean checked) {
    dialog.dismiss();
    SdkManager.getInstance().requestServerUrl(); //重试
  }
}
