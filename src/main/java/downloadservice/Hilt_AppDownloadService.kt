/*
 * Sets the download service's HTTP client, release preferences and analytics from the
 * application's component, then runs Service.onCreate, so a subclass whose onCreate calls super
 * first finds them set. The client is built anew on each creation from the component's auth token
 * source, logging interceptor and application. Because it casts itself, only AppDownloadService
 * can extend it.
 */
package downloadservice

import android.app.Service
import app.core.DaggerAppComponent
import app.network.di2.HttpClientModule
import dev.firebase.appdistribution.AppDistributionApplication
import dev.firebase.appdistribution.app_distribution_service.AppDownloadService

/**
 * Base of the download service: injects the service's fields from the app's component when the
 * service is created, before its own onCreate goes on.
 */
abstract class Hilt_AppDownloadService : Service() {

    override fun onCreate() {
        val service = this as AppDownloadService
        val component = AppDistributionApplication.getAppComponent(this) as DaggerAppComponent
        service.httpClient = HttpClientModule().provideOkHttpClient(
            component.provideAuthTokenLocalDataSource(), component.loggingInterceptorProvider.get(), component.application)
        service.sharedPreferencesHolder = component.provideReleasePreferences()
        service.analytics = component.provideAnalytics()
        super.onCreate()
    }
}
