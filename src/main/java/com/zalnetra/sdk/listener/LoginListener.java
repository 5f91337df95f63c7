/*
 * Login outcome: a UserResult, or an error code and message.
 */
package com.zalnetra.sdk.listener;

import result.UserResult;

public interface LoginListener {
    void onLoginSuccess(UserResult result);
    void onFailure(int errorCode, String message);
}
