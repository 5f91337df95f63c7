// Stand-in for Google Play services' sign-in options: the scopes and server client id a sign-in asks for.
package com.google.android.gms.auth.api.signin;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Scopes are plain strings here, so getScopeArray gives String[] where the SDK gives Scope[]; the
 * Builder offers only id, profile and id-token requests.
 */
public class GoogleSignInOptions {

    public static final GoogleSignInOptions DEFAULT_GAMES_SIGN_IN =
            new GoogleSignInOptions(null, Set.of("https://www.googleapis.com/auth/games_lite"));

    final String serverClientId;
    private final Set<String> scopes;

    private GoogleSignInOptions(String serverClientId, Set<String> scopes) {
        this.serverClientId = serverClientId;
        this.scopes = scopes;
    }

    public String[] getScopeArray() {
        return scopes.toArray(new String[0]);
    }

    public static final class Builder {

        private String serverClientId;
        private final Set<String> scopes;

        public Builder(GoogleSignInOptions options) {
            serverClientId = options.serverClientId;
            scopes = new LinkedHashSet<>(options.scopes);
        }

        public Builder requestIdToken(String serverClientId) {
            this.serverClientId = serverClientId;
            scopes.add("openid");
            return this;
        }

        public Builder requestId() {
            scopes.add("openid");
            return this;
        }

        public Builder requestProfile() {
            scopes.add("profile");
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(serverClientId, scopes);
        }
    }
}
