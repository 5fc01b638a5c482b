package app.signin.data;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class RepositoryViewModelFactory implements ViewModelProvider.Factory {
    public final LocalRepository repository;

    public RepositoryViewModelFactory(LocalRepository repository) {
        if (repository != null) {
            this.repository = repository;
        } else {
            throw new NullPointerException("repository");
        }
    }

    /**
     * Builds RepositoryViewModel for that class or any supertype. A null class, or any other
     * class, ends in an exception.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        if (modelClass != null) {
            if (modelClass.isAssignableFrom(RepositoryViewModel.class)) {
                return (T) new RepositoryViewModel(this.repository);
            }
            throw new IllegalArgumentException("ViewModel Not Found");
        }
        throw new NullPointerException("modelClass");
    }
}
