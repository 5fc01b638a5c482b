/*
 * Holds a non-null ReleaseSearchDataSource; ProjectDetailMembersInjector wraps a search-backed
 * source in one and passes it to the project detail view model factory.
 */
package app.data;

import kotlin.jvm.internal.Intrinsics;

public final class DataSourceWrapper {
    public final ReleaseSearchDataSource dataSource;

    public DataSourceWrapper(ReleaseSearchDataSource releaseSearchDataSource) {
        if (releaseSearchDataSource != null) {
            this.dataSource = releaseSearchDataSource;
        } else {
            Intrinsics.checkNotNullParameter(null, "dataSource");
            throw null;
        }
    }
}
