/*
 * Activation outcome: a CodeResult on success, else an error code and message.
 */
package com.zalnetra.sdk.listener;

import result.CodeResult;

public interface ActivateListener {
    void onActivateSuccess(CodeResult result);
    void onFailure(int errorCode, String message);
}
