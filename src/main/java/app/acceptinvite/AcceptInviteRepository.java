package app.acceptinvite;

public final class AcceptInviteRepository {
    public final AcceptInviteDataSource dataSource;

    public AcceptInviteRepository(AcceptInviteDataSource acceptInviteDataSource) {
        // A repository can never hold a null data source.
        if (acceptInviteDataSource == null) {
            throw new NullPointerException("dataSource");
        }
        this.dataSource = acceptInviteDataSource;
    }
}
