/*
 * Persists a LoggedInUser in SharedPreferences under four fixed keys and rebuilds it from them;
 * saveUser and loadUser must use the same key names for the user to round-trip.
 */
package app.auth;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class LoggedInUserStore {
  public final SharedPreferences sharedPreferences;

  public LoggedInUserStore(final SharedPreferences prefs) {
    if (prefs == null) {
      Intrinsics.checkNotNullParameter(prefs, "prefs");
      throw null;
    }
    this.sharedPreferences = prefs;
  }

  public final void saveUser(final LoggedInUser user) {
    // A null user is ignored, and whatever was stored before stays.
    if (user != null) {
      final SharedPreferences.Editor editor = this.sharedPreferences.edit();
      Intrinsics.checkExpressionValueIsNotNull(editor, "editor");

      editor.putString("KEY_USER_ID", user.userId);
      editor.putString("KEY_USER_NAME", user.username);
      editor.putString("KEY_DISPLAY_NAME", user.displayName);
      editor.putString("KEY_USER_AVATAR", user.iconUrl);
      // apply updates the in-memory preferences at once and writes to disk asynchronously, so a
      // following loadUser already sees the new values.
      editor.apply();
    }
  }

  public final LoggedInUser loadUser() {
    final String userId = this.sharedPreferences.getString("KEY_USER_ID", null);
    // Only the user ID decides whether a user exists; any other missing field falls back to an
    // empty string.
    if (userId != null) {
      String username = this.sharedPreferences.getString("KEY_USER_NAME", null);
      if (username == null) {
        username = "";
      }
      String displayName = this.sharedPreferences.getString("KEY_DISPLAY_NAME", null);
      if (displayName == null) {
        displayName = "";
      }
      String avatar = this.sharedPreferences.getString("KEY_USER_AVATAR", null);
      if (avatar == null) {
        avatar = "";
      }
      return new LoggedInUser(userId, username, displayName, avatar);
    }
    return null;
  }
}
