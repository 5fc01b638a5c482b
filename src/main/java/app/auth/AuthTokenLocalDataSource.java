/*
 * Holds an ID token in memory and in SharedPreferences under "KEY_ACCESS_TOKEN". The token is read
 * once when the object is built, and each set writes both copies. The companion caches one shared
 * instance and rebuilds it whenever it is given a different preferences object.
 */
package app.auth;

import android.content.SharedPreferences;

/** The signed-in user's ID token, kept in the "NAUTM" preferences; one instance per preferences file. */
public final class AuthTokenLocalDataSource {
    public static final Companion Companion = new Companion();
    private static AuthTokenLocalDataSource instance;

    public final SharedPreferences sharedPreferences;
    public String accessToken;

    public AuthTokenLocalDataSource(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
        // Null when no token has been saved yet.
        this.accessToken = sharedPreferences.getString("KEY_ACCESS_TOKEN", null);
    }

    public final void setAccessToken(String token) {
        // apply writes to disk in the background, while the field changes at once, so accessToken
        // shows the new token before the write ends.
        sharedPreferences.edit().putString("KEY_ACCESS_TOKEN", token).apply();
        this.accessToken = token;
    }

    public static final class Companion {
        /**
         * Synchronized on the companion, so two threads cannot both build an instance at the same
         * time.
         */
        public final synchronized AuthTokenLocalDataSource getInstance(SharedPreferences sharedPreferences) {
            // Compared by reference: a different SharedPreferences object replaces the cached
            // instance, even for the same file, and passing the first object again replaces it
            // once more.
            if (instance == null || instance.sharedPreferences != sharedPreferences) {
                instance = new AuthTokenLocalDataSource(sharedPreferences);
            }
            return instance;
        }
    }
}
