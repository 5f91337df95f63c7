/*
 * Account destroy outcome for the game, with no data either way.
 */
package com.zalnetra.sdk.listener;

public interface GameSDKDestroyAccountListener {
    void onDestroyAccountFailed();
    void onDestroyAccountSucess();
}
