/*
 * Shows the activity_bind screen and gives its close button and two bind buttons each a click
 * listener from app.login that is built with this activity. The layout and views are looked up by
 * resource name at runtime. The back key press is consumed, and isClickAllowed offers a one-second
 * click throttle kept in lastClickTime.
 */
package com.zalnetra.sdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;

import app.login.BindCancelClickListener;
import app.login.BindFacebookClickListener;
import app.login.BindGooglePlayClickListener;
import app.sdk.core.SdkManager;

public class BindActivity extends Activity {
    public SdkManager sdk;

    public ImageView closeButton;
    public ImageView googleButton;
    public ImageView facebookButton;
    public long lastClickTime = 0;

    // Lets a click through at most once per second.
    public boolean isClickAllowed() {
        // Time is measured from the last accepted click, because a rejected click leaves
        // lastClickTime alone, and the test is strict. After a click accepted at 5000 ms, a click
        // at 6000 is refused and one at 6001 passes. The initial 0 lets the first click through.
        long now = System.currentTimeMillis();
        if (now - lastClickTime > 1000) {
            lastClickTime = System.currentTimeMillis();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // The layout and view names are resolved in the host app's package, so resources with
        // these names must exist there.
        setContentView(getResources().getIdentifier("activity_bind", "layout", getPackageName()));

        sdk = SdkManager.getInstance();
        // Without an SdkManager instance the layout still shows, but no button gets a listener.
        if (sdk == null){
            return;
        }
        closeButton = findViewById(getResources().getIdentifier("iv_bind_close", "id", getPackageName())) ;
        googleButton = findViewById(getResources().getIdentifier("iv_bind_google", "id", getPackageName()));
        facebookButton = findViewById(getResources().getIdentifier("iv_bind_facebook", "id", getPackageName()));

        googleButton.setOnClickListener(new BindGooglePlayClickListener(this));
        facebookButton.setOnClickListener(new BindFacebookClickListener(this));
        closeButton.setOnClickListener(new BindCancelClickListener(this));


    }

    // The back key is swallowed on press so the dialog cannot be dismissed with it.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case android.view.KeyEvent.KEYCODE_BACK:
                if (event.getAction() == android.view.KeyEvent.ACTION_DOWN) {
                    return true;
                }
                return super.onKeyDown(keyCode, event);
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
    @Override
    public void onStart(){
        super.onStart();
    }


    @Override
    public void onResume(){
        super.onResume();
    }

    @Override
    public void onPause(){
        super.onPause();
    }
}
