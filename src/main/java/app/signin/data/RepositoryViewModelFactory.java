/*
 * Creates RepositoryViewModel instances for a ViewModelProvider, each built on the single
 * LocalRepository passed to the constructor.
 */
package app.signin.data;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class RepositoryViewModelFactory implements ViewModelProvider.Factory {
    public final LocalRepository repository;

    public RepositoryViewModelFactory(LocalRepository repository) {
        if (repository != null) {
            this.repository = repository;
        } else {
            Intrinsics.checkNotNullParameter(repository, "repository");
            throw null;
        }
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        if (modelClass != null) {
            // isAssignableFrom accepts RepositoryViewModel or any supertype, so asking for
            // ViewModel.class also yields a RepositoryViewModel; any other class gets
            // IllegalArgumentException.
            if (modelClass.isAssignableFrom(RepositoryViewModel.class)) {
                return (T) new RepositoryViewModel(this.repository);
            }
            throw new IllegalArgumentException("ViewModel Not Found");
        }
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        throw null;
    }
}
