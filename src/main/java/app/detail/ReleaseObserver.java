package app.detail;

import app.signin.data.Event;

import h.p.q_2;
import h.p.t;

import l.a.i1.g1;

public final class ReleaseObserver<T> implements t {
    public final q_2 lifecycleOwner;
    public final ProjectDetailViewModel viewModel;

    @Override
    public void a(Object event) {
        // A null content means nothing is passed to lifecycleOwner.
        AppRelease release = (AppRelease) ((Event) event).getContentIfNotHandled();
        if (release != null) {
            // Only the released package's install state is looked up.
            this.lifecycleOwner.b(ProjectDetailViewModel.getPackageInfoRepository(this.viewModel)
                    .getPackageInstallStates(g1.c(release.packageName)));
        }
    }

    public ReleaseObserver(q_2 lifecycleOwner, ProjectDetailViewModel viewModel) {
        this.lifecycleOwner = lifecycleOwner;
        this.viewModel = viewModel;
    }
}
