// Stand-in for Google Play services' signed-in account (the maker's service). The sign-in screen's
// result intent carries it as the extras named below.
package com.google.android.gms.auth.api.signin;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

public final class GoogleSignInAccount {
    /**
     * These extra names exist only in this stub; Play services' GoogleSignInAccount has no such
     * public constants, and there the result intent is read through
     * GoogleSignIn.getSignedInAccountFromIntent.
     */
    public static final String EXTRA_ID = "googleSignInAccount.id";
    public static final String EXTRA_EMAIL = "googleSignInAccount.email";
    public static final String EXTRA_DISPLAY_NAME = "googleSignInAccount.displayName";
    public static final String EXTRA_PHOTO_URL = "googleSignInAccount.photoUrl";
    public static final String EXTRA_ID_TOKEN = "googleSignInAccount.idToken";
    private static final String[] KEYS = {EXTRA_ID, EXTRA_EMAIL, EXTRA_DISPLAY_NAME, EXTRA_PHOTO_URL, EXTRA_ID_TOKEN};

    private final String[] values;

    private GoogleSignInAccount(String[] values) {
        this.values = values;
    }

    static GoogleSignInAccount fromExtras(Bundle extras) {
        if (extras == null || extras.getString(EXTRA_ID) == null) {
            return null;
        }
        String[] values = new String[KEYS.length];
        for (int i = 0; i < KEYS.length; i++) {
            values[i] = extras.getString(KEYS[i]);
        }
        return new GoogleSignInAccount(values);
    }

    static GoogleSignInAccount load(SharedPreferences prefs) {
        if (prefs.getString(EXTRA_ID, null) == null) {
            return null;
        }
        String[] values = new String[KEYS.length];
        for (int i = 0; i < KEYS.length; i++) {
            values[i] = prefs.getString(KEYS[i], null);
        }
        return new GoogleSignInAccount(values);
    }

    void save(SharedPreferences.Editor editor) {
        for (int i = 0; i < KEYS.length; i++) {
            editor.putString(KEYS[i], values[i]);
        }
    }

    public String getId() {
        return values[0];
    }

    public String getEmail() {
        return values[1];
    }

    public String getDisplayName() {
        return values[2];
    }

    public Uri getPhotoUrl() {
        return values[3] == null ? null : Uri.parse(values[3]);
    }

    public String getIdToken() {
        return values[4];
    }

    @Override
    public String toString() {
        return "GoogleSignInAccount{" + getEmail() + "}";
    }
}
