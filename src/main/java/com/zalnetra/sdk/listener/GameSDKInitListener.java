package com.zalnetra.sdk.listener;

import com.zalnetra.sdk.model.CDNServer;
import com.zalnetra.sdk.model.InitParam;

/**
 * Init outcome: success with InitParam or an error code. onParams separately delivers config and
 * server addresses together with a CDN data type.
 */
public interface GameSDKInitListener {
    void onInitSuccess(InitParam callback);
    void onInitFailure(int errorCode, String message);
    void onParams(String config, String cdnServer, String customsUrl, String sdkServer, String gameServer, CDNServer.DataType dataType);
}
