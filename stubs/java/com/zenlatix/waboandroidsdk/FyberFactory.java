// Stand-in for the Fyber ad module: init only keeps the activity, the attribution network and the
// ad url it is given.
package com.zenlatix.waboandroidsdk;

import android.app.Activity;
import android.util.Log;

public class FyberFactory {

    Activity activity;
    String network;
    String adUrl;

    public static FyberFactory init(Activity activity, String network, String adUrl) {
        FyberFactory fyber = new FyberFactory();
        fyber.activity = activity;
        fyber.network = network;
        fyber.adUrl = adUrl;
        Log.i("FyberFactory", "init with network " + network);
        return fyber;
    }
}
