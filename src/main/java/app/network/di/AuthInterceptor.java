/*
 * OkHttp interceptor that copies each outgoing request and adds three headers: an Authorization
 * header built from the stored access token, a User-Agent, and an app version header built from
 * the package name.
 */
package app.network.di;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import app.auth.AuthTokenLocalDataSource;

/** Interceptor that injects the authorization token into all requests. */
public final class AuthInterceptor implements Interceptor {
  public final AuthTokenLocalDataSource authTokenLocalDataSource;
  public final Context context;

  @Override
  public final Response intercept(Interceptor.Chain chain) throws IOException {
    // The token is read on every request, so a token stored after the client was built is used by
    // later calls.
    String token = authTokenLocalDataSource.accessToken;
    Request.Builder requestBuilder = chain.request().newBuilder();

    requestBuilder.addHeader("Authorization", "GoogleJWTToken " + token);

    String userAgent = System.getProperty("http.agent");
    // The User-Agent falls back to an empty string when the JVM property is unset.
    if (userAgent == null) {
      userAgent = "";
    }
    requestBuilder.addHeader("User-Agent", userAgent);
    requestBuilder.addHeader(
        "X-AppDistribution-AppVersion", context.getPackageName() + "-v0.71(71)");
    return chain.proceed(requestBuilder.build());
  }

  public AuthInterceptor(AuthTokenLocalDataSource authTokenLocalDataSource, Context context) {
    this.authTokenLocalDataSource = authTokenLocalDataSource;
    this.context = context;
  }
}
