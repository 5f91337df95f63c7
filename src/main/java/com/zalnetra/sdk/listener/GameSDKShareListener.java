/*
 * Share outcome, with no data on either success or failure.
 */
package com.zalnetra.sdk.listener;

public interface GameSDKShareListener {
     void onShareSuccess();
     void onShareFailure();
}
