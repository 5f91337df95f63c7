/*
 * Activity that shows the interactive Google sign-in screen when silent sign-in needs the user. It
 * hands the outcome back to the shared GooglePlayLogin instance and then closes itself.
 */
package com.zenlatix.wabogoogleplaylogin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.zenlatix.base.userpayment.ERROR_CODE;

public class WaboGooglePlayLogin extends Activity {

    public static int RC_SIGN_IN = 783274682;

    /**
     * Set once the sign-in screen is launched, so onStart does not launch it again when the
     * activity comes back from it or is recreated.
     */
    private boolean signInStarted = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wabo_s_d_k_google_play_login);
        // A saved state means the activity is being recreated after the sign-in screen was already
        // launched, so onStart must not launch it again.
        signInStarted = savedInstanceState != null;

    }


    @Override
    protected void onStart() {
        super.onStart();
        if (signInStarted) {
            return;
        }
        signInStarted = true;
        // Uses the options built in GooglePlayLogin.init, so init must have run before this
        // activity starts.
        GoogleSignInClient client = GoogleSignIn.getClient(this, GooglePlayLogin.getInstance().getSignInOptions());
        Intent signInIntent = client.getSignInIntent();
        this.startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(GooglePlayLogin.LOG_TAG, "into result " + requestCode);
        // The intent is decoded into a sign-in result whatever the request or result code. On
        // success the account goes to callSuccess.
        GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
        if (result.isSuccess()) {
            GoogleSignInAccount account = result.getSignInAccount();
            GooglePlayLogin.getInstance().callSuccess(account);
            finish();
        } else {
            int statusCode = result.getStatus().getStatusCode();
            String statusMessage = result.getStatus().getStatusMessage();

            // The failure message carries the status code and status message; for example, status
            // 13 with no message gives "google play login fail 13 null".
            GooglePlayLogin.getInstance().callFail(
                    ERROR_CODE.CLIENT_GET_LOGIN_PARAMS_FAIL
                            .withMsg(String.format("google play login fail %s %s", statusCode, statusMessage))
            );
            // Both branches finish the activity, returning to the screen that started it.
            finish();
        }
    }
}
