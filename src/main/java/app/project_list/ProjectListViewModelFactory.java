package app.project_list;

import kotlin.jvm.internal.Intrinsics;

import h.p.y;
import h.p.z;

import coroutines.CoroutinesDispatcherProvider;

/**
 * Each call to a() builds a new ProjectListViewModel from the stored repository and dispatcher
 * provider.
 */
public final class ProjectListViewModelFactory implements z.a {
    public final ProjectDataHolder repository;
    public final CoroutinesDispatcherProvider dispatchProvider;

    public ProjectListViewModelFactory(ProjectDataHolder projectDataHolder, CoroutinesDispatcherProvider coroutinesDispatcherProvider) {
        if (projectDataHolder == null) {
            Intrinsics.throwParameterIsNullException("repository");
            throw null;
        } else if (coroutinesDispatcherProvider != null) {
            this.repository = projectDataHolder;
            this.dispatchProvider = coroutinesDispatcherProvider;
        } else {
            Intrinsics.throwParameterIsNullException("dispatchProvider");
            throw null;
        }
    }

    @Override
    public <T extends y> T a(Class<T> cls) {
        if (cls != null) {
            // isAssignableFrom also accepts any supertype of ProjectListViewModel, so a request
            // for a base class still gets a ProjectListViewModel. Any other class throws.
            if (cls.isAssignableFrom(ProjectListViewModel.class)) {
                return (T) new ProjectListViewModel(this.repository, this.dispatchProvider);
            }
            throw new IllegalArgumentException("ViewModel Not Found");
        }
        Intrinsics.throwParameterIsNullException("modelClass");
        throw null;
    }
}
