package app.project_list;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class InvitePreferences {
    public final SharedPreferences prefs;

    public InvitePreferences(SharedPreferences sharedPreferences) {
        if (sharedPreferences != null) {
            this.prefs = sharedPreferences;
        } else {
            Intrinsics.checkNotNullParameter(sharedPreferences, "prefs");
            throw null;
        }
    }

    /**
     * apply() updates memory at once and writes to disk asynchronously. Passing null for str
     * removes the key.
     */
    public final void saveInviteToken(String str) {
        SharedPreferences.Editor edit = this.prefs.edit();
        Intrinsics.checkExpressionValueIsNotNull(edit, "editor");
        edit.putString("invite_token", str);
        edit.apply();
    }

    /**
     * Uses a separate edit from saveInviteToken, so the token and project id are never saved as
     * one atomic change.
     */
    public final void saveProjectId(String str) {
        SharedPreferences.Editor edit = this.prefs.edit();
        Intrinsics.checkExpressionValueIsNotNull(edit, "editor");
        edit.putString("project_id", str);
        edit.apply();
    }
}
