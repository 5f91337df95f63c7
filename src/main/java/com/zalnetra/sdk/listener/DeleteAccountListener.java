/*
 * Account deletion outcome: a DeleteAccountResult, or an error code and message.
 */
package com.zalnetra.sdk.listener;

import result.DeleteAccountResult;

public interface DeleteAccountListener {
    void onSuccess(DeleteAccountResult result);
    void onFailure(int errorCode, String message);
}
