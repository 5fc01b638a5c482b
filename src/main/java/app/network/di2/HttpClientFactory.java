/*
 * Supplies an OkHttpClient on demand. Each get() pulls the token source, logging interceptor and
 * app context from their providers and passes them to HttpClientModule.provideOkHttpClient, so the
 * client is built lazily, not when the factory is constructed.
 */
package app.network.di2;

import okhttp3.logging.HttpLoggingInterceptor;
import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.Context;

import app.auth.AuthTokenLocalDataSource;

import okhttp3.OkHttpClient;

public final class HttpClientFactory implements Factory {
    /**
     * Holds the module that builds the client; the token source itself comes from
     * authTokenLocalDataSourceProvider.
     */
    public final HttpClientModule module;
    public final Provider<AuthTokenLocalDataSource> authTokenLocalDataSourceProvider;
    public final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;
    public final Provider<Context> appContextProvider;

    @Override
    public Object get() {
        // The providers are read in the module's parameter order. Each get() asks all three again,
        // and the module builds a new client every time it is called.
        OkHttpClient okHttpClient = module.provideOkHttpClient(authTokenLocalDataSourceProvider.get(), httpLoggingInterceptorProvider.get(), appContextProvider.get());
        // A null from the module stops here with a NullPointerException carrying this message, so
        // it never reaches the injection site.
        dagger.internal.Preconditions.checkNotNull(okHttpClient, "Cannot return null from a non-@Nullable @Provides method");
        return okHttpClient;
    }

    public HttpClientFactory(HttpClientModule module,Provider<AuthTokenLocalDataSource> authTokenLocalDataSourceProvider,Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,Provider<Context> appContextProvider) {
        this.module = module;
        this.authTokenLocalDataSourceProvider = authTokenLocalDataSourceProvider;
        this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
        this.appContextProvider = appContextProvider;
    }
}
