/*
 * The platform accounts of the signed-in game account, one PlatformAccountInfo each.
 */
package com.zenlatix.base.userpayment;

import java.util.List;

public class UserInfoResult {
    private List<PlatformAccountInfo> loginInfo;

    public UserInfoResult(List<PlatformAccountInfo> loginInfo) {
        this.loginInfo = loginInfo;
    }

    public List<PlatformAccountInfo> getLoginInfo() {
        return loginInfo;
    }
}
