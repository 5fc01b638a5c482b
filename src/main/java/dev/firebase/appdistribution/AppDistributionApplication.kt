/*
 * Builds the app-wide dependency component lazily on first access and exposes static helpers that
 * reach it from a Context or a Fragment through the application context. Start-up also plants a
 * logging tree.
 */
package dev.firebase.appdistribution

import android.app.Application
import android.content.Context
import androidx.fragment.app.Fragment
import app.auth.di.AuthModule
import app.core.AppComponent
import app.core.DaggerAppComponent
import app.core.AppModule
import app.core.Logger
import dev.firebase.appdistribution.logging.ReleaseTree
import app.network.di.NetworkModule
import dagger.internal.Preconditions

class AppDistributionApplication : Application() {
    /**
     * Lazy delegation builds the component once, on first read, and every later lookup returns
     * that same instance.
     */
    val appComponent: AppComponent by lazy {
        // Requires the application instance before the component is created
        Preconditions.checkBuilderRequirement(this, AppDistributionApplication::class.java)
        DaggerAppComponent(AppModule(), NetworkModule(), AuthModule(), this)
    }

    override fun onCreate() {
        super.onCreate()
        val buildTypes = listOf("internal", "debug")
        if (!buildTypes.contains("release")) {
            Logger.plant(ReleaseTree())
        }
    }

    companion object {
        @JvmStatic
        fun getAppComponent(context: Context): AppComponent = fromContext(context)

        @JvmStatic
        fun fromContext(context: Context): AppComponent {
            // The cast throws ClassCastException if the application context is some other
            // Application class.
            return (context.applicationContext as AppDistributionApplication).appComponent
        }

        @JvmStatic
        fun fromFragment(fragment: Fragment): AppComponent {
            // This throws if the fragment is not attached to an activity.
            return fromContext(fragment.activity!!)
        }
    }
}
