/*
 * Two exit signals, onExit and onExitQuit, neither carrying any data.
 */
package com.zalnetra.sdk.listener;

public interface GameSDKExitListener {
    void onExit();
    void onExitQuit();
}
