package app.network.di;

import dagger.Lazy;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Call factory that wraps a lazily provided [OkHttpClient] instance so it can be handed to Retrofit. */
public final class OkHttpCallFactory implements Call.Factory {
  public final Lazy okHttpClientProvider;

  @Override
  public final Call newCall(final Request request) {
    return ((OkHttpClient) this.okHttpClientProvider.get()).newCall(request);
  }

  public OkHttpCallFactory(Lazy okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }
}
