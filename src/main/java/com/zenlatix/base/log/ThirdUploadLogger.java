/*
 * One sink for custom events. ThirdUploadLoggerService hands each event to every registered sink.
 */
package com.zenlatix.base.log;

import java.util.Map;

public interface ThirdUploadLogger {
    void logCustom(String event, Map<String, String> custom);
}
