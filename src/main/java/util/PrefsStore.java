package util;

import android.content.Context;

/**
 * The SDK's flags in the "BLAZINGCATS" preferences, where reportAnchorIfNeeded reads them.
 */
public class PrefsStore {
    public final Context context;

    public PrefsStore(Context context) {
        this.context = context;
    }

    public void putBoolean(String key, boolean value) {
        context.getSharedPreferences("BLAZINGCATS", Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }
}
