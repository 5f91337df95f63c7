// Stand-in for Google Play services' Auth entry point: the sign-in API that reads the account picker's answer.
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;

public class Auth {

    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi();
}
