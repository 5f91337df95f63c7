/*
 * Drives the login screen. onCreate shows a loading dialog and starts checkLoginAsync with an
 * AutoLoginCallback, and loginWithType starts a chosen login type and on success posts
 * LoginPanelRunnable, which calls showUtilLayout. showUtilLayout shows utilLayout and queues a
 * message that handleMessage turns, two seconds later, into a getUserInfoAsync call with the
 * current account id and session token. loginToServer is a static entry that takes the activity
 * and posts an account id and token to the server as signed JSON through an HttpTask. isActive,
 * changed through setActive, gates showUtilLayout, handleMessage and loginToServer.
 */
package com.zalnetra.sdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.login.AutoLoginCallback;
import app.login.CancelLoginClickListener;
import app.login.FacebookLoginClickListener;
import app.login.GooglePlayLoginClickListener;
import app.login.GuestLoginClickListener;
import app.login.LoginResultCallback;
import app.login.LogoutClickListener;
import app.login.PrivacyPolicyClickListener;
import app.login.UserAgreementClickListener;
import app.login.VisitorLoginListener;
import app.sdk.core.SdkManager;

import com.zalnetra.sdk.model.AnchorData;
import com.zenlatix.base.userpayment.LOGIN_TYPE;
import com.zenlatix.base.userpayment.SDKCallback;
import com.zenlatix.base.userpayment.State;
import com.zenlatix.waboandroidsdk.WaboAndroidSDK;

import app.sdk.callbacks.LoginCallback;

import dialog.DialogUtil;

import response.UserResponseParser;

import sdk.callback.HttpTask;

import util.Logger;
import util.RequestSigner;

import java.util.concurrent.Executors;

import org.json.JSONObject;

public class LoginActivity  extends Activity implements Handler.Callback {
    public SdkManager sdk;

    public ImageView closeButton;
    public ImageView customButton;
    public ImageView googleButton;
    public ImageView facebookButton;
    public ImageView switchButton;
    public LinearLayout loginLayout;
    public LinearLayout utilLayout;
    public TextView accountText;
    public TextView privacyText;
    public TextView agreementText;
    public CheckBox agreementCheckBox;
    /**
     * While this is false, showUtilLayout and handleMessage do nothing and loginToServer only logs
     * and returns. A message that showUtilLayout already queued therefore no longer fetches user
     * info.
     */
    public boolean isActive = true;
    /**
     * new Handler(this) binds to the looper of the thread that creates the activity, which Android
     * does on the main thread, so handleMessage may touch views and dialogs.
     */
    public Handler handler = new Handler(this);
    /**
     * The what value that showUtilLayout sends; handleMessage ignores every other message.
     */
    public int showUtilMessageId = 100;
    public long lastClickTime = 0;

    /**
     * Static setter for isActive that returns the value it just stored.
     */
    public static boolean setActive(LoginActivity activity, boolean active) {
        activity.isActive = active;
        return active;
    }

