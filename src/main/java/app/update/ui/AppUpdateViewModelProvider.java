package app.update.ui;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModelProvider;

import app.update.model.AppUpdateViewModel;
import app.update.model.AppUpdateViewModelFactory;

import dev.firebase.appdistribution.app_update.AppUpdateFragment;

public final class AppUpdateViewModelProvider {
    /**
     * Returns the AppUpdateViewModel cached in the fragment's store, creating and storing one only
     * when the entry under the key is not of that type.
     */
    public final AppUpdateViewModel obtainViewModel(AppUpdateViewModelFactory factory, AppUpdateFragment fragment) {
        if (factory == null) {
            Intrinsics.checkNotNullParameter(factory, "factory");
            throw null;
        } else if (fragment != null) {
            return new ViewModelProvider(fragment, factory).get(AppUpdateViewModel.class);
        } else {
            Intrinsics.checkNotNullParameter(fragment, "fragment");
            throw null;
        }
    }
}
