package com.zenlatix.base;

public class BaseContants {
    public static String AD_TYPE_INTERSTITIAL = "interstitial";
    public static String AD_TYPE_REWARD = "reward";
}
