/*
 * Builds the HTTP client. After rejecting null arguments it logs the interceptor, then assembles
 * an OkHttpClient with an AuthInterceptor over the token source and app context, plus ten-second
 * read and connect timeouts.
 */
package app.network.di2;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import app.auth.AuthTokenLocalDataSource;
import app.core.Logger;

import app.network.di.AuthInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class HttpClientModule {
    public final OkHttpClient provideOkHttpClient(AuthTokenLocalDataSource authTokenLocalDataSource, HttpLoggingInterceptor httpLoggingInterceptor, Context appContext) {
        // Arguments are checked in signature order, so when several are null the first one is the
        // one reported. checkNotNullParameter throws for null, so the throw null after it is never
        // reached.
        if (authTokenLocalDataSource == null) {
            Intrinsics.checkNotNullParameter(authTokenLocalDataSource, "authTokenLocalDataSource");
            throw null;
        }
        if (httpLoggingInterceptor == null) {
            Intrinsics.checkNotNullParameter(httpLoggingInterceptor, "httpLoggingInterceptor");
            throw null;
        }
        if (appContext == null) {
            Intrinsics.checkNotNullParameter(appContext, "appContext");
            throw null;
        }
        Logger.INSTANCE.debug("ProjectDetailFragment", "apk download ok http client " + httpLoggingInterceptor);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new AuthInterceptor(authTokenLocalDataSource, appContext));
        // Write and call timeouts are not set here and keep the builder's defaults.
        builder.readTimeout(10L, TimeUnit.SECONDS);
        builder.connectTimeout(10L, TimeUnit.SECONDS);
        return builder.build();
    }
}
