package app.acceptinvite;

import app.coroutines.CoroutinesDispatcherProvider;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Builds only AcceptInviteViewModel. Each call creates a new instance that shares this repository
 * and dispatcher provider.
 */
public final class AcceptInviteViewModelFactory implements ViewModelProvider.Factory {
    public final AcceptInviteRepository repository;
    public final CoroutinesDispatcherProvider dispatchProvider;

    public AcceptInviteViewModelFactory(AcceptInviteRepository acceptInviteRepository, CoroutinesDispatcherProvider coroutinesDispatcherProvider) {
        if (acceptInviteRepository == null) {
            throw new NullPointerException("repository");
        }
        if (coroutinesDispatcherProvider == null) {
            throw new NullPointerException("dispatchProvider");
        }
        this.repository = acceptInviteRepository;
        this.dispatchProvider = coroutinesDispatcherProvider;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        if (cls == null) {
            throw new NullPointerException("modelClass");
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
