/*
 * Passes a pre-order response to the listener: the order info on a zero code, or a code and
 * message on a non-zero code or a transport failure. The listener sees both failure kinds the same
 * way.
 */
package app.sdk.callbacks;

import com.zalnetra.sdk.listener.PayPreListener;

import sdk.callback.ResultCallback;
import order.OrderInfo;

/**
 * 支付预下单回调
 */
public class PayPreCallback implements ResultCallback {

  public PayPreListener listener; //支付预下单回调处理

  public PayPreCallback(PayPreListener listener) {
    this.listener = listener;
  }

  @Override
  public void onResult(Object response) {
    OrderInfo result = (OrderInfo) response;
    if (result.code == 0) {
      this.listener.onPayPreSuccess(result);
    } else {
      this.listener.onFailure(result.code, result.message);
    }
  }

  @Override
  public void onFailure(int code, String message) {
    this.listener.onFailure(code, message);
  }

}
