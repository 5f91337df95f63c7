/*
 * Account and payment operations behind the SDK. Each async call reports its result through an
 * SDKCallback, and only init reports through a WaboCallback.
 */
package com.zenlatix.base.userpayment;

import android.app.Activity;
import android.content.Context;

import com.zenlatix.base.WaboCallback;
import com.zenlatix.base.WaboStaticInfo;
import com.zenlatix.base.ZenlaTixConfig;

/**
 * The game account and payment service. Callbacks may run on any thread.
 */
public interface UserPaymentInterface {
    /**
     * cb reports the init outcome as a success flag and a message.
     */
    void init(Activity activity, WaboStaticInfo info, ZenlaTixConfig config, WaboCallback cb);

    void onResume(Context context);

    void onPause(Context context);

    /**
     * 0 while no account is signed in.
     */
    long getGameAccountId();

    String getSessionToken();

    void checkLoginAsync(SDKCallback<CheckLoginResult> cb);

    void loginWithTypeAsync(LOGIN_TYPE type, SDKCallback<LoginResult> cb);

    void getUserInfoAsync(SDKCallback<UserInfoResult> cb);

    /**
     * Answers with a UserInfoResult, the same type getUserInfoAsync returns.
     */
    void bindWithTypeAsync(LOGIN_TYPE type, SDKCallback<UserInfoResult> cb);

    /**
     * Answers with the game account id the code was bound to.
     */
    void bindTransferCode(String code, SDKCallback<BindTransferCodeResult> cb);

    void logout();

    /**
     * Pays for the product under an order id the caller already holds.
     */
    void startPayment(String productId, String orderId, SDKCallback<StartPaymentResult> cb);

    void setGoogleListenerCallback(GoogleListenerCallback cb);
}
