package app.acceptinvite.viewmodel;

import app.project_list.ProjectListViewModel;
import app.project_list.ProjectListViewModelFactory;

import dev.firebase.appdistribution.project_list.ProjectListFragment;

import h.p.a0;
import h.p.y;
import h.p.z;

/**
 * Fetches the ProjectListViewModel kept in the fragment's store, building one through the given
 * factory only when the store lacks it.
 */
public final class AcceptInviteViewModelProvider {

    public final ProjectListViewModel provideViewModel(ProjectListViewModelFactory factory,
            ProjectListFragment fragment) {
        if (factory == null) {
            d.z.c.i_2.a("factory");
            throw null;
        }
        if (fragment == null) {
            d.z.c.i_2.a("fragment");
            throw null;
        }
        // Looks the view model up in the fragment's store under the default key, creating it when absent
        a0 store = fragment.d();
        String canonicalName = ProjectListViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        Class<ProjectListViewModel> modelClass = ProjectListViewModel.class;
        // For example, the key becomes
        // "androidx.lifecycle.ViewModelProvider.DefaultKey:app.project_list.ProjectListViewModel".
        String key = i.a.a.a.a.a("androidx.lifecycle.ViewModelProvider.DefaultKey:", canonicalName);
        y viewModel = store.a.get(key);
        // A stored object of any other type under this key counts as absent, and a new model
        // replaces it.
        if (!modelClass.isInstance(viewModel)) {
            // A keyed factory also receives the key.
            viewModel = (Object) factory instanceof z.b_2
                    ? ((z.b_2) (Object) factory).a(key, ProjectListViewModel.class)
                    : factory.a(ProjectListViewModel.class);
            y previous = store.a.put(key, viewModel);
            // b() is called on whatever entry was displaced by the put.
            if (previous != null) {
                previous.b();
            }
        }
        d.z.c.i_2.a(viewModel, "ViewModelProvider(fragme\u2026istViewModel::class.java)");
        return (ProjectListViewModel) viewModel;
    }
}
