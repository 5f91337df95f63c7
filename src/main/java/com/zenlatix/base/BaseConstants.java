/*
 * Shared string values naming the two ad types, interstitial and reward.
 */
package com.zenlatix.base;

public class BaseConstants {
    public static String AD_TYPE_INTERSTITIAL = "interstitial";
    public static String AD_TYPE_REWARD = "reward";
}
