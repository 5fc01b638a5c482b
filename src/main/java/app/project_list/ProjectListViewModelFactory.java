/*
 * Creates ProjectListViewModel instances for the lifecycle ViewModelProvider from a project data
 * holder and a coroutine dispatcher provider, both required to be non-null at construction.
 */
package app.project_list;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.coroutines.CoroutinesDispatcherProvider;

/**
 * Each call to create() builds a new ProjectListViewModel from the stored repository and dispatcher
 * provider.
 */
public final class ProjectListViewModelFactory implements ViewModelProvider.Factory {
    public final ProjectDataHolder repository;
    public final CoroutinesDispatcherProvider dispatchProvider;

    public ProjectListViewModelFactory(ProjectDataHolder repository, CoroutinesDispatcherProvider dispatchProvider) {
        if (repository == null) {
            Intrinsics.checkNotNullParameter(repository, "repository");
            throw null;
        } else if (dispatchProvider != null) {
            this.repository = repository;
            this.dispatchProvider = dispatchProvider;
        } else {
            Intrinsics.checkNotNullParameter(dispatchProvider, "dispatchProvider");
            throw null;
        }
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        if (modelClass != null) {
            // The test accepts ProjectListViewModel or any supertype of it, so asking for
            // ViewModel.class also returns a ProjectListViewModel. Any other class, such as an
            // unrelated view model, throws.
            if (modelClass.isAssignableFrom(ProjectListViewModel.class)) {
                // The cast is unchecked, but it holds because the check above makes T a supertype
                // of ProjectListViewModel.
                return (T) new ProjectListViewModel(this.repository, this.dispatchProvider);
            }
            throw new IllegalArgumentException("ViewModel Not Found");
        }
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        throw null;
    }
}
