/*
 * Runs a self-update download and turns each download progress report into a UI model published
 * through LiveData. downloadAppUpdate marks an install as requested, publishes a starting progress
 * state, builds the download URL and hands an AppRelease to the downloader. updateUiModel
 * publishes later reports. Both paths go through toUiModel, which reads and then clears the shared
 * installRequested flag.
 */
package app.update.model

import android.content.Context
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.FirebaseAnalytics
import app.core.CrashLogger
import app.core.AppDownloadProgress
import app.core.Logger
import dev.firebase.appdistribution.R
import app.detail.AppRelease
import app.network.di.NetworkModule
import app.download.AppDownloader
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AppUpdateViewModel(
  private val appContext: Context,
  private val downloadApp: AppDownloader
) :
  ViewModel() {

  private val uiModelData: MutableLiveData<AppUpdateUiModel> = MutableLiveData()
  val uiModel: LiveData<AppUpdateUiModel>
    get() = uiModelData

  /**
   * Set by downloadAppUpdate and cleared by the next toUiModel call, so it affects only one built
   * model.
   */
  private var installRequested = false

  fun downloadAppUpdate(
    downloadPath: String,
    bundleId: String,
    firebaseAnalytics: FirebaseAnalytics
  ): Job =
    viewModelScope.launch(Dispatchers.Default) {
      try {
        installRequested = true
        firebaseAnalytics.logEvent("SelfUpdate_Attempt", null)
        // LiveData.value may only be set on the main thread, so this coroutine switches from
        // Default to Main here and again in the catch block.
        withContext(Dispatchers.Main) {
          uiModelData.value = AppDownloadProgress.create(0, true).toUiModel()
        }
        val appId = appContext.resources.getString(R.string.google_app_id)
        // A relative downloadPath resolves against the base URL, while an absolute one replaces
        // it.
        val downloadUrl = URL(URL(NetworkModule.baseUrl()), downloadPath).toString()
        downloadApp.startDownload(AppRelease(appId, bundleId, "", downloadUrl))
        firebaseAnalytics.logEvent("SelfUpdate_Success", null)
      } catch (e: Exception) {
        Logger.error(TAG, "Error downloading app update", e)
        CrashLogger.logException(e)
        firebaseAnalytics.logEvent("SelfUpdate_Failed", null)
        withContext(Dispatchers.Main) {
          uiModelData.value = AppDownloadProgress.create(e).toUiModel()
        }
      }
    }

  fun updateUiModel(progress: AppDownloadProgress) {
    viewModelScope.launch(Dispatchers.Main) {
      uiModelData.value = progress.toUiModel()
    }
  }

  private fun AppDownloadProgress.toUiModel(): AppUpdateUiModel {
    val ready = isComplete || isReady
    val message =
      when {
        // An error is checked before completion, so a failed download shows the error message even
        // when isComplete is set.
        error != null -> appContext.getString(R.string.app_download_error)
        isComplete -> appContext.getString(R.string.app_download_complete)
        else -> appContext.getString(R.string.downloading_app)
      }
    // The button is hidden once ready, unless an install was just requested.
    val buttonVisibility = if (installRequested || !ready) VISIBLE else GONE
    // After this reset, a later ready report gets GONE.
    installRequested = false
    return AppUpdateUiModel(progress, message, indeterminate, ready, buttonVisibility)
  }

  companion object {
    private const val TAG = "AppUpdateViewModel"
  }
}
