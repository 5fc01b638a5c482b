package app.network.di2;

import javax.inject.Provider;
import app.core.AppComponent;
import app.core.DaggerAppComponent;

import dev.firebase.appdistribution.AppDistributionApplication;

import dagger.internal.Preconditions;

/**
 * Reads the application from the component on each get(); a component that is not a DaggerAppComponent
 * fails the cast.
 */
public class AppDistributionApplicationProvider implements Provider {
    public final AppComponent component;

    @Override
    public Object get() {
        AppDistributionApplication application = ((DaggerAppComponent)component).application;
        Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
        return application;
    }

    public AppDistributionApplicationProvider(AppComponent component) {
        this.component = component;
    }
}
