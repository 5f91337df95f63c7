/*
 * Turns the outcome of a device activation request into either a success call on the listener or a
 * blocking two-button dialog. A zero result code goes straight to onActivateSuccess. Any other
 * result code, or a transport failure, shows a dialog with two choices: confirm dismisses it and
 * calls activateDevice again, and cancel ends the process. The dialog text changes only for
 * failure code -999.
 */
package app.sdk.callbacks;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.zalnetra.sdk.listener.ActivateListener;

import sdk.callback.ResultCallback;
import app.sdk.core.SdkManager;
import dialog.DoubleTipsDialog;
import result.CodeResult;
import util.ResourceUtil;

/**
 * 激活回调处理
 */
public class ActivateCallback implements ResultCallback {

  public ActivateListener listener; //激活回调
  /**
   * Cast to Activity before any dialog is built, so the callback must be given an Activity context
   * whenever a non-zero result or a failure can occur.
   */
  public Context          context;

  public ActivateCallback(ActivateListener listener, Context context) {
    this.listener = listener;
    this.context = context;
  }

  @Override
  public void onResult(Object response) {
    CodeResult result = (CodeResult) response;
    if (result.code == 0) {
      this.listener.onActivateSuccess(result);
    } else {
      Activity activity = (Activity) context;
      int style = ResourceUtil.getStyleId(context, "dialog");
      DoubleTipsDialog.ConfirmListener confirmListener = new ReloadClickListener();
      DoubleTipsDialog.CancelListener cancelListener = new ExitClickListener();
      // Every non-zero result code gets the same region message, unlike onFailure, which picks the
      // message by code.
      DoubleTipsDialog tipsDialog = new DoubleTipsDialog(activity, "Kind reminder", "This product is not suitable for your country/region and we are unable to provide gaming services. Please confirm and try again", "Reload", "Confirm Exit", style, false, confirmListener, cancelListener);
      tipsDialog.show();
    }
  }

  @Override
  public void onFailure(int code, String message) {
    String msg;
    // Example: onFailure(-999, ...) shows the region message, while onFailure(500, ...) or any
    // other code shows the network message. The message argument is never shown.
    if (code == -999) {
      msg = "This product is not suitable for your country/region and we are unable to provide gaming services. Please confirm and try again";
    } else {
      msg = "Login failed. Please try again after checking the network device";
    }
    Activity activity = (Activity) context;
    int style = ResourceUtil.getStyleId(context, "dialog");
    DoubleTipsDialog.ConfirmListener confirmListener = new DoubleTipsDialog.ConfirmListener() {
      @Override
      public void onConfirm(Dialog dialog, boolean checked) {
        dialog.dismiss();
        SdkManager.getInstance().activateDevice(); //重试
      }
    };
    DoubleTipsDialog.CancelListener cancelListener = new DoubleTipsDialog.CancelListener() {
      @Override
      public void onCancel(Dialog dialog, boolean checked) {
        //退出
        System.exit(0);
        android.os.Process.killProcess(android.os.Process.myPid());
      }
    };
    DoubleTipsDialog tipsDialog = new DoubleTipsDialog(activity, "Kind reminder", msg, "Reload", "Confirm Exit", style, false, confirmListener, cancelListener);
    tipsDialog.show();
  }

}
