package com.zalnetra.sdk.listener;

import com.zalnetra.sdk.model.CDNServer;
import com.zalnetra.sdk.model.InitParam;

/**
 * Init outcome: success with InitParam or an error code. onParams separately delivers the game's
 * ids and the app version together with a CDN data type.
 */
public interface GameSDKInitListener {
    void onInitSuccess(InitParam initParam);
    void onInitFailure(int errorCode, String message);
    void onParams(String gameId, String applyId, String channelId, String packageId, String appVersion, CDNServer.DataType cdnService);
}
