// Stand-in for the Facebook SDK's App Events logger: records each event with its value and parameters in the log.
package com.facebook.appevents;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.TreeMap;

/**
 * Writes each event to the log and sends nothing, with parameters sorted by key.
 */
public class AppEventsLogger {

    public static final String LOG_TAG = "FacebookAppEvents";

    private final String appId;

    private AppEventsLogger(String appId) {
        this.appId = appId;
    }

    /** A logger for the app id set for the app (shown as "default"). */
    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger("default");
    }

    public static AppEventsLogger newLogger(Context context, String applicationId) {
        return new AppEventsLogger(applicationId);
    }

    public static void activateApp(Application application) {
        activateApp(application, "default");
    }

    public static void activateApp(Application application, String applicationId) {
        Log.i(LOG_TAG, "activateApp " + application.getPackageName() + " app=" + applicationId);
    }

    public void logEvent(String eventName) {
        record(eventName, null, null);
    }

    public void logEvent(String eventName, Bundle parameters) {
        record(eventName, null, parameters);
    }

    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
        record(eventName, valueToSum, parameters);
    }

    public void logPurchase(BigDecimal purchaseAmount, Currency currency, Bundle parameters) {
        // The SDK logs a purchase as fb_mobile_purchase; here it is named purchase, and its value
        // joins amount and currency code.
        record("purchase", purchaseAmount + " " + currency.getCurrencyCode(), parameters);
    }

    private void record(String eventName, Object value, Bundle parameters) {
        TreeMap<String, Object> params = new TreeMap<>();
        if (parameters != null) {
            for (String key : parameters.keySet()) {
                // A parameter put as a number reads back as null here, though the SDK accepts
                // numeric values.
                params.put(key, parameters.getString(key));
            }
        }
        Log.i(LOG_TAG, "event " + eventName + " value=" + value + " params=" + params + " app=" + appId);
    }
}
