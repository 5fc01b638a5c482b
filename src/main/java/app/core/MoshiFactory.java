/*
 * Asks AppModule for a new Moshi on every get call; Preconditions throws a NullPointerException if
 * the module returns null.
 */
package app.core;

import dagger.internal.Preconditions;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

public final class MoshiFactory implements Factory {
    public final AppModule module;

    public MoshiFactory(AppModule appModule) {
        this.module = appModule;
    }

    @Override
    public Object get() {
        Moshi moshi = this.module.provideMoshi();
        Preconditions.checkNotNull(moshi, "Cannot return null from a non-@Nullable @Provides method");
        return moshi;
    }
}
