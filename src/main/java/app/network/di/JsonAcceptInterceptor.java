package app.network.di;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

/**
 * Holds no state, so one shared instance serves every client.
 */
public final class JsonAcceptInterceptor implements Interceptor {
  public static final JsonAcceptInterceptor instance = new JsonAcceptInterceptor();

  @Override
  public final Response intercept(Interceptor.Chain chain) throws IOException {
    // Any chain that is not a RealInterceptorChain fails here with ClassCastException.
    RealInterceptorChain mainRequest = (RealInterceptorChain) chain;

    // The original request stays unchanged; only the copy gets the header.
    Request.Builder requestBuilder = mainRequest.request.newBuilder();
    requestBuilder.headers.a("Accept", "application/json");
    Request request = requestBuilder.build();

    RealInterceptorChain nextInterceptor = (RealInterceptorChain) chain;
    Response response = nextInterceptor.proceed(request);

    return response;
  }
}
