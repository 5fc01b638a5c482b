package app.acceptinvite;

import app.coroutines.CoroutinesDispatcherProvider;

import h.p.y;
import h.p.z;

/**
 * Builds only AcceptInviteViewModel. Each call creates a new instance that shares this repository
 * and dispatcher provider.
 */
public final class AcceptInviteViewModelFactory implements z.a {
    public final AcceptInviteRepository repository;
    public final CoroutinesDispatcherProvider dispatchProvider;

    public AcceptInviteViewModelFactory(AcceptInviteRepository acceptInviteRepository, CoroutinesDispatcherProvider coroutinesDispatcherProvider) {
        if (acceptInviteRepository == null) {
            d.z.c.i_2.a("repository");
            throw null;
        }
        if (coroutinesDispatcherProvider == null) {
            d.z.c.i_2.a("dispatchProvider");
            throw null;
        }
        this.repository = acceptInviteRepository;
        this.dispatchProvider = coroutinesDispatcherProvider;
    }

    @Override
    public <T extends y> T a(Class<T> cls) {
        if (cls == null) {
            d.z.c.i_2.a("modelClass");
            throw null;
        }
        // Also matches any supertype of AcceptInviteViewModel, and every such request gets an
        // AcceptInviteViewModel.
        if (cls.isAssignableFrom(AcceptInviteViewModel.class)) {
            return (T) new AcceptInviteViewModel(this.repository, this.dispatchProvider);
        }
        // Requests for unrelated classes fail here.
        throw new IllegalArgumentException("ViewModel Not Found");
    }
}
