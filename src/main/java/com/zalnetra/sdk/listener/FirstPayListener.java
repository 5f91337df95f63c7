/*
 * First-payment outcome: a FirstPayResult, or an error code and message.
 */
package com.zalnetra.sdk.listener;

import order.FirstPayResult;

public interface FirstPayListener {
    void onSuccess(FirstPayResult result);
    void onFailure(int errorCode, String message);
}
