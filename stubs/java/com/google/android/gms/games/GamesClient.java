// Stand-in for Google Play games' client: keeps the view its popups are shown over.
package com.google.android.gms.games;

import android.util.Log;
import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class GamesClient {

    private final GoogleSignInAccount account;
    private View viewForPopups;

    GamesClient(GoogleSignInAccount account) {
        this.account = account;
    }

    public void setViewForPopups(View view) {
        viewForPopups = view;
        Log.i("Games", "popups of " + account.getId() + " shown over " + viewForPopups);
    }
}
