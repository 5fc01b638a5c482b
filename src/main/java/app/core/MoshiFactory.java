package app.core;

import h.v.y;

import i.d.a.v;

import j.b.b_2;

/**
 * Needs only the module; every get() calls provideMoshi, which builds a fresh instance.
 */
public final class MoshiFactory implements b_2 {
    public final AppModule module;

    public MoshiFactory(AppModule appModule) {
        this.module = appModule;
    }

    @Override
    public Object get() {
        v moshi = this.module.provideMoshi();
        y.c(moshi, "Cannot return null from a non-@Nullable @Provides method");
        return moshi;
    }
}
