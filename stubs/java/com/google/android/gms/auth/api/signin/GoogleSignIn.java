// Stand-in for Google Play services' sign-in: keeps the last account signed in on this device in the app's preferences.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.Arrays;

public class GoogleSignIn {

    private static final String PREFS = "google_sign_in";
    private static final String KEY = "account";
    private static final Gson gson = new Gson();
    /** The app of the latest client; the picker's answer is kept there. */
    private static Context appContext;

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        appContext = activity.getApplicationContext();
        return new GoogleSignInClient(activity, options);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        String json = prefs(context).getString(KEY, null);
        return json == null ? null : gson.fromJson(json, GoogleSignInAccount.class);
    }

    public static boolean hasPermissions(GoogleSignInAccount account, String... scopes) {
        return account != null && Arrays.asList(account.scopes).containsAll(Arrays.asList(scopes));
    }

    static void keep(GoogleSignInAccount account) {
        prefs(appContext).edit().putString(KEY, gson.toJson(account)).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
