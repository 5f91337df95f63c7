/*
 * Writes error and debug lines through android.util.Log, using "GameSDK" whenever the given tag is
 * null or empty.
 */
package util;

import android.util.Log;

public class Logger {
    public static final String TAG = "GameSDK";

    public static void logError(String tag, String msg) {
        Log.e(StringUtil.isEmpty(tag) ? TAG : tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(StringUtil.isEmpty(tag) ? TAG : tag, msg);
    }
}
