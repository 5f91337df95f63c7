package com.zenlatix.base.attribution;

import android.os.Handler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the attribution known so far and the handlers waiting for one.
 */
public abstract class BaseAttribution implements AttributionInterface {

    protected WaboAttributionInfo info;
    private List<Handler> handlers = new CopyOnWriteArrayList<>();

    @Override
    public WaboAttributionInfo getAttributionInfo() {
        return info;
    }

    @Override
    public void registerAttributionChangeHandler(Handler handler) {
        handlers.add(handler);
    }

    /**
     * Sends message 0 with the info to every registered handler.
     */
    protected void callAttrCallbackFromThird(WaboAttributionInfo info) {
        for (Handler handler : handlers) {
            handler.sendMessage(handler.obtainMessage(0, info));
        }
    }
}
