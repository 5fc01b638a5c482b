/*
 * Dagger factory that asks NetworkModule for a new ApiService on each get. It wraps the client
 * provider in DoubleCheck.lazy, so the OkHttpClient is created only when first needed, and the
 * service built here then reuses that one instance.
 */
package app.network.di;

import app.api.service.ApiService;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApiServiceFactory implements Factory {

  public final NetworkModule networkModule;

  public final Provider<OkHttpClient> okHttpClientProvider;

  public ApiServiceFactory(
      final NetworkModule networkModule, final Provider<OkHttpClient> okHttpClientProvider) {
    this.networkModule = networkModule;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Object get() {
    ApiService service = networkModule.provideApiService(DoubleCheck.lazy(okHttpClientProvider));
    Preconditions.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
    return service;
  }
}
