/*
 * Bind-account outcome for the game; only failure carries a message.
 */
package com.zalnetra.sdk.listener;

public interface GameSDKBindAccountListener {
    void onBindAccountFailed(String msg);
    void onBindAccountSucess();
}
