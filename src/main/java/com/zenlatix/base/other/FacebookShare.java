/*
 * Shares a link or image bytes to Facebook and reports the outcome to an SDKCallback.
 */
package com.zenlatix.base.other;

import com.zenlatix.base.userpayment.SDKCallback;

public interface FacebookShare {
    void shareUrl(String url, SDKCallback<String> callback);

    void shareImage(byte[] imgBytes, SDKCallback<String> callback);
}
