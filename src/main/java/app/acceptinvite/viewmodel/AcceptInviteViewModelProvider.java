package app.acceptinvite.viewmodel;

import app.project_list.ProjectListViewModel;
import app.project_list.ProjectListViewModelFactory;

import dev.firebase.appdistribution.project_list.ProjectListFragment;

import androidx.lifecycle.ViewModelProvider;

/**
 * Fetches the ProjectListViewModel kept in the fragment's store, building one through the given
 * factory only when the store lacks it.
 */
public final class AcceptInviteViewModelProvider {

    public final ProjectListViewModel provideViewModel(ProjectListViewModelFactory factory,
            ProjectListFragment fragment) {
        if (factory == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(factory, "factory");
            throw null;
        }
        if (fragment == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "fragment");
            throw null;
        }
        // Looks the view model up in the fragment's store under the default key, creating it when absent
        return new ViewModelProvider(fragment, factory).get(ProjectListViewModel.class);
    }
}
