// Stand-in for Google Play services' sign-in API (the maker's service): only the members this app calls.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.Status;

public final class GoogleSignInApi {
    /** The sign-in screen's result: an account when the intent carries one, else a failure. */
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        GoogleSignInAccount account = data == null ? null : GoogleSignInAccount.fromExtras(data.getExtras());
        if (account == null) {
            // Any missing account gives 12500 here, a cancel too; Play services reports a
            // cancelled sign-in as 12501.
            return new GoogleSignInResult(null, new Status(GoogleSignInClient.SIGN_IN_FAILED));
        }
        GoogleSignIn.remember(account);
        return new GoogleSignInResult(account, new Status(Status.SUCCESS));
    }
}
