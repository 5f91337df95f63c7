// Stand-in for the ad mediation module behind AdapterInterface: it loads no ads, it only starts
// with the config it is given and logs the activity's lifecycle.
package com.zenlatix.waboad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.zenlatix.base.WaboCallback;
import com.zenlatix.base.ZenlaTixConfig;
import com.zenlatix.base.wabosdkad.AdapterInterface;

public class WaboAdMediation implements AdapterInterface {

    public static String LOG_TAG = "WaboAdMediation";
    private ZenlaTixConfig config;

    @Override
    public String getMediationType() {
        return "waboad";
    }

    @Override
    public String getMediationVersion() {
        return "0.0.58";
    }

    @Override
    public void init(Activity activity, ZenlaTixConfig config, WaboCallback cb) {
        this.config = config;
        Log.i(LOG_TAG, "started for " + activity.getPackageName() + " adtag " + config.adtag);
        cb.callback(true, "started with adtag " + config.adtag);
    }

    @Override
    public void onResume(Context activity) {
        Log.d(LOG_TAG, "onResume adtag " + config.adtag);
    }

    @Override
    public void onPause(Context activity) {
        Log.d(LOG_TAG, "onPause adtag " + config.adtag);
    }
}
