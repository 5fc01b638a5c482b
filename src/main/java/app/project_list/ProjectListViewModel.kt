/*
 * Loads the project list on the IO dispatcher, stores the wrapped response in LiveData on the main
 * dispatcher, and maps it to a ProjectListItem for observers. getProjects must run before
 * refreshProjects, because it creates the shared response LiveData that refreshProjects writes
 * into; calling refreshProjects first touches an uninitialized lateinit field and throws.
 */
package app.project_list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import app.api.service.ResponseWrapper
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.coroutines.CoroutinesDispatcherProvider
import dev.firebase.appdistribution.project_list.ProjectListModel

class ProjectListViewModel(private val projectsRepository: ProjectDataHolder,
                           private val dispatchProvider: CoroutinesDispatcherProvider) : ViewModel() {

    /**
     * Replaced on every getProjects call; refreshProjects writes into whichever instance was set
     * last.
     */
    private lateinit var projectListResponse: MutableLiveData<ResponseWrapper<ProjectListModel>>

    fun getProjects(): LiveData<ProjectListItem> {
        val response = MutableLiveData<ResponseWrapper<ProjectListModel>>()
        viewModelScope.launch(dispatchProvider.io) {
            val wrappedResponse = projectsRepository.dataSource.loadProjects()
            // LiveData.value may only be set on the main thread, so the result is switched back
            // there before it is assigned.
            withContext(dispatchProvider.main) {
                response.value = wrappedResponse
            }
        }
        projectListResponse = response
        // distinctUntilChanged drops an item equal to the previous one, so a refresh with the same
        // result does not notify observers again.
        return Transformations.distinctUntilChanged(MediatorLiveData<ProjectListItem>().apply {
            // An error gives an empty list plus a ServiceErrorModel tagged PROJECT_LIST. Otherwise
            // the data's projects are used with no error, or an empty list when data or projects
            // is null.
            addSource(projectListResponse) { wrappedResponse ->
                value = wrappedResponse.error?.let { ProjectListItem(listOf(), ServiceErrorModel(it, ServiceType.PROJECT_LIST)) } ?: ProjectListItem(wrappedResponse.data?.projects ?: listOf(), null)
            }
        })
    }

    fun refreshProjects() {
        viewModelScope.launch(dispatchProvider.io) {
            val wrappedResponse = projectsRepository.dataSource.loadProjects()
            withContext(dispatchProvider.main) {
                projectListResponse.value = wrappedResponse
            }
        }
    }
}
