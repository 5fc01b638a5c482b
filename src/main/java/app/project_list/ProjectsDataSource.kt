package app.project_list

import dev.firebase.appdistribution.api_service.AppDistributionApiService
import app.api.service.ResponseWrapper

class ProjectsDataSource(private val appDistributionApiService: AppDistributionApiService) {
    /**
     * Suspends; ProjectListViewModel calls it from an IO dispatcher.
     */
    suspend fun loadProjects(): ResponseWrapper<ProjectListModel> {
        return ResponseWrapper.execute {
            appDistributionApiService.listProjects()
        }
    }
}
