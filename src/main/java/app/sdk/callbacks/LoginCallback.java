/*
 * Relays a login response to the listener. On success it first caches the user result, user id and
 * user name on the shared manager, so the listener can read them there during onLoginSuccess.
 */
package app.sdk.callbacks;

import com.zalnetra.sdk.listener.LoginListener;

import sdk.callback.ResultCallback;
import app.sdk.core.SdkManager;
import result.UserResult;

/**
 * 登录回调处理
 */
public class LoginCallback implements ResultCallback {

  public LoginListener listener; //登录回调

  public LoginCallback(LoginListener listener) {
    this.listener = listener;
  }

  @Override
  public void onResult(Object response) {
    UserResult result = (UserResult) response;
    if (result.code == 0) {
      SdkManager.getInstance().userResult = result;
      SdkManager.getInstance().userId = result.userId;
      SdkManager.getInstance().userName = result.userName;
      this.listener.onLoginSuccess(result);
    } else {
      // A non-zero code in a delivered response goes through the same onFailure path as a
      // transport failure, and the cached user fields are left unchanged.
      this.listener.onFailure(result.code, result.message);
    }
  }

  @Override
  public void onFailure(int code, String message) {
    this.listener.onFailure(code, message);
  }

}
