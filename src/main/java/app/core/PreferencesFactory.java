/*
 * Supplies the main SharedPreferences. get pulls the application from its provider and hands it to
 * the static helper, which asks AppModule for the preferences and rejects a null result.
 */
package app.core;

import android.content.SharedPreferences;

import dev.firebase.appdistribution.AppDistributionApplication;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferencesFactory implements Factory {
    public final AppModule module;
    public final Provider<AppDistributionApplication> applicationProvider;

    @Override
    public Object get() {
        return provideSharedPreferences(this.module, this.applicationProvider.get());
    }

    public PreferencesFactory(AppModule appModule, Provider<AppDistributionApplication> applicationProvider) {
        this.module = appModule;
        this.applicationProvider = applicationProvider;
    }

    /**
     * Static, so callers can build the preferences from a module and an application without a
     * factory instance; the module calls getApplicationContext on the application, so it must not
     * be null.
     */
    public static SharedPreferences provideSharedPreferences(AppModule module, AppDistributionApplication application) {
        SharedPreferences preferences = module.provideSharedPreferences(application);
        Preconditions.checkNotNull(preferences, "Cannot return null from a non-@Nullable @Provides method");
        return preferences;
    }
}
