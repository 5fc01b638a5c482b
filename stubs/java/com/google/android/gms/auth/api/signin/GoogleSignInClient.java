// Stand-in for Google Play services' sign-in client (the maker's service): only the members this app calls.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;

public final class GoogleSignInClient {
    /** The status code of a sign-in that did not succeed. */
    public static final int SIGN_IN_FAILED = 12500;
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    /** The intent of the sign-in screen; its result carries the account chosen. */
    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN)
                .putExtra("serverClientId", options.serverClientId)
                .putExtra("requestEmail", options.email);
    }

    /** Succeeds only for an account signed in before and not signed out since. */
    public Task<GoogleSignInAccount> silentSignIn() {
        GoogleSignInAccount account = GoogleSignIn.lastSignedInAccount();
        if (account == null) {
            // Play services fails this with an ApiException of status SIGN_IN_REQUIRED, not an
            // IllegalStateException.
            return Task.forFailure(new IllegalStateException("Sign in required"));
        }
        return Task.forResult(account);
    }

    public Task<Void> signOut() {
        GoogleSignIn.forget();
        return Task.forResult(null);
    }
}
