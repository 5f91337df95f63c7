/*
 * Replace outcome: success with no data, or an error code and message.
 */
package com.zalnetra.sdk.listener;

public interface ReplaceListener {
    void onSuccess();
    void onFailure(int errorCode, String message);
}
