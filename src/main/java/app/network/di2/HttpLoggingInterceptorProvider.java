package app.network.di2;

import app.core.AppComponent;
import app.core.AppComponent2;

import h.v.y;

/**
 * Reads converterProvider of the component on every get(); the component must be an AppComponent2.
 */
public class HttpLoggingInterceptorProvider implements m.a.a {
    public final AppComponent component;

    @Override
    public Object get() {
        n.n0.a httpLoggingInterceptor = ((AppComponent2)component).converterProvider.get();
        y.c(httpLoggingInterceptor, "Cannot return null from a non-@Nullable component method");
        return httpLoggingInterceptor;
    }

    public HttpLoggingInterceptorProvider(AppComponent component) {
        this.component = component;
    }
}
