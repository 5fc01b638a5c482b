package app.core;

import android.content.SharedPreferences;

import app.auth.AuthTokenLocalDataSource;
import app.auth.LoggedInUserStore;
import app.auth.di.AuthModule;
import app.auth.di.AuthModule_ProvideAuthTokenLocalDataSourceFactory;
import app.api.service.ApiService;
import app.network.di.ApiServiceFactory;
import app.network.di.LoggingLevelFactory;
import app.network.di.NetworkModule;
import app.network.di.OkHttpClientFactory;
import app.signin.data.SharedPreferencesHolder;
import app.signin.data.SignInViewModelFactory;

import com.google.firebase.analytics.FirebaseAnalytics;

import dev.firebase.appdistribution.AppDistributionApplication;

import i.d.a.v;

import n.y;

public final class AppComponent2 implements AppComponent {
    public m.a.a<AppDistributionApplication> applicationProvider;
    public final AppDistributionApplication application;
    public m.a.a<y> httpClientProvider;
    public m.a.a<SharedPreferences> preferencesProvider;
    public m.a.a<ApiService> bindProvider;
    public m.a.a<i.c.a.b.b.a.d.b_2> signInClient;
    public m.a.a<AuthTokenLocalDataSource> releaseStorageProvider;
    public final AppModule module;
    public final AuthModule authModule;
    public m.a.a<n.n0.a> converterProvider;
    public m.a.a<v> moshiProvider;


    public AppComponent2(AppModule module, NetworkModule networkModule,
            AuthModule authModule, AppDistributionApplication application) {

        this.application = application;
        this.module = module;
        this.authModule = authModule;
        // Order matters: each factory receives provider fields assigned above it, and a field read
        // before assignment would be passed as null.
        this.moshiProvider = j.b.a.b(new MoshiFactory(module));
        j.b.a.b(new MoshiConverterFactoryProvider(module, this.moshiProvider));
        this.applicationProvider = j.b.c.a(application);
        // Stored unwrapped, so every get() reads the "NAUTM" preferences through the module again.
        preferencesProvider = new PreferencesFactory(module, this.applicationProvider);
        this.releaseStorageProvider = new AuthModule_ProvideAuthTokenLocalDataSourceFactory(authModule, preferencesProvider);
        // The HTTP client depends on the auth token storage and the application, so both must be
        // set first.
        this.httpClientProvider = j.b.a.b(new OkHttpClientFactory(networkModule, this.releaseStorageProvider, (m.a.a) this.applicationProvider));
        this.bindProvider = j.b.a.b(new ApiServiceFactory(networkModule, httpClientProvider));
        this.signInClient = j.b.a.b(new SignInClientFactory(module, (m.a.a) this.applicationProvider));
        this.converterProvider = j.b.a.b(new LoggingLevelFactory(networkModule));
    }

    /**
     * Builds a new data source per call straight from the module, bypassing
     * releaseStorageProvider.
     */
    public AuthTokenLocalDataSource provideReleaseStorage() {
        AuthTokenLocalDataSource dataSource = this.authModule.provideAuthTokenLocalDataSource(getPreferences());
        h.v.y.c(dataSource, "Cannot return null from a non-@Nullable @Provides method");
        return dataSource;
    }

    public FirebaseAnalytics provideAnalytics() {
        FirebaseAnalytics analytics = this.module.provideFirebaseAnalytics(this.application);
        h.v.y.c(analytics, "Cannot return null from a non-@Nullable @Provides method");
        return analytics;
    }

    /**
     * Uses the "NAUTM-Releases" file, distinct from what getPreferences returns.
     */
    public SharedPreferencesHolder providePreferences() {
        SharedPreferencesHolder holder = this.module.provideReleasePreferences(this.application);
        h.v.y.c(holder, "Cannot return null from a non-@Nullable @Provides method");
        return holder;
    }

    public SharedPreferences getPreferences() {
        SharedPreferences preferences = this.module.provideSharedPreferences(this.application);
        h.v.y.c(preferences, "Cannot return null from a non-@Nullable @Provides method");
        return preferences;
    }

    /**
     * Each call yields a new factory with fresh storage objects over the same "NAUTM" preferences,
     * but the sign-in client comes from the signInClient provider.
     */
    public SignInViewModelFactory createReleaseRepository() {
        return new SignInViewModelFactory(this.signInClient.get(),
                provideReleaseStorage(),
                new LoggedInUserStore(getPreferences()));
    }

    /**
     * Returns the ApiService from bindProvider, which is built on the HTTP client provider.
     */
    public ApiService getSignInClient() {
        return this.bindProvider.get();
    }
}
