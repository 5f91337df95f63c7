/*
 * Customer code request outcome; only success carries the code string.
 */
package com.zalnetra.sdk.listener;

public interface GameSDKGetCustomerCodeListener {
    void onGetFailed();
    void onGetSucess(String code);
}
