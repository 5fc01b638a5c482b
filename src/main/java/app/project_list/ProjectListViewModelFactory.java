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

    public ProjectListViewModelFactory(ProjectDataHolder projectDataHolder, CoroutinesDispatcherProvider coroutinesDispatcherProvider) {
        if (projectDataHolder == null) {
            Intrinsics.checkNotNullParameter(projectDataHolder, "repository");
            throw null;
        } else if (coroutinesDispatcherProvider != null) {
            this.repository = projectDataHolder;
            this.dispatchProvider = coroutinesDispatcherProvider;
        } else {
            Intrinsics.checkNotNullParameter(coroutinesDispatcherProvider, "dispatchProvider");
            throw null;
        }
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        if (cls != null) {
            // isAssignableFrom also accepts any supertype of ProjectListViewModel, so a request
            // for a base class still gets a ProjectListViewModel. Any other class throws.
            if (cls.isAssignableFrom(ProjectListViewModel.class)) {
                return (T) new ProjectListViewModel(this.repository, this.dispatchProvider);
            }
            throw new IllegalArgumentException("ViewModel Not Found");
        }
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        throw null;
    }
}
