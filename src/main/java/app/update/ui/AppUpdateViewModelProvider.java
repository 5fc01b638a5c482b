/*
 * Fetches the fragment-scoped AppUpdateViewModel, creating it through the given factory only when
 * the fragment's ViewModelStore holds none under the default key.
 */
package app.update.ui;

import app.update.model.AppUpdateViewModel;
import app.update.model.AppUpdateViewModelFactory;

import kotlin.jvm.internal.Intrinsics;

import dev.firebase.appdistribution.app_update.AppUpdateFragment;

import androidx.lifecycle.ViewModelProvider;

public final class AppUpdateViewModelProvider {
    public final AppUpdateViewModel obtainViewModel(AppUpdateViewModelFactory factory, AppUpdateFragment fragment) {
        if (factory == null) {
            Intrinsics.checkNotNullParameter(factory, "factory");
            throw null;
        } else if (fragment != null) {
            String canonicalName = AppUpdateViewModel.class.getCanonicalName();
            if (canonicalName != null) {
                // Rebuilds the key that ViewModelProvider.get(Class) would use, so this lookup
                // finds the same instance as a plain get(AppUpdateViewModel.class) on the same
                // fragment. getCanonicalName is null for local or anonymous classes, which the
                // exception below reports.
                String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
                AppUpdateViewModel viewModel = new ViewModelProvider(fragment, factory).get(key, AppUpdateViewModel.class);
                Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProvider(fragme\u2026ateViewModel::class.java)");
                return viewModel;
            }
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        } else {
            Intrinsics.checkNotNullParameter(fragment, "fragment");
            throw null;
        }
    }
}
