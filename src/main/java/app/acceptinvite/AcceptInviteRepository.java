/*
 * Holds the data source for accept-invite calls; a null source is rejected by the Kotlin null
 * check, which throws before the field is set.
 */
package app.acceptinvite;

import kotlin.jvm.internal.Intrinsics;

public final class AcceptInviteRepository {
    public final AcceptInviteDataSource dataSource;

    public AcceptInviteRepository(AcceptInviteDataSource acceptInviteDataSource) {
        if (acceptInviteDataSource == null) {
            Intrinsics.checkNotNullParameter(acceptInviteDataSource, "dataSource");
            throw null;
        }
        this.dataSource = acceptInviteDataSource;
    }
}
