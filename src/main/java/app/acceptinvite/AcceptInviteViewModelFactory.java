/*
 * Factory that builds AcceptInviteViewModel instances from one repository and one coroutine
 * dispatcher provider, both of which must be non-null at construction.
 */
package app.acceptinvite;

import app.coroutines.CoroutinesDispatcherProvider;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

public final class AcceptInviteViewModelFactory implements ViewModelProvider.Factory {
    public final AcceptInviteRepository repository;
    public final CoroutinesDispatcherProvider dispatchProvider;

    public AcceptInviteViewModelFactory(AcceptInviteRepository acceptInviteRepository, CoroutinesDispatcherProvider coroutinesDispatcherProvider) {
        if (acceptInviteRepository == null) {
            Intrinsics.checkNotNullParameter(acceptInviteRepository, "repository");
            throw null;
        }
        if (coroutinesDispatcherProvider == null) {
            Intrinsics.checkNotNullParameter(coroutinesDispatcherProvider, "dispatchProvider");
            throw null;
        }
        this.repository = acceptInviteRepository;
        this.dispatchProvider = coroutinesDispatcherProvider;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        if (cls == null) {
            Intrinsics.checkNotNullParameter(cls, "modelClass");
            throw null;
        }
        // isAssignableFrom accepts the requested class or any supertype of AcceptInviteViewModel,
        // so asking for ViewModel.class also yields an AcceptInviteViewModel; any other class,
        // such as an unrelated view model, throws IllegalArgumentException.
        if (cls.isAssignableFrom(AcceptInviteViewModel.class)) {
            // Each call constructs a new instance that shares the stored repository and dispatcher
            // provider.
            return (T) new AcceptInviteViewModel(this.repository, this.dispatchProvider);
        }
        throw new IllegalArgumentException("ViewModel Not Found");
    }
}
