/*
 * Launches WaboFacebookShareActivity to share a link or an image and keeps the caller's callback.
 * That activity reads the callback back through getInstance().getCallback() to report the outcome.
 * init must run first: it publishes this object as the static instance, registers it under
 * "FacebookShare" in FeatureInstanceMap and stores the launching activity. Image bytes travel
 * through a static field rather than the intent.
 */
package com.zenlatix.wabofacebook;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.zenlatix.base.ModuleInit;
import com.zenlatix.base.ZenlaTixConfig;
import com.zenlatix.base.WaboStaticInfo;
import com.zenlatix.base.other.FacebookShare;
import com.zenlatix.base.other.FeatureInstanceMap;
import com.zenlatix.base.userpayment.SDKCallback;

public class FacebookShareImpl implements ModuleInit, FacebookShare {

    private static FacebookShareImpl instance = null;
    private Activity activity;
    private SDKCallback<String> callback;
    /**
     * The share activity reads this field. It stays set after a share until the next shareImage
     * replaces it.
     */
    public static byte[] imageBytesCache = null;

    public static String LOG_TAG = "WaboUPFacebook";

    public static FacebookShareImpl getInstance() {

        return instance;
    }

    public void init(Activity activity, ZenlaTixConfig waboConfig,WaboStaticInfo waboStaticInfo) {
        Log.i(LOG_TAG, " init FacebookShareImpl");
        FacebookShareImpl.instance = this;
        FeatureInstanceMap.setInstance("FacebookShare",this);
        this.activity = activity;
    }

    public SDKCallback<String> getCallback() {
        return callback;
    }

    private void share(Intent intent,SDKCallback<String> callback) {
        try {
            Log.i(LOG_TAG, "ready to share with facebook");
            this.callback = callback;
            this.activity.startActivity(intent);
        } catch (Exception e) {
            Log.e(LOG_TAG, "open facebook share catch unknow exception",e);

        }
    }

    public void shareUrl(String url,SDKCallback<String> callback) {
        Intent intent = new Intent(activity, WaboFacebookShareActivity.class);
        intent.putExtra("url", url);
        this.share(intent,callback);
    }

    public void shareImage(byte[] imgBytes,SDKCallback<String> callback) {
        FacebookShareImpl.imageBytesCache = imgBytes;
        Intent intent = new Intent(activity, WaboFacebookShareActivity.class);
        // The value here is only a marker: the activity checks this extra for non-null and then
        // takes the bytes from imageBytesCache.
        intent.putExtra("image", "image");
        this.share(intent,callback);
    }



}
