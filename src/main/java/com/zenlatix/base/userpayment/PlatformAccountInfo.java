/*
 * Immutable record of one platform on a game account, as listed in UserInfoResult. It holds the
 * uniqeId, nickName and platform strings and the hasLinked flag, all fixed when it is built.
 */
package com.zenlatix.base.userpayment;

/**
 * One platform of a game account; platform is a LOGIN_TYPE name.
 */
public class PlatformAccountInfo {
    private String uniqeId;
    private String nickName;
    private String platform;
    private boolean hasLinked;

    public PlatformAccountInfo(String uniqeId, String nickName, String platform, boolean hasLinked) {
        this.uniqeId = uniqeId;
        this.nickName = nickName;
        this.platform = platform;
        this.hasLinked = hasLinked;
    }

    public String getUniqeId() {
        return uniqeId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPlatform() {
        return platform;
    }

    /**
     * Getter for hasLinked, kept under the name isHasLinked.
     */
    public boolean isHasLinked() {
        return hasLinked;
    }
}
