/*
 * Once a transfer code resolves to a game account, asks the SDK server to replace that old account
 * id with the visitor account id held by the listener. The request runs as an HttpTask on a new
 * cached thread pool and reports through ReplaceCallback to a local ReplaceListener. On success
 * the session is cleared, the game is told of a logout and a fresh LoginActivity starts; on
 * failure only a toast appears and the dialog stays open.
 */
package app.login;

import android.content.Intent;

import com.zalnetra.sdk.activity.LoginActivity;
import com.zalnetra.sdk.listener.GameSDKLoginListener;
import com.zalnetra.sdk.listener.ReplaceListener;
import com.zenlatix.base.userpayment.BindTransferCodeResult;

import java.util.concurrent.Executors;

import org.json.JSONObject;

import app.sdk.callbacks.ReplaceCallback;
import app.sdk.core.SdkManager;
import response.PlainResponseParser;
import sdk.callback.HttpTask;
import util.RequestSigner;

public class TransferCodeRunnable implements Runnable {
  public final TransferCodeCallback callback;
  public final BindTransferCodeResult result;

  public TransferCodeRunnable(TransferCodeCallback callback, BindTransferCodeResult result) {
    this.callback = callback;
    this.result = result;
  }

  @Override
  public void run() {
    // Concatenating with an empty string turns the game account id into its string form.
    String originAccountId = "" + result.getGameAccountId();
    SdkManager manager = SdkManager.getInstance();
    LoginActivity activity = this.callback.submitHandler.listener.activity;
    String targetAccountId = this.callback.submitHandler.listener.accountId;
    ReplaceListener replaceListener = new ReplaceListener() {
      @Override
      public void onFailure(int code, String message) {
        SdkManager.getInstance().showToast("transfer code error:" + message);
      }

      @Override
      public void onSuccess() {
        TransferCodeRunnable.this.callback.dialog.dismiss();
        GameSDKLoginListener loginListener = TransferCodeRunnable.this.callback.submitHandler.listener.activity.sdk.loginListener;
        // clear the current session before reporting the logout
        SdkManager instance = SdkManager.instance;
        instance.userResult = null;
        instance.userId = "";
        instance.userName = "";
        if (loginListener != null) {
          loginListener.onLogoutSucess();
        }
        // The new LoginActivity is started from sdk.context rather than from the activity that was
        // just finished.
        TransferCodeRunnable.this.callback.submitHandler.listener.activity.finish();
        SdkManager sdk = TransferCodeRunnable.this.callback.submitHandler.listener.activity.sdk;
        Intent intent = new Intent(sdk.context, LoginActivity.class);
        sdk.context.startActivity(intent);
      }
    };
    String url = "https://sdk-server.example:8080/sdk" + "/usa/change";
    try {
      JSONObject params = new JSONObject();
      params.put("old_account_id", originAccountId);
      params.put("new_account_id", targetAccountId);
      // The token is signed over the two ids already in params, so they must be added first; the
      // token itself is not part of what is signed.
      params.put("token", RequestSigner.sign(params));
      // The task is stored in requestTask because LogoutClickListener cancels a non-null
      // requestTask instead of logging out.
      manager.requestTask = new HttpTask<>(activity, new PlainResponseParser(),
          new ReplaceCallback(activity, replaceListener), true);
      manager.requestTask.executeOnExecutor(Executors.newCachedThreadPool(),
          new String[]{url, params.toString()});
    } catch (Exception e) {
      // Any exception while building, signing or launching the request reports code -1 through the
      // same listener, which shows a toast.
      replaceListener.onFailure(-1, "replace error");
    }
  }
}
