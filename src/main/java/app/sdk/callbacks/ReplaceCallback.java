/*
 * Reports the result of a replacement-order request to the listener. A zero code calls onSuccess
 * with no data, and everything else goes to onFailure with a code and message.
 */
package app.sdk.callbacks;

import android.content.Context;

import com.zalnetra.sdk.listener.ReplaceListener;

import sdk.callback.ResultCallback;
import result.BaseResult;

/**
 * 补单回调处理
 */
public class ReplaceCallback implements ResultCallback {

  public ReplaceListener listener; //补单回调

  public ReplaceCallback(Context context, ReplaceListener listener) {
    this.listener = listener;
  }

  @Override
  public void onResult(Object response) {
    BaseResult result = (BaseResult) response;
    if (result.code == 0) {
      this.listener.onSuccess();
    } else {
      this.listener.onFailure(result.code, result.message);
    }
  }

  @Override
  public void onFailure(int code, String message) {
    this.listener.onFailure(code, message);
  }

}
