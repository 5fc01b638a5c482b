/*
 * Downloads the APK for one release that an intent's extras describe, and saves it under the app's
 * files directory. The release is parsed first, then a notification and its deep link are set up,
 * the URL host is checked, and a blocking HTTP request is made. The response stream is written to
 * disk on the IO dispatcher by DownloadToDisk, whose listener updates the shared progress value
 * and the one notification. After the write, the computed release ID is stored in preferences and
 * completion is posted. A failed response or any thrown exception is logged and reported to
 * analytics, a failed progress value is posted and a toast is shown.
 */
package app.download.handler

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import android.widget.Toast
import androidx.core.app.NotificationCompat
import androidx.core.os.bundleOf
import androidx.navigation.NavDeepLinkBuilder
import app.core.ArgUtils
import app.core.CrashLogger
import app.core.DownloadToDisk
import app.core.AppDownloadProgress
import app.core.ProgressListener
import app.core.Logger
import app.core.NotificationHelper
import app.core.ReleaseIdCalculator
import app.detail.AppRelease
import app.detail.ReleaseDownloadProgress
import app.network.di.NetworkModule
import app.signin.data.Event
import dev.firebase.appdistribution.R
import dev.firebase.appdistribution.app_distribution_service.AppDownloadService
import dev.firebase.appdistribution.main.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.net.URL
import okhttp3.Request

/**
 * Keeps only the service and the intent; everything built during a run is local to invoke, so
 * nothing carries over between runs.
 */
