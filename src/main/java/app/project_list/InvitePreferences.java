/*
 * Stores invite data in the given SharedPreferences under the keys invite_token and project_id,
 * each written by its own setter.
 */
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
     * apply() updates memory at once and writes to disk asynchronously. Passing null for inviteToken
     * removes the key.
     */
    public final void saveInviteToken(String inviteToken) {
        SharedPreferences.Editor edit = this.prefs.edit();
        Intrinsics.checkExpressionValueIsNotNull(edit, "editor");
        edit.putString("invite_token", inviteToken);
        edit.apply();
    }

    /**
     * Works like saveInviteToken but under project_id. The two setters open separate editors, so
     * saving both makes two independent commits, and between the calls one value can be read
     * without the other.
     */
    public final void saveProjectId(String projectId) {
        SharedPreferences.Editor edit = this.prefs.edit();
        Intrinsics.checkExpressionValueIsNotNull(edit, "editor");
        edit.putString("project_id", projectId);
        edit.apply();
    }
}
