/*
 * Observer that, when an event carries a release, refreshes the install state for that release's
 * bundle id and pushes the map into installStateMediator.
 */
package app.detail;

import app.signin.data.Event;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import java.util.Collections;

public final class ReleaseObserver implements Observer<Object> {
    public final MediatorLiveData installStateMediator;
    public final ProjectDetailViewModel viewModel;

    @Override
    public void onChanged(Object event) {
        // A null content means nothing is passed to installStateMediator.
        AppRelease release = (AppRelease) ((Event) event).getContentIfNotHandled();
        if (release != null) {
            // A single-element set is passed, so the pushed map holds exactly one entry, keyed by
            // the release's bundle id.
            this.installStateMediator.setValue(this.viewModel.getPackageInfoRepository()
                    .getPackageInstallStates(Collections.singleton(release.bundleId)));
        }
    }

    public ReleaseObserver(MediatorLiveData installStateMediator, ProjectDetailViewModel viewModel) {
        this.installStateMediator = installStateMediator;
        this.viewModel = viewModel;
    }
}
