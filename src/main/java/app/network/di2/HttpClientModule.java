package app.network.di2;

import android.content.Context;

import app.auth.AuthTokenLocalDataSource;
import app.core.Logger;

import app.util.collections.i_2;

import java.util.concurrent.TimeUnit;

import n.y;

public final class HttpClientModule {
    /**
     * Every argument is required; a null one ends in an exception before any builder is created.
     */
    public final y provideOkHttpClient(AuthTokenLocalDataSource authTokenLocalDataSource, n.n0.a httpLoggingInterceptor, Context appContext) {
        if (authTokenLocalDataSource == null) {
            i_2.a("authTokenLocalDataSource");
            throw null;
        }
        if (httpLoggingInterceptor == null) {
            i_2.a("httpLoggingInterceptor");
            throw null;
        }
        if (appContext == null) {
            i_2.a("appContext");
            throw null;
        }
        Logger.logger.log("ProjectDetailFragment", "apk download ok http client " + httpLoggingInterceptor);
        y.b_2 builder = new y.b_2();
        builder.a(h.v.y.a(authTokenLocalDataSource, appContext));
        // Two separate builder settings each get 10 seconds; changing one leaves the other at 10.
        builder.z = n.m0.c.a("timeout", 10L, TimeUnit.SECONDS);
        builder.y_2 = n.m0.c.a("timeout", 10L, TimeUnit.SECONDS);
        y build = new y(builder);
        i_2.a(build, "OkHttpClient.Builder()\n \u2026\n                .build()");
        return build;
    }
}
