/*
 * Starts the Facebook share module and the Facebook event logger with the same activity, config
 * and device facts. They init in array order, and an exception from the first stops the second.
 */
package com.zenlatix.waboandroidsdk;

import android.app.Activity;

import com.zenlatix.base.ModuleInit;
import com.zenlatix.base.WaboStaticInfo;
import com.zenlatix.base.ZenlaTixConfig;
import com.zenlatix.wabofacebook.FacebookShareImpl;
import com.zenlatix.wabofacebook.FacebookThirdUploadLogger;

public class ModelFactory {

    /**
     * Creates and inits each module in turn.
     */
    public static void initAll(Activity activity, ZenlaTixConfig config, WaboStaticInfo staticInfo) {
        ModuleInit[] modules = {new FacebookShareImpl(), new FacebookThirdUploadLogger()};
        for (ModuleInit module : modules) {
            module.init(activity, config, staticInfo);
        }
    }
}
