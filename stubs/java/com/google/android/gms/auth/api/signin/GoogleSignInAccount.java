// Stand-in for Google Play services' signed-in account: the player's id, name, tokens and granted scopes.
package com.google.android.gms.auth.api.signin;

/**
 * Stored as Gson JSON in preferences; the SDK's email, photo and granted-scope getters are absent.
 */
public class GoogleSignInAccount {

    private final String id;
    private final String displayName;
    private final String idToken;
    private final String serverAuthCode;
    final String[] scopes;

    GoogleSignInAccount(String id, String displayName, String idToken, String serverAuthCode, String[] scopes) {
        this.id = id;
        this.displayName = displayName;
        this.idToken = idToken;
        this.serverAuthCode = serverAuthCode;
        this.scopes = scopes;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getServerAuthCode() {
        return serverAuthCode;
    }
}
