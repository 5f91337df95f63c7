/*
 * Gets Google sign-in credentials and hands them to the login layer as login parameters. init must
 * run first to keep the activity and build the sign-in options. getLoginParams then uses an
 * existing signed-in account, tries silent sign-in, or starts a companion activity when the user
 * must sign in. Results go through callSuccess or callFail using the callback saved by the latest
 * getLoginParams; an exception while starting is only logged.
 */
package com.zenlatix.wabogoogleplaylogin;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.Games;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.zenlatix.base.ZenlaTixConfig;
import com.zenlatix.base.userpayment.ClientLoginParams;
import com.zenlatix.base.userpayment.ERROR_CODE;
import com.zenlatix.base.userpayment.ILogin;
import com.zenlatix.base.userpayment.LOGIN_TYPE;
import com.zenlatix.base.userpayment.SDKCallback;
import com.zenlatix.base.userpayment.State;
import com.zenlatix.wabouserpayment.UserPaymentSDK;

import java.util.HashMap;
import java.util.Map;

public class GooglePlayLogin implements ILogin {


    public static LOGIN_TYPE loginType = LOGIN_TYPE.GOOGLE_PLAY;
    public static String LOG_TAG = UserPaymentSDK.LOG_TAG + "GooglePlay";
    /**
     * Eagerly created single instance; the companion activity looks it up to read the sign-in
     * options and report results.
     */
    private static GooglePlayLogin instance = new GooglePlayLogin();
    private Activity activity;
    private GoogleSignInOptions signInOptions;
    private SDKCallback<ClientLoginParams> callback = null;
    /**
     * Set by whichever of the silent sign-in complete or failure listeners runs first, so only one
     * of them reports. getLoginParams resets it for each attempt.
     */
    private volatile boolean isCallOne = false;

    public static GooglePlayLogin getInstance() {
        return instance;
    }

    public GoogleSignInOptions getSignInOptions() {
        return signInOptions;
    }

    public SDKCallback<ClientLoginParams> getCallback() {
        return callback;
    }

    @Override
    public void init(Activity activity, ZenlaTixConfig config) {

        this.activity = activity;

        String googlePlayClientId = this.activity.getResources().getString(R.string.google_play_client_id);
        Log.i(LOG_TAG, "CLIENT ID " + googlePlayClientId);
        // Built on the games sign-in defaults, with ID, profile and ID token added. getLoginParams
        // and the companion activity both read these options, so they stay null until init runs.
        signInOptions =
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
                        .requestIdToken(googlePlayClientId)
                        .requestId()
                        .requestProfile()
                        .build();
    }

    @Override
    public void getLoginParams(SDKCallback<ClientLoginParams> callback) {
        try {
            isCallOne = false;
            // Stored before any async work, so later callSuccess and callFail calls, including
            // those from the companion activity, report to this caller.
            this.callback = callback;
            GoogleSignInClient client = GoogleSignIn.getClient(activity, signInOptions);
            GoogleSignInAccount signInAccount = GoogleSignIn.getLastSignedInAccount(activity);
            // When the last signed-in account already holds every requested scope, success is
            // reported inside this call and isCallOne is left untouched.
            if (GoogleSignIn.hasPermissions(
                    signInAccount,
                    signInOptions.getScopeArray())) {
                Log.i(LOG_TAG, "google play has already sign in");
                this.callSuccess(signInAccount);
            } else {
                Log.i(LOG_TAG, "google play ready to sign in");
                client.silentSignIn().addOnCompleteListener(activity,
                        new OnCompleteListener<GoogleSignInAccount>() {
                            @Override
                            public void onComplete(Task<GoogleSignInAccount> task) {

                                // Guards against double reporting if both this listener and the
                                // failure listener below fire for one task.
                                if (GooglePlayLogin.getInstance().isCallOne) {
                                    return;
                                } else {
                                    GooglePlayLogin.getInstance().isCallOne = true;
                                }

                                if (task.isSuccessful()) {
                                    Log.i(LOG_TAG, "get google sign in success");
                                    GoogleSignInAccount signedInAccount = task.getResult();
                                    GooglePlayLogin.this.callSuccess(signedInAccount);
                                } else {

                                    Exception e = task.getException();

                                    // A sign-in-required error switches to the interactive screen.
                                    // That path reports later from the companion activity, so
                                    // nothing is reported here.
                                    if (needActivitySignIn(e)) {
                                        GooglePlayLogin.this.loginWithActivity();
                                    } else {
                                        Log.e(LOG_TAG, "get google sign in fail " + task.getException().getMessage());
                                        GooglePlayLogin.this.callFail(
                                                ERROR_CODE.CLIENT_GET_LOGIN_PARAMS_FAIL
                                                        .withMsg("google play login with error " + task.getException().getMessage())
                                        );
                                    }
                                }
                            }
                        }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {

                        if (GooglePlayLogin.getInstance().isCallOne) {
                            return;
                        } else {
                            GooglePlayLogin.getInstance().isCallOne = true;
                        }

                        GooglePlayLogin.this.callFail(
                                ERROR_CODE.CLIENT_GET_LOGIN_PARAMS_FAIL
                                        .withMsg(String.format("google play login with error %s", e.getMessage()))
                        );
                    }
                });
            }
        } catch (Exception e) {
            // Exceptions are only logged; the callback is not called for this attempt.
            Log.e(LOG_TAG, "open login catch unknow exception", e);
        }
    }

    private boolean needActivitySignIn(Exception e) {
        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            int statusCode = apiException.getStatusCode();
            // Status code 4 is the Play services sign-in-required code, so only that error leads
            // to the interactive screen. Other API errors and non-API exceptions return false.
            return statusCode == 4;
        } else {
            return false;
        }
    }

    private void loginWithActivity() {
        Log.i(LOG_TAG, "ready to call loginWithActivity");
        Intent intent = new Intent(activity, WaboGooglePlayLogin.class);
        activity.startActivity(intent);
    }

    public void callSuccess(GoogleSignInAccount signedInAccount) {
        Map<String, String> loginData = new HashMap<>();
        // The four keys form the data passed on in the login parameters, tagged with the Google
        // Play login type.
        loginData.put("id", signedInAccount.getId());
        loginData.put("idToken", signedInAccount.getIdToken());
        loginData.put("authCode", signedInAccount.getServerAuthCode());
        loginData.put("nickName", signedInAccount.getDisplayName());

        ClientLoginParams params = new ClientLoginParams(loginType, loginData);
        // Popups from the games client are attached to the stored activity's window before success
        // is reported.
        Games.getGamesClient(activity, signedInAccount).setViewForPopups(activity.getWindow().getDecorView());
        // Relies on an earlier getLoginParams call having set the callback; this method is called
        // from this class and from the companion activity.
        callback.success(params);
    }

    public void callFail(State state) {
        Log.e(LOG_TAG, "google play return fail " + state.getCode() + " " + state.getMsg());
        callback.fail(state);
    }
}
