package app.projectdetail.di;

import app.detail.ProjectDetailViewModel;
import app.detail.ProjectDetailViewModelFactory;

import kotlin.jvm.internal.Intrinsics;

import dev.firebase.appdistribution.project_detail.ProjectDetailFragment;

import androidx.lifecycle.ViewModelProvider;

public final class ProjectDetailViewModelProvider {
    /**
     * Returns the ProjectDetailViewModel stored for the fragment, and uses the factory only when
     * none is stored. Both arguments must be non-null.
     */
    public final ProjectDetailViewModel obtainViewModel(ProjectDetailViewModelFactory projectDetailViewModelFactory, ProjectDetailFragment projectDetailFragment) {
        if (projectDetailViewModelFactory == null) {
            Intrinsics.checkNotNullParameter(null, "factory");
            throw null;
        } else if (projectDetailFragment != null) {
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
            // Reuse the stored view model, otherwise create one and replace (and clear) the old entry
            // A null entry, or a stored value of another type under the same key, is replaced
            // as well.
            ProjectDetailViewModel viewModel = new ViewModelProvider(projectDetailFragment, projectDetailViewModelFactory).get(key, ProjectDetailViewModel.class);
            Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProvider(fragme…ailViewModel::class.java)");
            return viewModel;
        } else {
            Intrinsics.checkNotNullParameter(null, "fragment");
            throw null;
        }
    }
}
