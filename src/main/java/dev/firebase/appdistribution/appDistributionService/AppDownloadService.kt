package dev.firebase.appdistribution.appDistributionService

import J5.w_2
import android.content.Intent
import android.os.IBinder
import androidx.lifecycle.B_2
import com.google.firebase.analytics.FirebaseAnalytics
import common.logger
import downloadservice.Hilt_AppDownloadService
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Service with no binding that starts app and AAB downloads from intent actions and exposes shared
 * download state and events through its companion.
 */
class AppDownloadService : Hilt_AppDownloadService() {

    companion object {
        private val downloadStateSource = B_2<DownloadStateModel>()
        val downloadStateHolder: B_2<DownloadStateModel> = downloadStateSource

        private val downloadEventsSource = B_2<DownloadEvent>()
        val downloadEventsHolder: B_2<DownloadEvent> = downloadEventsSource
    }

    lateinit var serviceScope: w_2
    lateinit var downloadScope: w_2

    override fun onBind(intent: Intent?): IBinder? {
        logger.info("AppDownloadService", "onBind intent=$intent")
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        logger.info("AppDownloadService", "onStartCommand intent=$intent, flags=$flags, startId=$startId")

        // A null intent launches no work; only the superclass result is returned.
        if (intent == null) return super.onStartCommand(intent, flags, startId)

        when (intent.action) {
            "START_DOWNLOAD" -> {
                // The work runs in GlobalScope on the IO dispatcher, so it is not tied to the
                // service's lifetime and onStartCommand returns at once.
                GlobalScope.launch(Dispatchers.IO) {
                    handleStartDownload(intent, this@AppDownloadService)
                }
            }

            "START_AAB_DOWNLOAD" -> {
                // Logged only for the AAB action, before the download coroutine is launched;
                // unknown actions do nothing.
                firebaseAnalytics.logEvent("Aab_Download_Clicked", null)
                GlobalScope.launch(Dispatchers.IO) {
                    handleStartAabDownload(intent, this@AppDownloadService)
                }
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalytics
}
