/*
 * The three login kinds a game account can sign in or bind with.
 */
package com.zenlatix.base.userpayment;

public enum LOGIN_TYPE {
    DEVICE,
    GOOGLE_PLAY,
    FACEBOOK
}
