package app.network.di2;

import android.content.Context;

import app.auth.AuthTokenLocalDataSource;

import n.y;

/**
 * Calls provideOkHttpClient on every get(), so each call builds a new client; nothing is cached
 * here.
 */
public final class HttpClientFactory implements j.b.b_2 {
    /**
     * Holds the module that builds the client; the token source itself comes from
     * authTokenLocalDataSourceProvider2.
     */
    public final HttpClientModule authTokenLocalDataSourceProvider;
    public final m.a.a<AuthTokenLocalDataSource> authTokenLocalDataSourceProvider2;
    public final m.a.a<n.n0.a> httpLoggingInterceptorProvider;
    public final m.a.a<Context> appContextProvider;

    @Override
    public Object get() {
        y okHttpClient = authTokenLocalDataSourceProvider.provideOkHttpClient(authTokenLocalDataSourceProvider2.get(), httpLoggingInterceptorProvider.get(), appContextProvider.get());
        h.v.y.c(okHttpClient, "Cannot return null from a non-@Nullable @Provides method");
        return okHttpClient;
    }

    public HttpClientFactory(HttpClientModule authTokenLocalDataSourceProvider,m.a.a<AuthTokenLocalDataSource> authTokenLocalDataSourceProvider2,m.a.a<n.n0.a> httpLoggingInterceptorProvider,m.a.a<Context> appContextProvider) {
        this.authTokenLocalDataSourceProvider = authTokenLocalDataSourceProvider;
        this.authTokenLocalDataSourceProvider2 = authTokenLocalDataSourceProvider2;
        this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
        this.appContextProvider = appContextProvider;
    }
}
