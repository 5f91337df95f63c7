/*
 * Contract for a module started with the activity, config and device facts.
 */
package com.zenlatix.base;

import android.app.Activity;

public interface ModuleInit {
    void init(Activity activity, ZenlaTixConfig config, WaboStaticInfo staticInfo);
}
