package com.zalnetra.sdk.listener;

/**
 * Payment outcome with the order id and the product id. Only failure also carries a message.
 */
public interface GameSDKPayResultListener {
    void onPaySucess(String orderId, String productId);
    void onPayFail(String orderId, String productId, String msg);
    void onPayCancel(String orderId, String productId);
}
