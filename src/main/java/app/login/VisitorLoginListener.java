/*
 * Receives the server login result for the visitor flow. A first-time account is offered a
 * transfer-code dialog whose submit and cancel handlers keep this listener. Otherwise the game's
 * login listener gets the user id, name and the SDK's ready flag, and the activity closes. A
 * failure logs the SDK session out and shows the login choices again.
 */
package app.login;

import android.view.View;

import com.zalnetra.sdk.activity.LoginActivity;
import com.zalnetra.sdk.listener.LoginListener;
import com.zalnetra.sdk.model.AnchorData;
import com.zenlatix.waboandroidsdk.WaboAndroidSDK;

import app.sdk.core.SdkManager;
import dialog.DialogUtil;
import dialog.TransferCodeDialog;
import result.UserResult;
import util.Logger;
import util.ResourceUtil;

public class VisitorLoginListener implements LoginListener {
  public final LoginActivity activity;
  public final String accountId;
  public VisitorLoginListener(LoginActivity activity, String accountId) {
    this.activity = activity;
    this.accountId = accountId;
  }
  @Override
  public void onLoginSuccess(UserResult result) {
    // A result that arrives while the activity is inactive is only logged, so no dialog or
    // callback appears after logout.
    if (activity.isActive) {
      DialogUtil.dismissProgress();
      activity.sdk.reportAnchorIfNeeded(activity, AnchorData.DataType.TYPE_SDK_LOGIN_COMPLETE);
      // Only isFirst equal to 1 shows the dialog; any other value, including 0, takes the direct
      // success path.
      if (result.isFirst == 1) {
        TransferCodeDialog dialog = new TransferCodeDialog(
            activity, ResourceUtil.getStyleId(activity, "dialog"),
            false, new LoginSubmitHandler(this), new LoginCancelHandler(this, result));
        dialog.show();
      } else {
        String userId = result.userId;
        String userName = result.userName;
        SdkManager sdk = activity.sdk;
        boolean ready = sdk.ready;
        if (sdk.loginListener != null) {
          sdk.loginListener.onLoginSucess("visitor", userId, userName, ready);
        }
        activity.finish();
      }
    } else {
      Logger.logError("", "---------------停止---------------");
    }
  }

  @Override
  public void onFailure(int errorCode, String message) {
    // Failure is handled even when the activity is inactive, and the SDK session is logged out
    // before the login choices are shown again.
    activity.sdk.notifyLoginFailure(errorCode, message);
    WaboAndroidSDK.getUserPaymentInterface().logout();
    activity.utilLayout.setVisibility(View.GONE);
    activity.loginLayout.setVisibility(View.VISIBLE);
  }
}
