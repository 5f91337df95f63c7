/*
 * Posted by loginWithType on success; on the UI thread it closes the loading dialog, then calls
 * showUtilLayout.
 */
package com.zalnetra.sdk.activity;

import dialog.DialogUtil;

public class LoginPanelRunnable implements Runnable{
    private final LoginActivity loginActivity;
    public LoginPanelRunnable(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void run() {
        DialogUtil.hideLoading();
        loginActivity.showUtilLayout();
    }
}
