package app.network.di2;

import app.core.AppComponent;
import app.core.AppComponent2;

import dev.firebase.appdistribution.AppDistributionApplication;

import h.v.y;

/**
 * Reads the application from the component on each get(); a component that is not an AppComponent2
 * fails the cast.
 */
public class AppDistributionApplicationProvider implements m.a.a {
    public final AppComponent component;

    @Override
    public Object get() {
        AppDistributionApplication application = ((AppComponent2)component).application;
        y.c(application, "Cannot return null from a non-@Nullable component method");
        return application;
    }

    public AppDistributionApplicationProvider(AppComponent component) {
        this.component = component;
    }
}
