// Stand-in for the Facebook SDK's settings: keeps the flags the app sets.
package com.facebook;

import java.util.EnumSet;
import java.util.Set;

/**
 * The flags are only stored and nothing here reads them, so they change no logging and no event
 * sending.
 */
public final class FacebookSdk {

    private static boolean autoLogAppEventsEnabled = true;
    private static boolean debugEnabled;
    private static final Set<LoggingBehavior> loggingBehaviors = EnumSet.noneOf(LoggingBehavior.class);

    public static void setAutoLogAppEventsEnabled(boolean enabled) {
        autoLogAppEventsEnabled = enabled;
    }

    public static void setIsDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void addLoggingBehavior(LoggingBehavior behavior) {
        loggingBehaviors.add(behavior);
    }
}
