package app.signin.data;

import app.core.ApiContext;

import app.util.collections.i_2;

/**
 * Wraps an ApiContext; a null dataSource is rejected.
 */
public final class LocalRepository {
    public final ApiContext dataSource;

    public LocalRepository(ApiContext dataSource) {
        if (dataSource != null) {
            this.dataSource = dataSource;
        } else {
            i_2.a("dataSource");
            throw null;
        }
    }
}
