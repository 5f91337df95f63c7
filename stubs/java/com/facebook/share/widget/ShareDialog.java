// Stand-in for the Facebook SDK's share dialog: starts Facebook's share screen for a result.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhotoContent;

import java.util.ArrayList;

public class ShareDialog {

    /** Action of Facebook's share screen and the request code it is started with. */
    public static final String ACTION_SHARE = "com.facebook.share.SHARE";
    public static final int REQUEST_CODE = 0xFB02;
    /** Extras of the share screen's Intent (link url, or the photos' bitmaps) and of its answer (post id). */
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_PHOTOS = "photos";
    public static final String EXTRA_POST_ID = "post_id";

    private final Activity activity;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public static boolean canShow(Class<?> contentType) {
        return true;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        callbackManager.register(REQUEST_CODE, callback,
                data -> new Sharer.Result(data == null ? null : data.getStringExtra(EXTRA_POST_ID)));
    }

    public void show(ShareLinkContent content) {
        activity.startActivityForResult(new Intent(ACTION_SHARE)
                .putExtra(EXTRA_URL, String.valueOf(content.getContentUrl())), REQUEST_CODE);
    }

    public void show(SharePhotoContent content) {
        ArrayList<android.graphics.Bitmap> bitmaps = new ArrayList<>();
        content.getPhotos().forEach(photo -> bitmaps.add(photo.getBitmap()));
        activity.startActivityForResult(new Intent(ACTION_SHARE)
                .putParcelableArrayListExtra(EXTRA_PHOTOS, bitmaps), REQUEST_CODE);
    }
}
