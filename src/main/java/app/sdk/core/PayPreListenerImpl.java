/*
 * Bridges order creation to payment. Once the pre-pay order succeeds, it records the order id and
 * starts payment with the order's product id. A failed pre-pay request is reported to the pay
 * result listener.
 */
package app.sdk.core;

import com.zalnetra.sdk.listener.PayPreListener;
import com.zenlatix.waboandroidsdk.WaboAndroidSDK;

import order.OrderInfo;
import util.Logger;

public class PayPreListenerImpl
  implements PayPreListener
{
  public final SdkManager sdkManager;
  
  public PayPreListenerImpl(SdkManager sdkManager)
  {
    this.sdkManager = sdkManager;
  }
  
  @Override
public void onPayPreSuccess(OrderInfo response)
  {
	  Logger.logError("", "onPayPreSuccess");
      String productId = response.goods.productId;
      String orderId = response.orderId;
      // Recorded on the manager before payment starts, so that later handling can read the current
      // order.
      this.sdkManager.orderId = orderId;
      Logger.logError("", "调用WaboSDK支付");
      WaboAndroidSDK.getUserPaymentInterface().startPayment(productId, orderId, new PaymentCallback());
  }

  @Override
  public void onFailure(int code, String msg) {
	 // Reports the orderId and productId currently held on the static instance, not values taken
	 // from this request.
	 SdkManager.instance.payResultListener.onPayFail(SdkManager.instance.orderId, SdkManager.instance.productId, msg);
  }
}
