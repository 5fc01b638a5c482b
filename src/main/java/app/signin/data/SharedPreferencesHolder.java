/*
 * Holds one non-null SharedPreferences instance; constructing it with null throws instead of
 * leaving the field null.
 */
package app.signin.data;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class SharedPreferencesHolder {
    public final SharedPreferences prefs;

    public SharedPreferencesHolder(SharedPreferences prefs) {
        if (prefs != null) {
            this.prefs = prefs;
        } else {
            Intrinsics.checkNotNullParameter(prefs, "prefs");
            throw null;
        }
    }
}
