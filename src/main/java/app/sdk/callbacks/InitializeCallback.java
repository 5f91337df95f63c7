/*
 * Handles the initialization response. On a zero code it stores the returned device id on the
 * shared manager and in private shared preferences, then notifies the listener. Otherwise it shows
 * a retry-or-exit dialog. Retrying from either failure path calls requestServerUrl rather than an
 * initialization call, so initialization restarts from fetching the server address.
 */
package app.sdk.callbacks;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.zalnetra.sdk.listener.InitializeListener;

import sdk.callback.ResultCallback;
import app.sdk.core.SdkManager;
import dialog.DoubleTipsDialog;
import result.InitializeResult;
import util.ResourceUtil;

/**
 * 初始化回调处理
 */
public class InitializeCallback implements ResultCallback {

  public InitializeListener listener; //初始化回调
  public Context            context;

  public InitializeCallback(InitializeListener listener, Context context) {
    this.listener = listener;
    this.context = context;
  }

  @Override
  public void onResult(Object response) {
    InitializeResult result = (InitializeResult) response;
    if (result.code == 0) {
      // The device id is set on the manager before the listener runs, so code reached from
      // onInitSuccess can already read it there.
      SdkManager.getInstance().deviceId = result.deviceId;
      SharedPreferences prefs = this.context.getSharedPreferences("BLAZINGCATS", Context.MODE_PRIVATE);
      // commit writes synchronously, so the id is persisted before onInitSuccess is called.
      prefs.edit().putString("bc_device_id", result.deviceId).commit();
      listener.onInitSuccess(result);
    } else {
      //提示重试
      Activity activity = (Activity) context;
      int style = ResourceUtil.getStyleId(context, "dialog");
      DoubleTipsDialog.ConfirmListener confirmListener = new InitReloadClickListener();
      DoubleTipsDialog.CancelListener cancelListener = new InitExitClickListener();
      // Any non-zero code gets the region message, whatever the actual code was.
      DoubleTipsDialog tipsDialog = new DoubleTipsDialog(activity, "Kind reminder", "This product is not suitable for your country/region and we are unable to provide gaming services. Please confirm and try again", "Reload", "Confirm Exit", style, false, confirmListener, cancelListener);
      tipsDialog.show();
    }
  }

  @Override
  public void onFailure(int code, String message) {
    String msg;
    // Only -999 selects the region message. Every other failure code shows the network message,
    // and the message text passed in is not displayed.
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
        // The dialog is dismissed before retrying; if the retry fails again, a new dialog is built
        // and shown.
        dialog.dismiss();
        SdkManager.getInstance().requestServerUrl(); //重试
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
