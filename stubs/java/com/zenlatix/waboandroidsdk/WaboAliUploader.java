// Stand-in for the client of the outside log service: each event is recorded, with the game name
// and the device's static info, in the log (tag "WaboAliUploader") instead of being sent.
package com.zenlatix.waboandroidsdk;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.zenlatix.base.WaboStaticInfo;
import com.zenlatix.base.ZenlaTixConfig;
import com.zenlatix.base.log.ZenlaTixUploader;

import java.util.HashMap;
import java.util.Map;

public class WaboAliUploader implements ZenlaTixUploader {

    public static String LOG_TAG = "WaboAliUploader";
    private static Gson gson = new Gson();
    private WaboStaticInfo staticInfo;
    private ZenlaTixConfig config;

    public WaboAliUploader(Activity activity, WaboStaticInfo staticInfo, ZenlaTixConfig config) {
        this.staticInfo = staticInfo;
        this.config = config;
    }

    /**
     * The map is copied first, since Gson writes an anonymous HashMap subclass as null.
     */
    @Override
    public void upload(String key, Map<String, String> map) {
        Log.i(LOG_TAG, config.gameName + " " + key + " " + gson.toJson(new HashMap<>(map)) + " " + staticInfo.toJson());
    }
}
