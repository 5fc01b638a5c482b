/*
 * Resolves the project list screen's view model against a fragment's ViewModelStore, so it lives
 * as long as that store and repeated calls return the same instance. Both arguments are
 * null-checked first, then a default key is built from the class's canonical name and handed with
 * the factory to ViewModelProvider.
 */
package app.acceptinvite.viewmodel;

import app.project_list.ProjectListViewModel;
import app.project_list.ProjectListViewModelFactory;

import dev.firebase.appdistribution.project_list.ProjectListFragment;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.internal.Intrinsics;

/**
 * Fetches the ProjectListViewModel kept in the fragment's store, building one through the given
 * factory only when the store lacks it.
 */
public final class ProjectListViewModelProvider {

    public final ProjectListViewModel provideViewModel(ProjectListViewModelFactory factory,
            ProjectListFragment fragment) {
        // checkNotNullParameter throws NullPointerException for a null argument, so the throw null
        // after it is never reached; the same holds for the fragment check.
        if (factory == null) {
            Intrinsics.checkNotNullParameter(factory, "factory");
            throw null;
        }
        if (fragment == null) {
            Intrinsics.checkNotNullParameter(fragment, "fragment");
            throw null;
        }
        // Looks the view model up in the fragment's store under the default key, creating it when absent
        ViewModelStore store = fragment.getViewModelStore();
        // getCanonicalName is null for local and anonymous classes, which could not be told apart
        // under a stable key.
        String canonicalName = ProjectListViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        Class<ProjectListViewModel> modelClass = ProjectListViewModel.class;
        // For example, the key becomes
        // "androidx.lifecycle.ViewModelProvider.DefaultKey:app.project_list.ProjectListViewModel".
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        // A stored object of any other type under this key counts as absent, and a new model
        // replaces it.
        ProjectListViewModel viewModel = new ViewModelProvider(store, factory).get(key, modelClass);
        // Throws if the provider hands back null; the string only labels that failure.
        Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProvider(fragme\u2026istViewModel::class.java)");
        return viewModel;
    }
}
