/*
 * Forwards an update-check response to the listener. A zero code reports success with the whole
 * result, and both a non-zero code and a transport failure reach the listener's onFailure with a
 * code and message.
 */
package app.sdk.callbacks;

import android.content.Context;

import com.zalnetra.sdk.listener.CheckUpdateListener;

import sdk.callback.ResultCallback;
import result.StatusResult;

/**
 * 检查更新回调处理
 */
public class CheckUpdateCallback implements ResultCallback {

  public CheckUpdateListener listener; //查询回调

  /**
   * Only the listener is kept; the context argument is not stored.
   */
  public CheckUpdateCallback(Context context, CheckUpdateListener listener) {
    this.listener = listener;
  }

  @Override
  public void onResult(Object response) {
    StatusResult result = (StatusResult) response;
    if (result.code == 0) { //查询成功
      this.listener.onCheckUpdateSuccess(result);
    } else { //查询失败
      this.listener.onFailure(result.code, result.message);
    }
  }

  @Override
  public void onFailure(int code, String message) {
    this.listener.onFailure(code, message); //查询失败
  }

}
