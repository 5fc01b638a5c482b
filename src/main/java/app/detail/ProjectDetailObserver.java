/*
 * Observer that reacts to each project-detail response by looking up the install state of that
 * project's bundle id and pushing the result into installStateMediator. The package lookup,
 * including any APK identifier computation, runs synchronously inside onChanged.
 */
package app.detail;

import dev.firebase.appdistribution.project_detail.ProjectDetailModel;
import dev.firebase.appdistribution.project_list.ProjectModel;

import app.api.service.ResponseWrapper;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import java.util.Collections;

public final class ProjectDetailObserver implements Observer<Object> {
    public final MediatorLiveData installStateMediator;
    public final ProjectDetailViewModel viewModel;

    @Override
    public void onChanged(Object response) {
        ProjectDetailModel detail = (ProjectDetailModel) ((ResponseWrapper) response).getData();
        ProjectModel project;
        String bundleId;
        if (detail != null && (project = detail.project) != null) {
            bundleId = project.bundleId;
        } else {
            bundleId = null;
        }

        // A missing response payload, project or bundle id pushes an empty map rather than leaving
        // the previous value in place.
        this.installStateMediator.setValue(bundleId != null
                ? this.viewModel.getPackageInfoRepository().getPackageInstallStates(Collections.singleton(bundleId))
                : Collections.emptyMap());
    }

    public ProjectDetailObserver(MediatorLiveData installStateMediator, ProjectDetailViewModel viewModel) {
        this.installStateMediator = installStateMediator;
        this.viewModel = viewModel;
    }
}
