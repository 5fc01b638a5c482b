package app.projectdetail.di;

import app.detail.ProjectDetailViewModel;
import app.detail.ProjectDetailViewModelFactory;

import kotlin.jvm.internal.Intrinsics;

import dev.firebase.appdistribution.project_detail.ProjectDetailFragment;

import h.p.a0;
import h.p.y;
import h.p.z;

public final class ProjectDetailViewModelProvider {
    /**
     * Returns the ProjectDetailViewModel stored for the fragment, and uses the factory only when
     * none is stored. Both arguments must be non-null.
     */
    public final ProjectDetailViewModel obtainViewModel(ProjectDetailViewModelFactory projectDetailViewModelFactory, ProjectDetailFragment projectDetailFragment) {
        if (projectDetailViewModelFactory == null) {
            Intrinsics.throwParameterIsNullException("factory");
            throw null;
        } else if (projectDetailFragment != null) {
            a0 viewModelStore = projectDetailFragment.d();
            // Local and anonymous classes have no canonical name, and the store key needs one.
            String canonicalName = ProjectDetailViewModel.class.getCanonicalName();
            if (canonicalName == null) {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            // Example key:
            // "androidx.lifecycle.ViewModelProvider.DefaultKey:app.detail.ProjectDetailViewModel".
            // The prefix matches ViewModelProvider's default key, so both paths share one entry
            // per class.
            String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
            y yVar = viewModelStore.a.get(key);
            // Reuse the stored view model, otherwise create one and replace (and clear) the old entry
            if (!ProjectDetailViewModel.class.isInstance(yVar)) {
                // A null entry, or a stored value of another type under the same key, is replaced
                // as well.
                yVar = (Object) projectDetailViewModelFactory instanceof z.b_2
                        ? ((z.b_2) (Object) projectDetailViewModelFactory).a(key, ProjectDetailViewModel.class)
                        : projectDetailViewModelFactory.a(ProjectDetailViewModel.class);
                y previous = viewModelStore.a.put(key, yVar);
                if (previous != null) {
                    previous.b();
                }
            }
            Intrinsics.checkExpressionValueIsNotNull(yVar, "ViewModelProvider(fragme…ailViewModel::class.java)");
            return (ProjectDetailViewModel) yVar;
        } else {
            Intrinsics.throwParameterIsNullException("fragment");
            throw null;
        }
    }
}
