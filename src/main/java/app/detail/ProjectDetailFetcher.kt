/*
 * Loads one project's detail through the view model's repository data source, then posts the
 * wrapped response to the shared LiveData on the main dispatcher, because LiveData.value may only
 * be set on the main thread.
 */
package app.detail

import androidx.lifecycle.MutableLiveData
import app.api.service.ResponseWrapper
import dev.firebase.appdistribution.project_detail.ProjectDetailModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class ProjectDetailFetcher(
    private val result: MutableLiveData<ResponseWrapper<ProjectDetailModel>>,
    private val viewModel: ProjectDetailViewModel,
    private val projectId: String,
) {

    suspend fun CoroutineScope.loadProjectDetails() {
        val response = viewModel.projectDetailRepository.dataSource.loadProjectDetail(projectId)
        withContext(viewModel.dispatchProvider.main) {
            result.value = response
        }
    }

}
