/*
 * Runs downloads requested by START_DOWNLOAD intents on an IO coroutine and publishes progress and
 * completion through LiveData shared across the process.
 */
package dev.firebase.appdistribution.app_distribution_service

import android.content.Intent
import android.os.IBinder
import androidx.lifecycle.MutableLiveData
import app.core.Logger
import app.detail.AppRelease
import app.detail.ReleaseDownloadProgress
import app.download.handler.handleStartDownload
import app.signin.data.Event
import app.signin.data.SharedPreferencesHolder
import com.google.firebase.analytics.FirebaseAnalytics
import downloadservice.Hilt_AppDownloadService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient

/**
 * Service with no binding that starts app downloads from intent actions and exposes shared
 * download state and events through its companion.
 */
class AppDownloadService : Hilt_AppDownloadService() {

    companion object {
        /**
         * Companion LiveData is shared by every service instance and its observers, so the state
         * is not tied to one service object.
         */
        val downloadProgress = MutableLiveData<ReleaseDownloadProgress>()

        val downloadComplete = MutableLiveData<Event<AppRelease>>()

        /**
         * Resets progress to a default ReleaseDownloadProgress; setting value must happen on the
         * main thread.
         */
        fun clearDownloadState() {
            downloadProgress.value = ReleaseDownloadProgress()
        }
    }

    lateinit var httpClient: OkHttpClient
    lateinit var sharedPreferencesHolder: SharedPreferencesHolder
    lateinit var analytics: FirebaseAnalytics

    override fun onBind(intent: Intent?): IBinder? {
        Logger.info("AppDownloadService", "onBind intent=$intent")
        return null
    }

    /**
     * Null intents and actions other than START_DOWNLOAD go only to super. The download runs in
     * GlobalScope, outside the service lifecycle, and the return value is always super's.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Logger.info("AppDownloadService", "onStartCommand intent=$intent, flags=$flags, startId=$startId")

        if (intent == null) return super.onStartCommand(intent, flags, startId)

        when (intent.action) {
            "START_DOWNLOAD" -> {
                GlobalScope.launch(Dispatchers.IO) {
                    handleStartDownload(intent, this@AppDownloadService)
                }
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }
}
