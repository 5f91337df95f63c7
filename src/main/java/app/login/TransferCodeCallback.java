/*
 * Receives the result of submitting a transfer code from the dialog. A failure is logged and shown
 * as a toast; success hands the returned game account to TransferCodeRunnable on the login
 * activity's UI thread.
 */
package app.login;

import android.app.Dialog;
import android.widget.Toast;

import com.zenlatix.base.userpayment.BindTransferCodeResult;
import com.zenlatix.base.userpayment.SDKCallback;
import com.zenlatix.base.userpayment.State;

import app.sdk.core.SdkManager;
import util.Logger;

public class TransferCodeCallback implements SDKCallback {

  public final LoginSubmitHandler submitHandler;
  public final Dialog dialog;


  public TransferCodeCallback(LoginSubmitHandler submitHandler, Dialog dialog) {
    this.submitHandler = submitHandler;
    this.dialog = dialog;
  }

  @Override
  public void fail(State state) {
    Logger.logError("", "error:" + state.getMsg());
    submitHandler.listener.activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // The toast uses the SdkManager's application context rather than the login activity.
        Toast.makeText(SdkManager.getInstance().context.getApplicationContext(),
            "transfer code error", Toast.LENGTH_SHORT).show();
      }
    });
  }

  @Override
  public void success(Object data) {
    // The cast expects a BindTransferCodeResult for this call. The dialog is kept in this callback
    // so it is dismissed only once the account replace succeeds.
    BindTransferCodeResult result = (BindTransferCodeResult) data;
    submitHandler.listener.activity.runOnUiThread(new TransferCodeRunnable(this, result));
  }
}
