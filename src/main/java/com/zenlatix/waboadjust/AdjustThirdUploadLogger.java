/*
 * Bridges the event log to Adjust. init registers this logger with ThirdUploadLoggerService, and
 * from then on each logged event becomes an AdjustEvent named by the event key.
 */
package com.zenlatix.waboadjust;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.zenlatix.base.ZenlaTixConfig;
import com.zenlatix.base.log.ThirdUploadLogger;
import com.zenlatix.base.log.ThirdUploadLoggerService;

import java.util.Map;

/**
 * Sends every logged event to Adjust, with its entries as callback parameters.
 */
public class AdjustThirdUploadLogger implements ThirdUploadLogger {

    /**
     * Calling init twice registers this logger twice, and Adjust then gets each event twice.
     */
    public void init(ZenlaTixConfig config) {
        ThirdUploadLoggerService.addThirdUploadLogger(this);
    }

    @Override
    public void logCustom(String event, Map<String, String> custom) {
        AdjustEvent adjustEvent = new AdjustEvent(event);
        // Each map entry becomes one callback parameter; a null map throws here.
        for (Map.Entry<String, String> mapData : custom.entrySet()) {
            adjustEvent.addCallbackParameter(mapData.getKey(), mapData.getValue());
        }
        Adjust.trackEvent(adjustEvent);
    }
}
