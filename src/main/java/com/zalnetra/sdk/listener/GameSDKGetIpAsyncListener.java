/*
 * IP lookup outcome; success carries the IP and a country string.
 */
package com.zalnetra.sdk.listener;

public interface GameSDKGetIpAsyncListener {
    void onGetIpAsyncFailed();
    void onGetIpAsyncSucess(String ip, String country);
}
