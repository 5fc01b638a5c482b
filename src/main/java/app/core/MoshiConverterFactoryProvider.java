package app.core;

import h.v.y;

import i.d.a.v;

import j.b.b_2;

import m.a.a;

/**
 * The moshi instance is fetched through its provider on each get(), so the converter uses whatever
 * instance that provider hands out.
 */
public final class MoshiConverterFactoryProvider implements b_2 {

    public final a<v> moshiProvider;
    public final AppModule module;

    public MoshiConverterFactoryProvider(AppModule appModule, a<v> moshiProvider) {
        this.module = appModule;
        this.moshiProvider = moshiProvider;
    }

    @Override
    public Object get() {
        q.j0.a.a converterFactory = this.module.provideMoshiConverterFactory(moshiProvider.get());
        y.c(converterFactory, "Cannot return null from a non-@Nullable @Provides method");
        return converterFactory;
    }
}
