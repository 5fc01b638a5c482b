package app.detail;

import dev.firebase.appdistribution.project_detail.ProjectDetailModel;
import dev.firebase.appdistribution.project_list.ProjectModel;

import app.api.service.ResponseWrapper;

import h.p.q_2;
import h.p.t;

import l.a.i1.g1;

public final class ProjectDetailObserver<T> implements t {
    public final q_2 lifecycleOwner;
    public final ProjectDetailViewModel viewModel;

    @Override
    public void a(Object response) {
        // Both a missing detail and a missing project lead to the empty branch below.
        ProjectDetailModel detail = (ProjectDetailModel) ((ResponseWrapper) response).data;
        ProjectModel project;
        String bundleId;
        if (detail != null && (project = detail.project) != null) {
            bundleId = project.bundleId;
        } else {
            bundleId = null;
        }

        // Without a bundle id no install-state lookup runs.
        this.lifecycleOwner.b(bundleId != null
                ? ProjectDetailViewModel.getPackageInfoRepository(this.viewModel).getPackageInstallStates(g1.c(bundleId))
                : d.w.f.a());
    }

    public ProjectDetailObserver(q_2 lifecycleOwner, ProjectDetailViewModel viewModel) {
        this.lifecycleOwner = lifecycleOwner;
        this.viewModel = viewModel;
    }
}
