// Stand-in for the Adjust SDK: keeps its config and state; a moment after start it answers this
// install's attribution, organic since no referrer comes here, and tracked events go to the log.
package com.adjust.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.UUID;

public class Adjust {

    public static final String LOG_TAG = "Adjust";

    private static AdjustConfig config;
    private static boolean resumed;
    private static AdjustAttribution attribution;

    public static void onCreate(final AdjustConfig adjustConfig) {
        config = adjustConfig;
        attribution = null;
        Log.i(LOG_TAG, "start app=" + config.appToken + " environment=" + config.environment
                + " level=" + config.logLevel + " externalDeviceId=" + config.externalDeviceId);
        // The attribution service answers after start, on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdjustAttribution organic = new AdjustAttribution();
                organic.network = "Organic";
                organic.adid = installAdid(adjustConfig.context);
                attribution = organic;
                if (adjustConfig.onAttributionChangedListener != null) {
                    adjustConfig.onAttributionChangedListener.onAttributionChanged(organic);
                }
            }
        });
    }

    /** The device id made at this install's first start and kept from then on. */
    private static String installAdid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("adjust", Context.MODE_PRIVATE);
        String adid = prefs.getString("adid", null);
        if (adid == null) {
            adid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("adid", adid).apply();
        }
        return adid;
    }

    public static void onResume() {
        resumed = true;
        Log.i(LOG_TAG, "resumed");
    }

    public static void onPause() {
        resumed = false;
        Log.i(LOG_TAG, "paused");
    }

    /** The attribution known so far: null until the service has answered. */
    public static AdjustAttribution getAttribution() {
        return attribution;
    }

    public static void trackEvent(AdjustEvent event) {
        Log.i(LOG_TAG, "event " + event.eventToken + " params=" + event.callbackParameters
                + (resumed ? "" : " (while paused)"));
    }
}
