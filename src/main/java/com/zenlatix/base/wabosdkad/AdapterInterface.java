package com.zenlatix.base.wabosdkad;

import android.app.Activity;
import android.content.Context;

import com.zenlatix.base.WaboCallback;
import com.zenlatix.base.ZenlaTixConfig;

public interface AdapterInterface {
    String getMediationType();

    String getMediationVersion();

    /**
     * cb is called once the mediation has started, or failed to.
     */
    void init(Activity activity, ZenlaTixConfig config, WaboCallback cb);

    void onResume(Context activity);

    void onPause(Context activity);
}
