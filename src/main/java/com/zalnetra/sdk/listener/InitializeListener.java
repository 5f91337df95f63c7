/*
 * Initialize outcome: an InitializeResult, or an error code and message.
 */
package com.zalnetra.sdk.listener;

import result.InitializeResult;

public interface InitializeListener {
    void onInitSuccess(InitializeResult result);
    void onFailure(int errorCode, String message);
}
