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
            // The store is keyed by the class's canonical name, so an existing view model of the
            // fragment is returned and the factory is used only when none is stored.
            ProjectDetailViewModel viewModel = new ViewModelProvider(projectDetailFragment, projectDetailViewModelFactory).get(ProjectDetailViewModel.class);
            Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProvider(fragme…ailViewModel::class.java)");
            return viewModel;
        } else {
            Intrinsics.checkNotNullParameter(null, "fragment");
            throw null;
        }
    }
}
