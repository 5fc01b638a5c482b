/*
 * Runs the update check in viewModelScope and publishes its single result through a new LiveData,
 * which holds no value until the call ends. The request sends this app's package name and the
 * google_app_id string resource, and observers receive the ResponseWrapper that fetchOrError
 * returns.
 */
package app.signin.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.service.ResponseWrapper
import dev.firebase.appdistribution.R
import dev.firebase.appdistribution.main.CheckForUpdateModel
import kotlinx.coroutines.launch

/** MainActivity's view model: asks the API whether a newer build of this app is offered. */
class RepositoryViewModel(private val repository: LocalRepository) : ViewModel() {

  /** Each call checks again and answers in a LiveData of its own. */
  fun getUpdateCheckResult(): LiveData<ResponseWrapper<CheckForUpdateModel>> {
    val result = MutableLiveData<ResponseWrapper<CheckForUpdateModel>>()
    val apiContext = repository.dataSource
    // The coroutine is cancelled when the view model is cleared, so a late result is never
    // delivered.
    viewModelScope.launch {
      // Setting value directly is allowed only on the main thread, which is where viewModelScope
      // runs by default.
      result.value = ResponseWrapper.fetchOrError {
        apiContext.apiService.checkForUpdate(
            apiContext.appContext.packageName,
            apiContext.appContext.getString(R.string.google_app_id))
      }
    }
    return result
  }
}
