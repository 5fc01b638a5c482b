/*
 * Builds a GoogleSignInClient from the injected Context through AppModule on each get call, and
 * throws a NullPointerException if the module returns null.
 */
package app.core;

import android.content.Context;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignInClientFactory implements Factory {
    public final Provider<Context> contextProvider;
    public final AppModule module;

    public SignInClientFactory(AppModule appModule, Provider<Context> contextProvider) {
        this.module = appModule;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        // Each call builds a new client; nothing is cached here.
        com.google.android.gms.auth.api.signin.GoogleSignInClient client = this.module.provideGoogleSignInClient(this.contextProvider.get());
        Preconditions.checkNotNull(client, "Cannot return null from a non-@Nullable @Provides method");
        return client;
    }
}
