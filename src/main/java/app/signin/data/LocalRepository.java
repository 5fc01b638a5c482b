/*
 * Holds a non-null ApiContext as its data source; passing null makes the constructor throw before
 * the field is set.
 */
package app.signin.data;

import app.core.ApiContext;

import kotlin.jvm.internal.Intrinsics;

public final class LocalRepository {
    public final ApiContext dataSource;

    public LocalRepository(ApiContext dataSource) {
        if (dataSource != null) {
            this.dataSource = dataSource;
        } else {
            Intrinsics.checkNotNullParameter(dataSource, "dataSource");
            throw null;
        }
    }
}
