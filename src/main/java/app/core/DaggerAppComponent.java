/*
 * Wires the app's objects by hand from three modules and the application. The constructor builds a
 * chain of providers (Moshi, preferences, token storage, HTTP client, ApiService); most are
 * wrapped by DoubleCheck, so each object is made on the first get() and reused after that. The
 * public methods either read one of those providers or call a module directly, and in the second
 * case they ask the module again on every call. createSignInViewModelFactory mixes both kinds.
 */
package app.core;

import android.content.SharedPreferences;

import app.auth.AuthTokenLocalDataSource;
import app.auth.LoggedInUserStore;
import app.auth.di.AuthModule;
import app.auth.di.AuthModule_ProvideAuthTokenLocalDataSourceFactory;
import app.api.service.ApiService;
import app.network.di.ApiServiceFactory;
import app.network.di.LoggingInterceptorFactory;
import app.network.di.NetworkModule;
import app.network.di.OkHttpClientFactory;
import app.signin.data.SharedPreferencesHolder;
import app.signin.data.SignInViewModelFactory;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.firebase.analytics.FirebaseAnalytics;

import dev.firebase.appdistribution.AppDistributionApplication;

import com.squareup.moshi.Moshi;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class DaggerAppComponent implements AppComponent {
    public Provider<AppDistributionApplication> applicationProvider;
    /**
     * Passed straight to the module calls below; applicationProvider wraps this same object.
     */
    public final AppDistributionApplication application;
    public Provider<OkHttpClient> httpClientProvider;
    public Provider<SharedPreferences> preferencesProvider;
    public Provider<ApiService> apiServiceProvider;
    public Provider<GoogleSignInClient> googleSignInClientProvider;
    public Provider<AuthTokenLocalDataSource> authTokenLocalDataSourceProvider;
    /**
     * Also called directly by the provide methods below, outside any provider.
     */
    public final AppModule module;
    public final AuthModule authModule;
    public Provider<HttpLoggingInterceptor> loggingInterceptorProvider;
    public Provider<Moshi> moshiProvider;


    public DaggerAppComponent(AppModule module, NetworkModule networkModule,
            AuthModule authModule, AppDistributionApplication application) {

        this.application = application;
        this.module = module;
        this.authModule = authModule;
        // Order matters: each factory receives provider fields assigned above it, and a field read
        // before assignment would be passed as null.
        this.moshiProvider = DoubleCheck.provider(new MoshiFactory(module));
        DoubleCheck.provider(new MoshiConverterFactoryProvider(module, this.moshiProvider));
        // InstanceFactory returns the same application object on every get().
        this.applicationProvider = InstanceFactory.create(application);
        // Stored unwrapped, so every get() reads the "NAUTM" preferences through the module again.
        preferencesProvider = new PreferencesFactory(module, this.applicationProvider);
        // Left unwrapped like the preferences provider, so nothing is cached at this level.
        this.authTokenLocalDataSourceProvider = new AuthModule_ProvideAuthTokenLocalDataSourceFactory(authModule, preferencesProvider);
        // The HTTP client depends on the auth token storage and the application, so both must be
        // set first.
        this.httpClientProvider = DoubleCheck.provider(new OkHttpClientFactory(networkModule, this.authTokenLocalDataSourceProvider, (Provider) this.applicationProvider));
        // ApiService is built on the single HTTP client that DoubleCheck keeps, so every
        // ApiService call shares that client.
        this.apiServiceProvider = DoubleCheck.provider(new ApiServiceFactory(networkModule, httpClientProvider));
        // One sign-in client for the whole component, reused by every createSignInViewModelFactory
        // call.
        this.googleSignInClientProvider = DoubleCheck.provider(new SignInClientFactory(module, (Provider) this.applicationProvider));
        // The interceptor is created on the first get() only.
        this.loggingInterceptorProvider = DoubleCheck.provider(new LoggingInterceptorFactory(networkModule));
    }

    /**
     * Builds a new data source per call straight from the module, bypassing
     * authTokenLocalDataSourceProvider.
     */
    public AuthTokenLocalDataSource provideAuthTokenLocalDataSource() {
        // getPreferences asks the module again, so each call gets a data source over whatever
        // preferences object the module returns at that moment.
        AuthTokenLocalDataSource dataSource = this.authModule.provideAuthTokenLocalDataSource(getPreferences());
        // Preconditions.checkNotNull throws NullPointerException with this message if the module
        // returns null; each provide method below applies the same check.
        Preconditions.checkNotNull(dataSource, "Cannot return null from a non-@Nullable @Provides method");
        return dataSource;
    }

    public FirebaseAnalytics provideAnalytics() {
        // Uses the application object held since construction, not the provider.
        FirebaseAnalytics analytics = this.module.provideFirebaseAnalytics(this.application);
        Preconditions.checkNotNull(analytics, "Cannot return null from a non-@Nullable @Provides method");
        return analytics;
    }

    /**
     * Uses the "NAUTM-Releases" file, distinct from what getPreferences returns.
     */
    public SharedPreferencesHolder provideReleasePreferences() {
        SharedPreferencesHolder holder = this.module.provideReleasePreferences(this.application);
        Preconditions.checkNotNull(holder, "Cannot return null from a non-@Nullable @Provides method");
        return holder;
    }

    public SharedPreferences getPreferences() {
        // Every call goes back to the module; the component keeps no copy of the preferences.
        SharedPreferences preferences = this.module.provideSharedPreferences(this.application);
        Preconditions.checkNotNull(preferences, "Cannot return null from a non-@Nullable @Provides method");
        return preferences;
    }

    /**
     * Each call yields a new factory with fresh storage objects over the same "NAUTM" preferences,
     * but the sign-in client comes from googleSignInClientProvider.
     */
    public SignInViewModelFactory createSignInViewModelFactory() {
        // get() is called each time, but after the first call DoubleCheck returns the same client.
        return new SignInViewModelFactory(this.googleSignInClientProvider.get(),
                provideAuthTokenLocalDataSource(),
                new LoggedInUserStore(getPreferences()));
    }

    /**
     * Returns the ApiService from apiServiceProvider, which is built on the HTTP client provider.
     */
    public ApiService getApiService() {
        // The first call builds the HTTP client and then ApiService; later calls return that same
        // instance.
        return this.apiServiceProvider.get();
    }
}
