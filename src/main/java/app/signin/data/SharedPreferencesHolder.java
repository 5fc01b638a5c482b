package app.signin.data;

import android.content.SharedPreferences;

import app.util.collections.i_2;

public final class SharedPreferencesHolder {
    public final SharedPreferences prefs;

    /**
     * Holds one SharedPreferences instance; null is rejected.
     */
    public SharedPreferencesHolder(SharedPreferences prefs) {
        if (prefs != null) {
            this.prefs = prefs;
        } else {
            i_2.a("prefs");
            throw null;
        }
    }
}
