/*
 * Supplies the token store to dependency injection by passing the shared preferences to
 * AuthTokenLocalDataSource's companion getInstance, and fails fast when no preferences are given.
 */
package app.auth.di;

import android.content.SharedPreferences;

import app.auth.AuthTokenLocalDataSource;

import kotlin.jvm.internal.Intrinsics;

/** Provides token dependencies to the app */
public final class AuthModule {

  public final AuthTokenLocalDataSource provideAuthTokenLocalDataSource(
      final SharedPreferences sharedPreferences) {
    if (sharedPreferences == null) {
      Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
      throw null;
    }
    return AuthTokenLocalDataSource.Companion.getInstance(sharedPreferences);
  }
}