class DownloadStartCoroutine(
  private val service: AppDownloadService,
  private val intent: Intent,
) {

  suspend operator fun invoke() {

    try {
      // Throws when the intent has no extras; the catch at the end then reports the failure with
      // no release attached.
      val release = AppRelease.parser.parse(intent.extras!!)
      Logger.debug(TAG, "START_DOWNLOAD project_id=${release.projectId}")

      // Tapping the notification opens MainActivity on the app list with this project ID. With
      // request code 0 and FLAG_UPDATE_CURRENT, every download reuses one PendingIntent, and the
      // newest project ID replaces the old extras.
      val pendingIntent = NavDeepLinkBuilder(service.applicationContext)
        .setComponentName(MainActivity::class.java)
        .setGraph(R.navigation.nav_graph)
        .setDestination(R.id.appListFragment)
        .setArguments(bundleOf(ArgUtils.getProjectId() to release.projectId))
        .createTaskStackBuilder()
        // Android 12+ refuses a PendingIntent that says neither immutable nor mutable.
        .getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

      // setOnlyAlertOnce stops the frequent progress rebuilds from sounding or vibrating again
      // after the first alert.
      val notificationBuilder =
        NotificationCompat.Builder(service.applicationContext, CHANNEL_ID)
          .setOnlyAlertOnce(true)
          .setSmallIcon(R.drawable.notifications_logo)
          .setContentIntent(pendingIntent)
          .setContentText(
            service.applicationContext.resources
              .getString(R.string.downloading_app)
          )

      val notificationManager: NotificationManager
      // Create the NotificationChannel, only on API 26+
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val name = service.applicationContext.getString(R.string.channel_name)
        val descriptionText = service.applicationContext.getString(R.string.channel_description)
        val importance = NotificationManager.IMPORTANCE_HIGH
        val channel = NotificationChannel(CHANNEL_ID, name, importance)
        channel.description = descriptionText
        // Register the channel with the system
        notificationManager =
          service.applicationContext
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Creating a channel whose ID already exists makes no second channel, so this can run on
        // every download.
        notificationManager.createNotificationChannel(channel)
      } else {
        notificationManager =
          service.applicationContext
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
      }
      val notificationHelper = NotificationHelper(notificationManager)

      val downloadUrl = URL(release.downloadUrl)
      // Only the API's own host is accepted. Subdomains or other hosts throw, and the catch below
      // reports the failure like any other download error.
      if (downloadUrl.host != URL(NetworkModule.baseUrl()).host) {
        throw IllegalArgumentException(
          "Host name for download url is not valid - ${downloadUrl.host}"
        )
      }

      val request: Request = Request.Builder().url(downloadUrl).build()
      // execute blocks until the response headers arrive. Network errors are thrown here and
      // handled by the catch.
      val response = service.httpClient.newCall(request).execute()

      if (response.isSuccessful) {
        response.body?.let { responseBody ->

          val fileName =
            responseBody
              .run {
                // create file name
                "${release.bundleId}_${release.projectId}_${release.releaseId}.apk"
              }

          // Download the file
          val applicationContext = service.applicationContext
          // OkHttp returns -1 when the server sends no length. The value is passed to
          // DownloadToDisk unchanged.
          val length = responseBody.contentLength()
          val byteStream = responseBody.byteStream()
          val progressListener =
            object : ProgressListener {
              override fun onProgress(progress: AppDownloadProgress) {

                // postValue delivers to observers on the main thread, so it works whichever thread
                // DownloadToDisk calls back on.
                AppDownloadService.downloadProgress.postValue(ReleaseDownloadProgress(progress, release))

                Logger.verbose(
                  TAG,
                  "downloadProgressChanged update=$progress thread=${Thread.currentThread().name}"
                )

                // The maximum is 100, so progress is read as a percent: a value of 42 fills 42 of
                // 100. When indeterminate is true the bar animates and the value is ignored.
                notificationBuilder.setProgress(100, progress.progress, progress.indeterminate)

                if (progress.error != null) {
                  // The error text stays on the shared builder, so every later build also shows
                  // it.
                  notificationBuilder.setContentText(
                    service.resources
                      .getString(R.string.app_download_error)
                  )
                }
                // The ID never changes, so each update replaces the notification already shown
                // instead of adding one.
                notificationHelper.notify(
                  NOTIFICATION_ID,
                  notificationBuilder.build()
                )
              }
            }
          // invoke resumes only after download returns, so the file is complete before it is read
          // below.
          withContext(Dispatchers.IO) {
            with(DownloadToDisk(
              applicationContext,
              fileName,
              length,
              byteStream,
              progressListener
            )) { download() }
          }

          // write release details to shared prefs
          val file = File(applicationContext.filesDir, fileName)
          // A null result means no preference is written. Otherwise the key maps to the release ID
          // as text, so a release ID of 7 is stored as "7".
          val calculatedReleaseId = ReleaseIdCalculator().calculateReleaseId(file)

          calculatedReleaseId?.let {
            service.sharedPreferencesHolder.prefs
              .edit()
              .putString(it, "${release.releaseId}")
              .apply()
          }

          AppDownloadService.downloadComplete.postValue(
            Event(release)
          )

          // update notification prompt to user
          notificationBuilder.setContentText(
            service.resources
              .getString(R.string.app_download_complete)
          )

          notificationHelper.notify(
            NOTIFICATION_ID,
            notificationBuilder.build()
          )

          service.analytics.logEvent("Download_Success", null)

          // Returns only on success, so the failure handling below never runs after a completed
          // download.
          return
        }
      } else {
        val error =
          Exception(
            "Error downloading the apk - $downloadUrl. Response code - ${response.code}"
          )
        Log.e(TAG, error.message!!)
        // Closing the unsuccessful response frees its connection, since its body is never read.
        response.close()
        CrashLogger.logException(error)
        service.analytics.logEvent("Download_Failed", null)

        // Unlike the catch below, this failure keeps the parsed release, so observers can tell
        // which release failed.
        AppDownloadService.downloadProgress.postValue(
          ReleaseDownloadProgress(
            AppDownloadProgress.Failed.from(error),
            release
          )
        )
        // A Toast has to be shown from the main thread, so this switches to Dispatchers.Main.
        withContext(Dispatchers.Main) {
          Toast.makeText(
            service.applicationContext,
            "Error downloading the release",
            Toast.LENGTH_SHORT
          )
            .show()
        }
        return
      }
    } catch (exception: Exception) {
      Logger.error(TAG, "Exception handling app download", exception)
      CrashLogger.logException(exception)

      AppDownloadService.downloadProgress.postValue(
        ReleaseDownloadProgress(
          AppDownloadProgress.Failed.from(exception),
          null
        )
      )

      service.analytics.logEvent("Download_Failed", null)

      withContext(Dispatchers.Main) {
        Toast.makeText(
          service.applicationContext,
          "Error downloading the release",
          Toast.LENGTH_SHORT
        )
          .show()
      }
    }
  }

  companion object {
    private const val TAG = "AppDownloadService"
    private const val CHANNEL_ID = "INSTALL_NOTIFICATIONS"
    /**
     * With one fixed ID, a second download overwrites the notification of the first.
     */
    private const val NOTIFICATION_ID = 1
  }
}

/** Runs the download that a START_DOWNLOAD intent describes, for the service that was given it. */
suspend fun handleStartDownload(intent: Intent, service: AppDownloadService) =
  DownloadStartCoroutine(service, intent).invoke()
