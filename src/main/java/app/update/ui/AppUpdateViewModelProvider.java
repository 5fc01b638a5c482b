package app.update.ui;

import app.update.model.AppUpdateViewModel;
import app.update.model.AppUpdateViewModelFactory;

import app.util.collections.i_2;

import dev.firebase.appdistribution.app_update.AppUpdateFragment;

import h.p.a0;
import h.p.y;
import h.p.z;

public final class AppUpdateViewModelProvider {
    /**
     * Returns the AppUpdateViewModel cached in the fragment's store, creating and storing one only
     * when the entry under the key is not of that type.
     */
    public final AppUpdateViewModel obtainViewModel(AppUpdateViewModelFactory factory, AppUpdateFragment fragment) {
        if (factory == null) {
            i_2.a("factory");
            throw null;
        } else if (fragment != null) {
            a0 storeOwner = fragment.d();
            String canonicalName = AppUpdateViewModel.class.getCanonicalName();
            if (canonicalName != null) {
                // The key uses the lifecycle library's default-key format, so lookups of this
                // class through that key share one instance.
                String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
                y viewModel = storeOwner.a.get(key);
                if (!AppUpdateViewModel.class.isInstance(viewModel)) {
                    if ((Object) factory instanceof z.b_2) {
                        viewModel = ((z.b_2) (Object) factory).a(key, AppUpdateViewModel.class);
                    } else {
                        viewModel = factory.a(AppUpdateViewModel.class);
                    }
                    // previous.b() runs on whatever entry the new model displaces.
                    y previous = storeOwner.a.put(key, viewModel);
                    if (previous != null) {
                        previous.b();
                    }
                }
                i_2.a(viewModel, "ViewModelProvider(fragme\u2026ateViewModel::class.java)");
                return (AppUpdateViewModel) viewModel;
            }
            // Reached only when getCanonicalName() is null, as it is for local and anonymous
            // classes.
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        } else {
            i_2.a("fragment");
            throw null;
        }
    }
}
