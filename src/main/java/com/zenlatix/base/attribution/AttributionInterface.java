package com.zenlatix.base.attribution;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.zenlatix.base.WaboStaticInfo;
import com.zenlatix.base.ZenlaTixConfig;

public interface AttributionInterface {
    void init(Activity activity, WaboStaticInfo info, ZenlaTixConfig config);

    WaboAttributionInfo getAttributionInfo();

    /**
     * The handler gets message 0 with the WaboAttributionInfo as obj each time an attribution
     * arrives.
     */
    void registerAttributionChangeHandler(Handler handler);

    String getAttributionId();

    String getAttributionType();

    String getAttributionVersion();

    void onResume(Context activity);

    void onPause(Context activity);
}
