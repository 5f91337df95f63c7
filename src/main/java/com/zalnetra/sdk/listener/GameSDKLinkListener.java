/*
 * Link outcome with no data on either success or failure.
 */
package com.zalnetra.sdk.listener;

public interface GameSDKLinkListener {
    void onLinkSuccess();
    void onLinkFailure();
}
