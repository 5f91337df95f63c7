/*
 * Server URL lookup outcome: a ServerUrl, or an error code and message.
 */
package com.zalnetra.sdk.listener;

import com.zalnetra.sdk.model.ServerUrl;

public interface ServerUrlListener {
    void onSuccess(ServerUrl result);
    void onFailure(int errorCode, String message);
}
