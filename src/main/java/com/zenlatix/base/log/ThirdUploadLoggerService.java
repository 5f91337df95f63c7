/*
 * A static registry of sinks that each logged event is handed to, in the order they registered.
 */
package com.zenlatix.base.log;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each event to every registered third-party logger.
 */
public class ThirdUploadLoggerService {

    /**
     * Copy-on-write, so each loop runs over a snapshot even while another thread adds a logger.
     */
    private static List<ThirdUploadLogger> loggers = new CopyOnWriteArrayList<>();

    /**
     * There is no duplicate check: a logger added twice receives each event twice.
     */
    public static void addThirdUploadLogger(ThirdUploadLogger logger) {
        loggers.add(logger);
    }

    public static void logCustom(String event, Map<String, String> custom) {
        // An exception from one logger ends the loop and reaches the caller, so the loggers after
        // it miss that event.
        for (ThirdUploadLogger logger : loggers) {
            logger.logCustom(event, custom);
        }
    }
}
