/*
 * Scopes RepositoryViewModel to MainActivity's store, so later requests with the same activity get
 * the same instance, and the factory runs only on the first request.
 */
package dev.firebase.appdistribution.main.injection

import androidx.lifecycle.ViewModelProvider
import app.signin.data.RepositoryViewModel
import app.signin.data.RepositoryViewModelFactory
import dev.firebase.appdistribution.main.MainActivity

/** Provides MainActivity's view model from the activity's store. */
class MainActivityViewModelModule {
    fun provide(factory: RepositoryViewModelFactory, activity: MainActivity): RepositoryViewModel =
        ViewModelProvider(activity, factory).get(RepositoryViewModel::class.java)
}
