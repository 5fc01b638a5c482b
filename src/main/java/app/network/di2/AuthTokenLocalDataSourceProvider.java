package app.network.di2;

import javax.inject.Provider;
import app.auth.AuthTokenLocalDataSource;
import app.core.AppComponent;
import app.core.DaggerAppComponent;

import dagger.internal.Preconditions;

/**
 * Returns provideAuthTokenLocalDataSource() of the component on every get(); a component that is not an
 * DaggerAppComponent fails the cast.
 */
public class AuthTokenLocalDataSourceProvider implements Provider {
    public final AppComponent component;

    @Override
    public Object get() {
        AuthTokenLocalDataSource authTokenLocalDataSource = ((DaggerAppComponent)component).provideAuthTokenLocalDataSource();
        Preconditions.checkNotNull(authTokenLocalDataSource, "Cannot return null from a non-@Nullable component method");
        return authTokenLocalDataSource;
    }

    public AuthTokenLocalDataSourceProvider(AppComponent component) {
        this.component = component;
    }
}
