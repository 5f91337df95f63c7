/*
 * Bind-check outcome: a CheckBindResult, or an error code and message.
 */
package com.zalnetra.sdk.listener;

import result.CheckBindResult;

public interface CheckBindListener {
    void onSuccess(CheckBindResult result);
    void onFailure(int errorCode, String message);
}
