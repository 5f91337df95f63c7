/*
 * Game login events: success with type, id, token and first-login flag; failure; cancel; logout.
 */
package com.zalnetra.sdk.listener;

public interface GameSDKLoginListener {
    void onLoginSucess(String loginType, String userId, String userToken, boolean isFirstLogin);
    void onLoginFailure(String code, String msg);
    void onLoginCancelled();
    void onLogoutSucess();
}
