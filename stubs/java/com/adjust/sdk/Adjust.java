// Stand-in for the Adjust SDK: keeps its config and state; no attribution service answers, and tracked events go to the log.
package com.adjust.sdk;

import android.util.Log;

public class Adjust {

    public static final String LOG_TAG = "Adjust";

    private static AdjustConfig config;
    private static boolean resumed;

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
        Log.i(LOG_TAG, "start app=" + config.appToken + " environment=" + config.environment
                + " level=" + config.logLevel + " externalDeviceId=" + config.externalDeviceId);
    }

    public static void onResume() {
        resumed = true;
        Log.i(LOG_TAG, "resumed");
    }

    public static void onPause() {
        resumed = false;
        Log.i(LOG_TAG, "paused");
    }

    /** The attribution known so far: none, since no attribution service answers here. */
    public static AdjustAttribution getAttribution() {
        return null;
    }

    public static void trackEvent(AdjustEvent event) {
        Log.i(LOG_TAG, "event " + event.eventToken + " params=" + event.callbackParameters
                + (resumed ? "" : " (while paused)"));
    }
}
