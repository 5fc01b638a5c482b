/*
 * Builds the networking stack. provideOkHttpClient assembles a client with logging, auth and JSON
 * Accept interceptors and ten-second timeouts. provideApiService creates the Retrofit-backed
 * ApiService on top of a lazily supplied client, using the base URL from baseUrl, which must end
 * with a slash. Moshi decodes response bodies into the model types that ApiService names.
 */
package app.network.di;

import android.content.Context;

import app.auth.AuthTokenLocalDataSource;
import app.api.service.ApiService;

import com.squareup.moshi.Moshi;

import dagger.Lazy;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

/** Provides network dependencies to the app via [OkHttp] and [Retrofit]. */
public final class NetworkModule {

  public final OkHttpClient provideOkHttpClient(
      final AuthTokenLocalDataSource authTokenLocalDataSource, final Context appContext) {
    if (authTokenLocalDataSource == null) {
      Intrinsics.checkNotNullParameter(authTokenLocalDataSource, "authTokenLocalDataSource");
      throw null;
    }
    if (appContext == null) {
      Intrinsics.checkNotNullParameter(appContext, "appContext");
      throw null;
    }
    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    // Application interceptors run in the order they are added, so logging sees each request
    // before the two later interceptors add the auth and Accept headers.
    builder.addInterceptor(provideLoggingInterceptor());
    builder.addInterceptor(new AuthInterceptor(authTokenLocalDataSource, appContext));
    builder.addInterceptor(JsonAcceptInterceptor.instance);
    // The read and connect timeouts are both ten seconds; a server slower than that makes the call
    // fail with a timeout exception.
    builder.readTimeout(10L, TimeUnit.SECONDS);
    builder.connectTimeout(10L, TimeUnit.SECONDS);
    OkHttpClient client = builder.build();
    Intrinsics.checkExpressionValueIsNotNull(
        client, "OkHttpClient.Builder()\n …\n                .build()");
    return client;
  }

  /**
   * Returns a fresh interceptor on each call; LoggingInterceptorFactory provides it separately from the
   * client.
   */
  public final HttpLoggingInterceptor provideLoggingInterceptor() {
    HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
    HttpLoggingInterceptor.Level level;
    // The list holds only "internal" and "debug", so it never contains "release" and the level is
    // always NONE.
    if (Arrays.asList("internal", "debug").contains("release")) {
      level = HttpLoggingInterceptor.Level.BODY;
    } else {
      level = HttpLoggingInterceptor.Level.NONE;
    }
    if (level == null) {
      throw new NullPointerException("level == null. Use Level.NONE instead.");
    }

    loggingInterceptor.setLevel(level);
    return loggingInterceptor;
  }

  /** The API's base URL: the system property "appdistribution.base_url", else the service's own. */
  public static String baseUrl() {
    return System.getProperty("appdistribution.base_url", "https://appdistribution.firebase.dev/");
  }

  public final ApiService provideApiService(final Lazy<OkHttpClient> okhttpClient) {
    if (okhttpClient == null) {
      Intrinsics.checkNotNullParameter(okhttpClient, "okhttpClient");
      throw null;
    }
    // Wrapping the Lazy keeps the OkHttpClient from being created until Retrofit issues its first
    // call through newCall.
    OkHttpCallFactory callFactory = new OkHttpCallFactory(okhttpClient);
    HttpUrl baseUrl = HttpUrl.get(baseUrl());
    List<String> pathSegments = baseUrl.pathSegments();
    if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
      throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
    }
    // A default Moshi builder adds no custom adapters.
    Moshi moshi = new Moshi.Builder().build();
    Retrofit retrofit =
        new Retrofit.Builder()
            .callFactory(callFactory)
            .baseUrl(baseUrl)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build();
    Intrinsics.checkExpressionValueIsNotNull(
        retrofit,
        "Retrofit.Builder()\n     …\n                .build()");
    // Throws if ApiService is not an interface or declares type parameters.
    // Calls on the returned service go through a dynamic proxy whose handler holds this Retrofit
    // instance.
    ApiService service =
        retrofit.create(ApiService.class);
    Intrinsics.checkExpressionValueIsNotNull(
        service, "createRetrofit(\n        …onApiService::class.java)");
    return service;
  }
}
