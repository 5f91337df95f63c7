package com.zalnetra.sdk.listener;

/**
 * Payment outcome keyed by the game's order id. Only failure also carries the SDK order id.
 */
public interface GameSDKPayResultListener {
    void onPaySucess(String gameOrderId, String unitId);
    void onPayFail(String gameOrderId, String orderId, String msg);
    void onPayCancel(String gameOrderId, String msg);
}
