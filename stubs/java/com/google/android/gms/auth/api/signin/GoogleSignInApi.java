// Stand-in for Google Play services' sign-in API: turns the account picker's result Intent into a sign-in result.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.Status;

public class GoogleSignInApi {

    /** Status code of a sign-in the player cancelled (no account chosen). */
    public static final int SIGN_IN_CANCELLED = 12501;

    /** A result Intent carrying a chosen account is a success and that account is kept; any other is cancelled. */
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        String id = data == null ? null : data.getStringExtra(GoogleSignInClient.EXTRA_ID);
        if (id == null) {
            return new GoogleSignInResult(null, new Status(SIGN_IN_CANCELLED));
        }
        String[] scopes = data.getStringArrayExtra(GoogleSignInClient.EXTRA_SCOPES);
        GoogleSignInAccount account = new GoogleSignInAccount(id,
                data.getStringExtra(GoogleSignInClient.EXTRA_DISPLAY_NAME),
                data.getStringExtra(GoogleSignInClient.EXTRA_ID_TOKEN),
                data.getStringExtra(GoogleSignInClient.EXTRA_SERVER_AUTH_CODE),
                scopes == null ? new String[0] : scopes);
        GoogleSignIn.keep(account);
        return new GoogleSignInResult(account, new Status(0));
    }
}
