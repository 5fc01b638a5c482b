package app.signin.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.service.ResponseWrapper
import dev.firebase.appdistribution.R
import dev.firebase.appdistribution.main.CheckForUpdateModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** MainActivity's view model: asks the API whether a newer build of this app is offered. */
class RepositoryViewModel(private val repository: LocalRepository) : ViewModel() {
    fun getUpdateCheckResult(): LiveData<ResponseWrapper<CheckForUpdateModel>> {
        val result = MutableLiveData<ResponseWrapper<CheckForUpdateModel>>()
        val api = repository.dataSource
        viewModelScope.launch(Dispatchers.IO) {
            result.postValue(ResponseWrapper.fetchOrError {
                api.apiService.checkForUpdate(
                    api.appContext.packageName, api.appContext.getString(R.string.google_app_id)
                )
            })
        }
        return result
    }
}
