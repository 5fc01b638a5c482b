/*
 * Dagger factory that builds a new OkHttpClient on every get. It reads the token store and Context
 * from their providers and passes them to NetworkModule.provideOkHttpClient. A single client is
 * reused only where the caller memoizes it, as ApiServiceFactory does with DoubleCheck.lazy.
 */
package app.network.di;

import android.content.Context;

import app.auth.AuthTokenLocalDataSource;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Factory {
  public final NetworkModule networkModule;
  public final Provider<AuthTokenLocalDataSource> authTokenLocalDataSourceProvider;
  public final Provider<Context> contextProvider;

  public OkHttpClientFactory(
      final NetworkModule networkModule,
      final Provider<AuthTokenLocalDataSource> authTokenLocalDataSourceProvider,
      final Provider<Context> contextProvider) {
    this.networkModule = networkModule;
    this.authTokenLocalDataSourceProvider = authTokenLocalDataSourceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    final OkHttpClient client =
        networkModule.provideOkHttpClient(
            authTokenLocalDataSourceProvider.get(), contextProvider.get());
    // A null client throws here instead of being injected.
    Preconditions.checkNotNull(client, "Cannot return null from a non-@Nullable @Provides method");
    return client;
  }
}
