/*
 * A Dagger factory that asks NetworkModule for the HTTP logging interceptor each time get() runs.
 * DaggerAppComponent wraps it in DoubleCheck, so only the first call reaches the module.
 */
package app.network.di;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class LoggingInterceptorFactory implements Factory {

  public final NetworkModule networkModule;

  public LoggingInterceptorFactory(final NetworkModule networkModule) {
    this.networkModule = networkModule;
  }

  @Override
  public Object get() {
    HttpLoggingInterceptor interceptor = networkModule.provideLoggingInterceptor();
    // Throws NullPointerException if the module returns null.
    Preconditions.checkNotNull(interceptor, "Cannot return null from a non-@Nullable @Provides method");
    return interceptor;
  }
}
