package app.signin.data;

import app.util.collections.i_2;

import h.p.y;
import h.p.z;

public final class RepositoryViewModelFactory implements z.a {
    public final LocalRepository repository;

    public RepositoryViewModelFactory(LocalRepository repository) {
        if (repository != null) {
            this.repository = repository;
        } else {
            i_2.a("repository");
            throw null;
        }
    }

    /**
     * Builds RepositoryViewModel for that class or any supertype. A null class, or any other
     * class, ends in an exception.
     */
    @Override
    public <T extends y> T a(Class<T> modelClass) {
        if (modelClass != null) {
            if (modelClass.isAssignableFrom(RepositoryViewModel.class)) {
                return (T) new RepositoryViewModel(this.repository);
            }
            throw new IllegalArgumentException("ViewModel Not Found");
        }
        i_2.a("modelClass");
        throw null;
    }
}
