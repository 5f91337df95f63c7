package com.zenlatix.base.userpayment;

import android.app.Activity;

import com.zenlatix.base.ZenlaTixConfig;

/**
 * A platform login provider: getLoginParams answers the platform's ids for the signed-in user.
 */
public interface ILogin {
    void init(Activity activity, ZenlaTixConfig config);

    void getLoginParams(SDKCallback<ClientLoginParams> callback);
}
