/*
 * Starts Facebook login for the SDK's ILogin interface: getLoginParams keeps the caller's callback
 * and opens WaboFacebookLoginActivity, and getCallback hands that callback back out. init must run
 * first, because it supplies the activity used to launch the login screen.
 */
package com.zenlatix.wabofacebook;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.zenlatix.base.ZenlaTixConfig;
import com.zenlatix.base.userpayment.ClientLoginParams;
import com.zenlatix.base.userpayment.ILogin;
import com.zenlatix.base.userpayment.LOGIN_TYPE;
import com.zenlatix.base.userpayment.SDKCallback;

public class FacebookLogin implements ILogin {

    private Activity activity;

    private static FacebookLogin instance = new FacebookLogin();

    public static LOGIN_TYPE loginType = LOGIN_TYPE.FACEBOOK;

    public static String LOG_TAG = "WaboUPFacebook";

    private SDKCallback<ClientLoginParams> callback = null;

    public static FacebookLogin getInstance() {
        return instance;
    }

    public void init(Activity activity, ZenlaTixConfig waboConfig) {
        this.activity = activity;
    }

    public SDKCallback<ClientLoginParams> getCallback() {
        return callback;
    }

    /**
     * Any failure to launch is only logged, including a null activity when init has not run. The
     * callback is stored but not called here.
     */
    public void getLoginParams(SDKCallback<ClientLoginParams> loginCallback) {
        try {
            this.callback = loginCallback;
            Intent intent = new Intent(this.activity, WaboFacebookLoginActivity.class);
            this.activity.startActivity(intent);
        } catch (Exception e) {
            Log.e(LOG_TAG, "open facebook login catch unknow exception",e);

        }
    }


}
