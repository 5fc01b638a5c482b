/*
 * Dagger factory that produces the token store: on every get it pulls SharedPreferences from its
 * provider and hands them to AuthModule.
 */
package app.auth.di;

import android.content.SharedPreferences;

import app.auth.AuthTokenLocalDataSource;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthModule_ProvideAuthTokenLocalDataSourceFactory implements Factory {
  public final AuthModule authModule;

  public final Provider<SharedPreferences> preferencesProvider;

  public AuthModule_ProvideAuthTokenLocalDataSourceFactory(
      final AuthModule authModule, final Provider<SharedPreferences> preferencesProvider) {
    this.authModule = authModule;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Calls the module with the given preferences; a null result throws here rather than being
   * injected.
   */
  public static AuthTokenLocalDataSource provideAuthTokenLocalDataSource(
      AuthModule instance, SharedPreferences sharedPreferences) {
    AuthTokenLocalDataSource dataSource =
        instance.provideAuthTokenLocalDataSource(sharedPreferences);
    Preconditions.checkNotNull(dataSource, "Cannot return null from a non-@Nullable @Provides method");
    return dataSource;
  }

  @Override
  public Object get() {
    // The provider is read on each call, so the factory caches no preferences.
    return provideAuthTokenLocalDataSource(authModule, preferencesProvider.get());
  }
}
