/*
 * Product payment outcome: a PayProductResult, or an error code and message.
 */
package com.zalnetra.sdk.listener;

import result.PayProductResult;

public interface PayProductIdListener {
    void onSuccess(PayProductResult result);
    void onFailure(int errorCode, String message);
}
