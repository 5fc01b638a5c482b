/*
 * Builds a Retrofit MoshiConverterFactory on each get call by pulling a Moshi from the injected
 * provider and passing it to AppModule.
 */
package app.core;

import dagger.internal.Preconditions;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MoshiConverterFactoryProvider implements Factory {

    public final Provider<Moshi> moshiProvider;
    public final AppModule module;

    public MoshiConverterFactoryProvider(AppModule appModule, Provider<Moshi> moshiProvider) {
        this.module = appModule;
        this.moshiProvider = moshiProvider;
    }

    @Override
    public Object get() {
        retrofit2.converter.moshi.MoshiConverterFactory converterFactory = this.module.provideMoshiConverterFactory(moshiProvider.get());
        // A null from the module fails here with a NullPointerException, so it is caught before
        // any Retrofit setup uses it.
        Preconditions.checkNotNull(converterFactory, "Cannot return null from a non-@Nullable @Provides method");
        return converterFactory;
    }
}
