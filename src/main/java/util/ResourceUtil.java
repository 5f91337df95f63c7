package util;

import android.content.Context;

/**
 * Looks the app's resources up by name, so the SDK needs no R of its own. 0 when there is none.
 */
public class ResourceUtil {
    public static int getId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getStyleId(Context context, String name) {
        return getId(context, name, "style");
    }

    public static int getViewId(Context context, String name) {
        return getId(context, name, "id");
    }

    public static int getLayoutId(Context context, String name) {
        return getId(context, name, "layout");
    }

    public static String getString(Context context, String name) {
        return context.getString(getId(context, name, "string"));
    }
}
