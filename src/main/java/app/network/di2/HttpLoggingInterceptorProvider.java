/*
 * Exposes the component's logging interceptor through the Provider interface, fetching it from
 * loggingInterceptorProvider on each call so no instance is held here.
 */
package app.network.di2;

import okhttp3.logging.HttpLoggingInterceptor;
import javax.inject.Provider;
import app.core.AppComponent;
import app.core.DaggerAppComponent;

import dagger.internal.Preconditions;

/**
 * Reads loggingInterceptorProvider of the component on every get(); the component must be a DaggerAppComponent.
 */
public class HttpLoggingInterceptorProvider implements Provider {
    public final AppComponent component;

    @Override
    public Object get() {
        HttpLoggingInterceptor httpLoggingInterceptor = ((DaggerAppComponent)component).loggingInterceptorProvider.get();
        // A null from the component's provider fails here with a NullPointerException carrying
        // this message.
        Preconditions.checkNotNull(httpLoggingInterceptor, "Cannot return null from a non-@Nullable component method");
        return httpLoggingInterceptor;
    }

    public HttpLoggingInterceptorProvider(AppComponent component) {
        this.component = component;
    }
}
