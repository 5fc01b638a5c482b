package app.core;

import android.content.SharedPreferences;

import dev.firebase.appdistribution.AppDistributionApplication;

import h.v.y;

import j.b.b_2;

import m.a.a;

/**
 * Each get() resolves the application again and asks the module for the "NAUTM" preferences.
 */
public final class PreferencesFactory implements b_2 {
    public final AppModule module;
    public final a<AppDistributionApplication> applicationProvider;

    @Override
    public Object get() {
        return provideSharedPreferences(this.module, this.applicationProvider.get());
    }

    public PreferencesFactory(AppModule appModule, a<AppDistributionApplication> applicationProvider) {
        this.module = appModule;
        this.applicationProvider = applicationProvider;
    }

    /**
     * Static form takes module and application directly, so no factory instance is needed.
     */
    public static SharedPreferences provideSharedPreferences(AppModule module, AppDistributionApplication application) {
        SharedPreferences preferences = module.provideSharedPreferences(application);
        y.c(preferences, "Cannot return null from a non-@Nullable @Provides method");
        return preferences;
    }
}
