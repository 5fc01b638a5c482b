/*
 * Stateless interceptor, shared through one static instance, that copies every request with an
 * Accept header of application/json and passes it down the chain.
 */
package app.network.di;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class JsonAcceptInterceptor implements Interceptor {
  public static final JsonAcceptInterceptor instance = new JsonAcceptInterceptor();

  @Override
  public final Response intercept(Interceptor.Chain chain) throws IOException {
    Request.Builder requestBuilder = chain.request().newBuilder();
    requestBuilder.addHeader("Accept", "application/json");
    return chain.proceed(requestBuilder.build());
  }
}