    // Lets a click through at most once per second.
    public boolean isClickAllowed() {
        // Rejected clicks leave lastClickTime unchanged, and the test is strict: after a click
        // accepted at 5000 ms, one at 6000 is refused and one at 6001 passes.
        long now = System.currentTimeMillis();
        if (now - lastClickTime > 1000) {
            lastClickTime = System.currentTimeMillis();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns false on every path, which leaves the message to the Handler's own handleMessage as
     * well.
     */
    @Override
    public boolean handleMessage(Message message) {
        if (message.what == showUtilMessageId && isActive) {
            switchButton.setVisibility(View.GONE);
            if (!isActive) {
                Logger.logError("", "---------------停止---------------");
                return false;
            }
            DialogUtil.hideLoading();
            // The id and token are read when the message fires, not when it was queued.
            // Concatenating with a string turns the id into text for LoginResultCallback.
            String gameAccountId = WaboAndroidSDK.getUserPaymentInterface().getGameAccountId() + "";
            String gameToken = WaboAndroidSDK.getUserPaymentInterface().getSessionToken();
            WaboAndroidSDK.getUserPaymentInterface().getUserInfoAsync(new LoginResultCallback(this, gameAccountId, gameToken));
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(getResources().getIdentifier("activity_login", "layout", getPackageName()));

        sdk = SdkManager.getInstance();
        if (sdk == null){
            return;
        }
        closeButton = findViewById(getResources().getIdentifier("iv_login_close", "id", getPackageName())) ;
        customButton = findViewById(getResources().getIdentifier("iv_login_custom", "id", getPackageName()));
        googleButton = findViewById(getResources().getIdentifier("iv_login_google", "id", getPackageName()));
        facebookButton = findViewById(getResources().getIdentifier("iv_login_facebook", "id", getPackageName()));
        accountText = findViewById(getResources().getIdentifier("iv_login_account", "id", getPackageName()));
        utilLayout = findViewById(getResources().getIdentifier("layout_login_util", "id", getPackageName()));
        loginLayout = findViewById(getResources().getIdentifier("layout_login", "id", getPackageName()));
        switchButton = findViewById(getResources().getIdentifier("iv_login_switch","id",getPackageName()));
        privacyText = findViewById(getResources().getIdentifier("tv_privacy", "id", getPackageName())) ;
        agreementText = findViewById(getResources().getIdentifier("tv_agreement", "id", getPackageName())) ;
        agreementCheckBox = findViewById(getResources().getIdentifier("cb_agreement", "id", getPackageName())) ;
        // The close button and both layouts start hidden, so only the loading dialog shown below
        // is in front until a login step changes them.
        closeButton.setVisibility(View.GONE);
        utilLayout.setVisibility(View.GONE);
        loginLayout.setVisibility(View.GONE);
        privacyText.setText("Privacy Policy");
        agreementText.setText("Terms of Service");
        accountText.setText("Account Sign In ...");
        agreementCheckBox.setChecked(true);
        privacyText.setOnClickListener(new PrivacyPolicyClickListener(this));
        agreementText.setOnClickListener(new UserAgreementClickListener(this));
        customButton.setOnClickListener(new GuestLoginClickListener(this));
        googleButton.setOnClickListener(new GooglePlayLoginClickListener(this));
        facebookButton.setOnClickListener(new FacebookLoginClickListener(this));
        closeButton.setOnClickListener(new CancelLoginClickListener(this));
        switchButton.setOnClickListener(new LogoutClickListener(this));

        // handleMessage, LoginPanelRunnable and the fail path of loginWithType each call
        // hideLoading, which closes this dialog.
        DialogUtil.showLoading(this, "", 0, null);
        WaboAndroidSDK.getUserPaymentInterface().checkLoginAsync(new AutoLoginCallback(this));
        // Reported on every onCreate that gets past the SdkManager check, tagged with the SDK
        // login data type.
        sdk.reportAnchorIfNeeded(this, AnchorData.DataType.TYPE_SDK_LOGIN);
    }

    // The back key is swallowed on press so the login screen cannot be dismissed with it.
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

    /**
     * Both outcomes go through runOnUiThread, so the dialog and view work runs on the main thread
     * whichever thread the SDK calls back on.
     */
    public void loginWithType(LOGIN_TYPE loginType) {
        DialogUtil.showLoading(this, "", 0, null);
        WaboAndroidSDK.getUserPaymentInterface().loginWithTypeAsync(loginType, new SDKCallback() {
            @Override
            public void success(final Object data) {
                LoginActivity.this.runOnUiThread(new LoginPanelRunnable(LoginActivity.this));
            }

            // On failure only the dialog closes and the state's code and message reach
            // sdk.notifyLoginFailure; the layouts stay as they were.
            @Override
            public void fail(final State state) {
                LoginActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtil.hideLoading();
                        sdk.notifyLoginFailure(state.getCode(), state.getMsg());
                    }
                });
            }
        });
    }
    /**
     * Does nothing once isActive is false. Each call queues another delayed message, so calling it
     * twice leads to two getUserInfoAsync requests.
     */
    public void showUtilLayout() {
        if (isActive) {
            loginLayout.setVisibility(View.GONE);
            utilLayout.setVisibility(View.VISIBLE);
            // utilLayout stays on screen for 2000 ms before handleMessage asks for user info.
            handler.sendEmptyMessageDelayed(showUtilMessageId, 2000);
        }
    }
    /**
     * Works through the activity argument: the gate is that activity's isActive and the task is
     * stored on its sdk, while the request ids come from SdkManager.instance. The HttpTask runs on
     * a new cached thread pool with two arguments, the URL and the JSON text. It is built with a
     * UserResponseParser and a LoginCallback that wraps a VisitorLoginListener for this account.
     */
    public static void loginToServer(LoginActivity activity, String gameAccountId, String gameToken) {
        if (!activity.isActive) {
            Logger.logError("", "---------------停止---------------");
            return;
        }
        Logger.logError("", "开始调用SDK登录接口");
        SdkManager sdk = activity.sdk;
        VisitorLoginListener listener = new VisitorLoginListener(activity, gameAccountId);
        String url = "https://api.example:8080/sdk" + "/user/login";
        try {
            JSONObject params = new JSONObject();
            params.put("game_id", SdkManager.instance.gameId);
            params.put("apply_id", SdkManager.instance.applyId);
            params.put("channel_id", SdkManager.instance.channelId);
            params.put("package_id", SdkManager.instance.packageId);
            params.put("device_id", SdkManager.instance.deviceId);
            // The client version and login type are fixed values sent on every call.
            params.put("ver", "1.0.11");
            params.put("type", "wabonew");
            params.put("uid", gameAccountId);
            params.put("access_token", gameToken);
            // sign receives params with every field put above. Anything added after this line is
            // not part of what it sees. The task is stored on sdk.requestTask before it runs.
            params.put("token", RequestSigner.sign(params));
            (sdk.requestTask = new HttpTask<>(activity, new UserResponseParser(), new LoginCallback(listener), false))
                    .executeOnExecutor(Executors.newCachedThreadPool(), new String[]{url, params.toString()});
        } catch (Exception e) {
            // Any exception from building the JSON, signing or starting the task lands here. It
            // shows a short toast on the application context of sdk.context, and no listener or
            // failure callback is told.
            Toast.makeText(sdk.context.getApplicationContext(), "Login failed. Please try again later", Toast.LENGTH_SHORT).show();
        }
    }
}
