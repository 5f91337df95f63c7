/*
 * Every fact is a public field set once in the constructor. toJson serializes all of them with
 * Gson, under their field names, including gameName.
 */
package com.zenlatix.base;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

import com.google.gson.Gson;

/**
 * Device facts read once at init: model, brand, active network type, VPN and proxy use, and the
 * ANDROID_ID as device id.
 */
public class WaboStaticInfo {
    public String gameName;
    public String model;
    /**
     * band holds Build.BRAND.
     */
    public String band;
    public String network;
    public int isVpn;
    public int isProxy;
    public String deviceid;

    public WaboStaticInfo(Activity activity, String gameName) {
        this.gameName = gameName;
        model = Build.MODEL;
        band = Build.BRAND;
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // getTypeName gives a name such as "WIFI" or "MOBILE". With no active network the value is
        // "none".
        network = networkInfo == null ? "none" : networkInfo.getTypeName();
        NetworkCapabilities capabilities = cm.getNetworkCapabilities(cm.getActiveNetwork());
        // Null capabilities count as no VPN, so the result is 1 only when the active network has a
        // VPN transport.
        isVpn = capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ? 1 : 0;
        // Any value of http.proxyHost counts, even an empty one; only an absent property gives 0.
        isProxy = System.getProperty("http.proxyHost") != null ? 1 : 0;
        deviceid = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
