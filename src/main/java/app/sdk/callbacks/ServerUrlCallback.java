/*
 * Delivers the server address response and treats transport failures differently from server-side
 * errors. Any reply, even one with a non-zero code, goes to the listener with result.msg as the
 * message. A transport failure instead shows a retry-or-exit dialog, whose retry calls
 * requestServerUrl again.
 */
package app.sdk.callbacks;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.zalnetra.sdk.listener.ServerUrlListener;
import com.zalnetra.sdk.model.ServerUrl;

import sdk.callback.ResultCallback;
import app.sdk.core.SdkManager;
import dialog.DoubleTipsDialog;
import util.ResourceUtil;

/**
 * 服务器地址回调处理
 */
public class ServerUrlCallback implements ResultCallback {

  public ServerUrlListener listener; //服务器地址回调
  public Context           context;

  public ServerUrlCallback(ServerUrlListener listener, Context context) {
    this.listener = listener;
    this.context = context;
  }

  @Override
  public void onResult(Object response) {
    ServerUrl result = (ServerUrl) response;
    if (result.code == 0) {
      listener.onSuccess(result);
    } else {
      listener.onFailure(result.code, result.msg);
    }
  }

  @Override
  public void onFailure(int code, String message) {
    //提示重试
    String msg;
    // Example: code -999 shows the region message, and any other code, such as 0 or 404, shows the
    // network message. The message argument is not displayed.
    if (code == -999) {
      msg = "This product is not suitable for your country/region and we are unable to provide gaming services. Please confirm and try again";
    } else {
      msg = "Login failed. Please try again after checking the network device";
    }
    // Throws ClassCastException unless the context given to the constructor is an Activity.
    Activity activity = (Activity) context;
    int style = ResourceUtil.getStyleId(context, "dialog");
    DoubleTipsDialog.ConfirmListener confirmListener = new DoubleTipsDialog.ConfirmListener() {
      @Override
      public void onConfirm(Dialog dialog, boolean checked) {
        // The dialog is dismissed first, so it is gone before the new request starts.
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
