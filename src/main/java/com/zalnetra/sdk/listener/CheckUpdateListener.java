/*
 * Update-check outcome: a StatusResult, or an error code and message.
 */
package com.zalnetra.sdk.listener;

import result.StatusResult;

public interface CheckUpdateListener {
    void onCheckUpdateSuccess(StatusResult result);
    void onFailure(int errorCode, String message);
}
