package app.network.di;

import android.content.Context;

import app.auth.AuthTokenLocalDataSource;
import app.api.service.ApiService;

import com.squareup.moshi.Moshi;

import dagger.Lazy;

import h.v.y;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import l.a.i1.g1;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.internal.Util;
import okhttp3.logging.HttpLoggingInterceptor;

import q.d0;

import retrofit2.BuiltInConverters;
import retrofit2.Platform;
import retrofit2.Retrofit;
import retrofit2.Utils;
import retrofit2.converter.moshi.MoshiConverterFactory;

/** Provides network dependencies to the app via [OkHttp] and [Retrofit]. */
public final class NetworkModule {

  /**
   * Builds a new client on every call; both arguments are required.
   */
  public final OkHttpClient provideOkHttpClient(
      final AuthTokenLocalDataSource authTokenLocalDataSource, final Context appContext) {
    if (authTokenLocalDataSource == null) {
      Intrinsics.throwParameterIsNullException("authTokenLocalDataSource");
      throw null;
    }
    if (appContext == null) {
      Intrinsics.throwParameterIsNullException("appContext");
      throw null;
    }
    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    builder.a(provideLoggingInterceptor());
    builder.a(y.a(authTokenLocalDataSource, appContext));
    builder.a(JsonAcceptInterceptor.instance);
    // checkDuration converts to milliseconds, so 10 s becomes 10000. It throws on negative values.
    builder.z = Util.checkDuration("timeout", 10L, TimeUnit.SECONDS);
    builder.y_2 = Util.checkDuration("timeout", 10L, TimeUnit.SECONDS);
    OkHttpClient client = new OkHttpClient(builder);
    Intrinsics.checkExpressionValueIsNotNull(
        client, "OkHttpClient.Builder()\n …\n                .build()");
    return client;
  }

  /**
   * Returns a fresh interceptor on each call; LoggingLevelFactory provides it separately from the
   * client.
   */
  public final HttpLoggingInterceptor provideLoggingInterceptor() {
    HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
    HttpLoggingInterceptor.Level level;
    if (g1.i(new String[] {"internal", "debug"}).contains("release")) {
      level = HttpLoggingInterceptor.Level.BODY;
    } else {
      level = HttpLoggingInterceptor.Level.NONE;
    }
    if (level == null) {
      throw new NullPointerException("level == null. Use Level.NONE instead.");
    }

    loggingInterceptor.level = level;
    return loggingInterceptor;
  }

  /**
   * The client stays lazy; Retrofit reaches it only through OkHttpCallFactory on the first
   * request.
   */
  public final ApiService provideApiService(final Lazy<OkHttpClient> okhttpClient) {
    if (okhttpClient == null) {
      Intrinsics.throwParameterIsNullException("okhttpClient");
      throw null;
    }
    Platform platform = Platform.PLATFORM;
    List converterFactories = new ArrayList<>();
    ArrayList callAdapterFactories = new ArrayList<>();
    OkHttpCallFactory callFactory = new OkHttpCallFactory(okhttpClient);
    Utils.checkNotNull(callFactory, "factory == null");
    Utils.checkNotNull("https://appdistribution.firebase.dev/", "baseUrl == null");
    HttpUrl baseUrl = HttpUrl.get("https://appdistribution.firebase.dev/");
    Utils.checkNotNull(baseUrl, "baseUrl == null");
    List<String> pathSegments = baseUrl.pathSegments;
    // Relative endpoint paths need the base URL to end with a slash. For this base URL the
    // segments are [""], so the check passes.
    if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
      String message = "baseUrl must end in /: " + baseUrl;
      throw new IllegalArgumentException(message);
    }
    Moshi.Builder moshiBuilder = new Moshi.Builder();
    Moshi moshi = new Moshi(moshiBuilder);
    // Moshi is used with no custom adapters and all three flags false.
    MoshiConverterFactory moshiConverterFactory =
        new MoshiConverterFactory(moshi, false, false, false);
    Utils.checkNotNull(moshiConverterFactory, "factory == null");
    converterFactories.add(moshiConverterFactory);
    Executor callbackExecutor = platform.defaultCallbackExecutor();
    List adapterFactories = new ArrayList<>(callAdapterFactories);
    adapterFactories.addAll(platform.defaultCallAdapterFactories(callbackExecutor));
    // The extra slot is for BuiltInConverters. It goes first so built-in types are converted
    // before Moshi is tried; platform defaults go last.
    int converterCount = converterFactories.size() + 1;
    int capacity = platform.defaultConverterFactoriesSize() + converterCount;
    List allConverterFactories = new ArrayList<>(capacity);
    allConverterFactories.add(new BuiltInConverters());
    allConverterFactories.addAll(converterFactories);
    allConverterFactories.addAll(platform.defaultConverterFactories());
    List unmodifiableConverterFactories = Collections.unmodifiableList(allConverterFactories);
    List unmodifiableAdapterFactories = Collections.unmodifiableList(adapterFactories);
    Retrofit retrofit =
        new Retrofit(
            callFactory,
            baseUrl,
            unmodifiableConverterFactories,
            unmodifiableAdapterFactories,
            callbackExecutor,
            false);
    Intrinsics.checkExpressionValueIsNotNull(
        retrofit,
        "Retrofit.Builder()\n     …\n                .build()");
    // Throws if ApiService is not an interface or declares type parameters.
    Utils.validateServiceInterface(ApiService.class);
    // validateEagerly is false here, from the last constructor argument, so each method is parsed
    // on its first call.
    if (retrofit.validateEagerly) {
      Platform eagerPlatform = Platform.PLATFORM;
      for (Method method : ApiService.class.getDeclaredMethods()) {
        if (!eagerPlatform.isDefaultMethod(method) && !Modifier.isStatic(method.getModifiers())) {
          retrofit.loadServiceMethod(method);
        }
      }
    }
    // Calls on the returned service go through a dynamic proxy whose handler holds this Retrofit
    // instance.
    Object service =
        Proxy.newProxyInstance(
            ApiService.class.getClassLoader(),
            new Class[] {ApiService.class},
            new d0(retrofit, ApiService.class));
    Intrinsics.checkExpressionValueIsNotNull(
        service, "createRetrofit(\n        …onApiService::class.java)");
    return (ApiService) service;
  }
}
