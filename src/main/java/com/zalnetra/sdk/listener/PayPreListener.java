/*
 * Pre-payment outcome: an OrderInfo, or an error code and message.
 */
package com.zalnetra.sdk.listener;

import order.OrderInfo;

public interface PayPreListener {
    void onPayPreSuccess(OrderInfo result);
    void onFailure(int errorCode, String message);
}
