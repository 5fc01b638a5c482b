// Stand-in for Google Play services' sign-in (the maker's service). It keeps the last account
// signed in, in the app's own preferences, until it signs out.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.SharedPreferences;

public final class GoogleSignIn {
    private static SharedPreferences store;

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        store = context.getApplicationContext().getSharedPreferences("gms.signin", Context.MODE_PRIVATE);
        return new GoogleSignInClient(context, options);
    }

    static void remember(GoogleSignInAccount account) {
        SharedPreferences.Editor editor = store.edit();
        account.save(editor);
        editor.apply();
    }

    /**
     * Unlike Play services' getLastSignedInAccount(Context), this reads only the store that a
     * prior getClient call set.
     */
    static GoogleSignInAccount lastSignedInAccount() {
        return GoogleSignInAccount.load(store);
    }

    static void forget() {
        store.edit().clear().apply();
    }
}
