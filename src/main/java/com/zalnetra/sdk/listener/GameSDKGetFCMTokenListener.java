/*
 * FCM token request outcome; success carries the token, failure carries nothing.
 */
package com.zalnetra.sdk.listener;

public interface GameSDKGetFCMTokenListener {
    void onGetFCMTokenFailed();
    void onGetFCMTokenSucess(String fcmToken);
}
