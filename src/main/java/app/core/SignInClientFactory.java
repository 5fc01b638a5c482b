package app.core;

import android.content.Context;

import h.v.y;

import j.b.b_2;

import m.a.a;

/**
 * A new client is built on every get(), from the context the provider supplies at that moment.
 */
public final class SignInClientFactory implements b_2 {
    public final a<Context> contextProvider;
    public final AppModule module;

    public SignInClientFactory(AppModule appModule, a<Context> contextProvider) {
        this.module = appModule;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        i.c.a.b.b.a.d.b_2 client = this.module.provideGoogleSignInClient(this.contextProvider.get());
        y.c(client, "Cannot return null from a non-@Nullable @Provides method");
        return client;
    }
}
