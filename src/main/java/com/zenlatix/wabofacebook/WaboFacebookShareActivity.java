/*
 * Hosts the Facebook ShareDialog for one share request and reports its outcome back to
 * FacebookShareImpl. onCreate creates the CallbackManager and registers the success, cancel and
 * error handlers. onStart opens the dialog once, choosing link content when the intent has a "url"
 * extra and the cached image bytes otherwise. onActivityResult passes the dialog's result to the
 * CallbackManager, which triggers one of the handlers. Each handler ends in callByEnd, which calls
 * the stored callback and finishes the activity, so FacebookShareImpl.init must have run before
 * this screen opens.
 */
package com.zenlatix.wabofacebook;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.google.gson.Gson;
import com.zenlatix.base.userpayment.ERROR_CODE;
import com.zenlatix.base.userpayment.State;

public class WaboFacebookShareActivity extends Activity {

    private CallbackManager callbackManager;
    private ShareDialog shareDialog;
    private Gson gson = new Gson();
    private boolean hasShare = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(FacebookLogin.LOG_TAG, "ZenlaTixFacebookShareActivity on Create");
        setContentView(R.layout.activity_wabo_sdk_facebook_share);
        // A recreated activity already opened the dialog in its onStart before its state was saved.
        hasShare = savedInstanceState != null;

        // The manager must exist before registerCallback and before any result arrives in
        // onActivityResult.
        callbackManager = CallbackManager.Factory.create();

        shareDialog = new ShareDialog(this);


        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                Log.i(FacebookLogin.LOG_TAG, "share facebook success " + result.getPostId());
                // The post id is appended to "success ", so a null id reaches the callback as
                // "success null".
                callByEnd(result.getPostId());
            }

            @Override
            public void onCancel() {
                Log.i(FacebookLogin.LOG_TAG, "share facebook fail onCancel");
                // Cancellation is reported with the same share failure code as an error, told
                // apart only by its message.
                callByEnd(ERROR_CODE.CLIENT_SHARE_FAIL.withMsg("facebook share with user cancel"));
            }

            @Override
            public void onError(FacebookException exception) {
                Log.i(FacebookLogin.LOG_TAG, "share facebook fail onError " + exception.toString());
                callByEnd(ERROR_CODE.CLIENT_SHARE_FAIL.withMsg("facebook share with error " + exception.toString()));
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.i(FacebookLogin.LOG_TAG, "ZenlaTixFacebookShareActivity on start");

        // onStart runs again when the dialog returns, and this flag keeps the dialog from opening
        // a second time, also after the activity is recreated.
        if(hasShare) {
            Log.i(FacebookLogin.LOG_TAG,"hasShare is true");
            return;
        } else {
            hasShare = true;
        }

        String url = this.getIntent().getStringExtra("url");
        // A "url" extra wins over an image, since the image branch is only reached when the url is
        // absent.
        if(url != null) {
            Log.i(FacebookLogin.LOG_TAG,"ready to share url "+url);
            if (ShareDialog.canShow(ShareLinkContent.class)) {
                ShareLinkContent shareLinkContent = new ShareLinkContent.Builder()
                        .setContentUrl(Uri.parse(url))
                        .build();

                shareDialog.show(shareLinkContent);
            }
        } else {
            String image = this.getIntent().getStringExtra("image");
            // Both the marker extra and the static cache must be set, or no dialog is opened.
            if(image != null && FacebookShareImpl.imageBytesCache != null) {
                byte[] imgBytes = FacebookShareImpl.imageBytesCache;

                Log.i(FacebookLogin.LOG_TAG,"ready to share image");
                if (ShareDialog.canShow(SharePhotoContent.class)) {

                    // The whole cached array is decoded into one bitmap for a single-photo share.
                    Bitmap image_bitmap    = BitmapFactory.decodeByteArray(imgBytes, 0, imgBytes.length);
                    SharePhoto photo = new SharePhoto.Builder()
                            .setBitmap(image_bitmap)
                            .build();
                    SharePhotoContent content = new SharePhotoContent.Builder()
                            .addPhoto(photo)
                            .build();



                    shareDialog.show(content);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(FacebookLogin.LOG_TAG, "get facebook return");
        // Without this forwarding the registered handlers would never run, since the dialog's
        // result comes back through this method.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The String overload reports success and the State overload reports failure. Both then close
     * the activity.
     */
    private void callByEnd(String data) {
        FacebookShareImpl.getInstance().getCallback().success("success "+data);
        Log.i(FacebookLogin.LOG_TAG, "ZenlaTixFacebookShareActivity finish");
        finish();
    }

    private void callByEnd(State errorInfo) {

        FacebookShareImpl.getInstance().getCallback().fail(errorInfo);

        Log.i(FacebookLogin.LOG_TAG, "ZenlaTixFacebookShareActivity finish");
        finish();
    }
}
