/*
 * Open-community outcome, with no data on either success or failure.
 */
package com.zalnetra.sdk.listener;

public interface GameSDKOpenCommunityListener {
    void onOpenCommunityFailed();
    void onOpenCommunitySucess();

}
