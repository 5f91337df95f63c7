package util;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppInfo {
    /** The app's version name, or "" when the package can't be looked up. */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
