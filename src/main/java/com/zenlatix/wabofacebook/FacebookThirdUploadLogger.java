/*
 * Forwards the SDK's analytics calls to the Facebook AppEventsLogger. init builds the logger,
 * activates app event tracking, turns off automatic event logging and then registers this object
 * with ThirdUploadLoggerService. Each tracking method fills a Bundle of string parameters and logs
 * one named event. logger stays null until init has run, so every logging call depends on that
 * order.
 */
package com.zenlatix.wabofacebook;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.zenlatix.base.BaseConstants;
import com.zenlatix.base.ModuleInit;
import com.zenlatix.base.ZenlaTixConfig;
import com.zenlatix.base.WaboStaticInfo;
import com.zenlatix.base.log.ThirdUploadLogger;
import com.zenlatix.base.log.ThirdUploadLoggerService;
import com.zenlatix.waboconfig.WaboConfig;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.Map;

public class FacebookThirdUploadLogger implements ThirdUploadLogger,ModuleInit {

    private AppEventsLogger logger = null;

    @Override
    public void init(Activity activity, ZenlaTixConfig waboConfig,WaboStaticInfo waboStaticInfo) {
        String proId =  WaboConfig.getProId(activity);
        // A project id of two characters or fewer falls back to the default app id. For example,
        // "12" takes this branch, while "123" is passed both to the logger and to activation.
        if (proId == null || proId.length() <= 2) {
            Log.i("WaboThirdUploadLogger"," init FacebookThirdUploadLogger");
            this.logger = AppEventsLogger.newLogger(activity);
            AppEventsLogger.activateApp(activity.getApplication());
            FacebookSdk.setAutoLogAppEventsEnabled(false);
        } else {
            Log.i("WaboThirdUploadLogger"," init FacebookThirdUploadLogger with proId " + proId);
            this.logger = AppEventsLogger.newLogger(activity, proId);
            AppEventsLogger.activateApp(activity.getApplication(), proId);
            FacebookSdk.setAutoLogAppEventsEnabled(false);
        }

        // Debug mode also prints app event traffic through the SDK's own logging.
        if (waboConfig.debug) {
            FacebookSdk.setIsDebugEnabled(true);
            FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        }

        // Registration comes after the logger is built, so the service only receives this object
        // once logger is set.
        ThirdUploadLoggerService.addThirdUploadLogger(this);
    }

    /**
     * Each map entry becomes a string parameter. An empty map logs the event with no parameters,
     * and a null map throws before anything is logged.
     */
    public void logCustom(String event, Map<String, String> custom) {
        Bundle bundle = new Bundle();

        for (Map.Entry<String, String> mapData : custom.entrySet()) {
            bundle.putString(mapData.getKey(), mapData.getValue());
        }
        logger.logEvent(event, bundle);
    }


    public void gameStart() {
        logger.logEvent(AppEventsConstants.EVENT_NAME_ACTIVATED_APP);
    }

    public void registerEvent() {
        logger.logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION);
    }


    /**
     * Logins are reported under the custom event name "StartTrial".
     */
    public void login() {
        logger.logEvent("StartTrial");
    }

    /**
     * The level number is sent as text, so level 5 becomes the parameter "5".
     */
    public void level(int i) {
        Bundle bundle = new Bundle();
        bundle.putString(AppEventsConstants.EVENT_PARAM_LEVEL, Integer.toString(i));

        logger.logEvent(AppEventsConstants.EVENT_NAME_ACHIEVED_LEVEL, bundle);
    }
    /**
     * price goes in as the event's value to sum, with the item id and currency as parameters.
     * initCheckout below follows the same pattern.
     */
    public void addToCart(double price, String currency,String id) {
        Bundle bundle = new Bundle();
        bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE,
                "product");

        bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID,id);
        bundle.putString(AppEventsConstants.EVENT_PARAM_CURRENCY,currency);
        logger.logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_CART,price, bundle);
    }
    public void initCheckout(double price, String currency,String productId) {
        Bundle bundle = new Bundle();
        bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE,
                "product");

        bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID,productId);
        bundle.putString(AppEventsConstants.EVENT_PARAM_CURRENCY,currency);
        logger.logEvent(AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT,price, bundle);
    }
    public void purchase(double price, String currency,String productId) {
        Bundle bundle = new Bundle();
        bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE,
                "product");
        bundle.putString(AppEventsConstants.EVENT_PARAM_NUM_ITEMS,
                "1");
        bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID,productId);
        bundle.putString(AppEventsConstants.EVENT_PARAM_CURRENCY,currency);

        // Currency.getInstance rejects codes that are not ISO 4217. new BigDecimal(double) keeps
        // the double's exact binary value, so 0.99 is logged as a number slightly below 0.99.
        logger.logPurchase(new BigDecimal(price), Currency.getInstance(currency),
                bundle);
    }


    /**
     * Subscriptions log the order id rather than a product id, with price again as the value to
     * sum.
     */
    public void subscription(double price, String currency,String orderId) {
        Bundle bundle = new Bundle();
        bundle.putString(AppEventsConstants.EVENT_PARAM_ORDER_ID, orderId);
        bundle.putString(AppEventsConstants.EVENT_PARAM_CURRENCY,currency);
        logger.logEvent(AppEventsConstants.EVENT_NAME_SUBSCRIBE, price, bundle);
    }

    /**
     * Only the ad type goes into the event. The interstitial and reward constants map to
     * "interstitial" and "rewarded_video", and any other type sends an empty string.
     */
    public void adShow(String adtype,String mediationPlatform,String networkName,String displayName,String adUnitId,double revenue) {
        Bundle bundle = new Bundle();
        String type = "";
        if(adtype.equals(BaseConstants.AD_TYPE_INTERSTITIAL)){
            type = "interstitial";
        }else if(adtype.equals(BaseConstants.AD_TYPE_REWARD)){
            type = "rewarded_video";
        }
        bundle.putString("ad_type", type);
        logger.logEvent("AdImpression", bundle);
    }

}
