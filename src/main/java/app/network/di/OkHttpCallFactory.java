package app.network.di;

import dagger.Lazy;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Call factory that wraps a lazily provided [OkHttpClient] instance so it can be handed to Retrofit. */
public final class OkHttpCallFactory implements Call.Factory {
  public final Lazy<OkHttpClient> okHttpClient;

  @Override
  public final Call newCall(final Request request) {
    return this.okHttpClient.get().newCall(request);
  }

  public OkHttpCallFactory(Lazy<OkHttpClient> okHttpClient) {
    this.okHttpClient = okHttpClient;
  }
}
