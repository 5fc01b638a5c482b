/*
 * Fetches the full project list from the API service inside ResponseWrapper.execute, so callers
 * get a wrapper instead of the raw result.
 */
package app.project_list

import app.api.service.ApiService
import app.api.service.ResponseWrapper
import dev.firebase.appdistribution.project_list.ProjectListModel

class ProjectsDataSource(private val appDistributionApiService: ApiService) {
    suspend fun loadProjects(): ResponseWrapper<ProjectListModel> {
        return ResponseWrapper.execute {
            appDistributionApiService.listProjects()
        }
    }
}
