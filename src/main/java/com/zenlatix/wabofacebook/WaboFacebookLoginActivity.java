/*
 * Hosts one Facebook sign-in on behalf of FacebookLogin. onCreate registers a result callback on
 * LoginManager, onStart begins the read-permission login, and onActivityResult hands Facebook's
 * result to the CallbackManager, which then fires onSuccess, onCancel or onError. Success sends
 * FACEBOOK login params; cancel and error send CLIENT_GET_LOGIN_PARAMS_FAIL. Every outcome goes to
 * the callback FacebookLogin currently holds, and the activity finishes right after.
 */
package com.zenlatix.wabofacebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.zenlatix.base.userpayment.ClientLoginParams;
import com.zenlatix.base.userpayment.ERROR_CODE;
import com.zenlatix.base.userpayment.LOGIN_TYPE;
import com.zenlatix.base.userpayment.State;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Launched by FacebookLogin. It runs Facebook's login, reports the user id and token through
 * FacebookLogin's callback, and then finishes.
 */
public class WaboFacebookLoginActivity extends Activity {

    private CallbackManager callbackManager;
    /**
     * The flag is not saved in the instance state, so a recreated activity starts with false and
     * would begin the login again.
     */
    private boolean hasLogin = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(FacebookLogin.LOG_TAG, "WaboFacebookLoginActivity on Create");
        setContentView(R.layout.activity_wabo_sdk_facebook_share);

        // Must exist before the login starts, since onActivityResult hands every result to it.
        callbackManager = CallbackManager.Factory.create();

        // The callback is registered on the shared LoginManager each time this activity is
        // created.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                AccessToken token = result.getAccessToken();
                Log.i(FacebookLogin.LOG_TAG, "login facebook success " + token.getUserId());
                Map<String, String> loginData = new HashMap<>();
                loginData.put("id", token.getUserId());
                loginData.put("token", token.getToken());
                // Answers the callback held by the FacebookLogin singleton, so that callback must
                // be set before this activity starts.
                FacebookLogin.getInstance().getCallback().success(new ClientLoginParams(LOGIN_TYPE.FACEBOOK, loginData));
                Log.i(FacebookLogin.LOG_TAG, "WaboFacebookLoginActivity finish");
                finish();
            }

            @Override
            public void onCancel() {
                Log.i(FacebookLogin.LOG_TAG, "login facebook fail onCancel");
                // Cancel and error both use code 1001 and differ only in the message text.
                callFail(ERROR_CODE.CLIENT_GET_LOGIN_PARAMS_FAIL.withMsg("facebook login with user cancel"));
            }

            @Override
            public void onError(FacebookException exception) {
                Log.i(FacebookLogin.LOG_TAG, "login facebook fail onError " + exception.toString());
                callFail(ERROR_CODE.CLIENT_GET_LOGIN_PARAMS_FAIL.withMsg("facebook login with error " + exception.toString()));
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs again when Facebook's screen returns; the flag starts the login only once.
        if (hasLogin) {
            return;
        }
        hasLogin = true;
        // Asks only for public_profile; onSuccess reads the user id and token from the returned
        // access token.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(FacebookLogin.LOG_TAG, "get facebook login return");
        // Without this forwarding the registered FacebookCallback never fires and the activity
        // stays open.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shared exit for cancel and error: report the State, then finish, as onSuccess does.
     */
    private void callFail(State errorInfo) {
        FacebookLogin.getInstance().getCallback().fail(errorInfo);
        Log.i(FacebookLogin.LOG_TAG, "WaboFacebookLoginActivity finish");
        finish();
    }
}
