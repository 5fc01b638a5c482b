/*
 * Searches a project's releases through the API service, inside a coroutine, and hands back the
 * outcome wrapped by ResponseWrapper.execute.
 */
package app.data

import app.api.service.ApiService as AppDistributionApiService
import app.api.service.ResponseWrapper
import dev.firebase.appdistribution.project_detail.search.ReleaseSearchModel

class ReleaseSearchDataSource(private val appDistributionApiService: AppDistributionApiService) {

    // Gets the releases searched for
    suspend fun loadSearchResponse(
        projectId: String,
        searchQuery: String
    ): ResponseWrapper<ReleaseSearchModel> {
        // The service call runs inside the execute block, so callers see its outcome only through
        // the wrapper.
        return ResponseWrapper.execute {
            appDistributionApiService.searchReleases(projectId, searchQuery)
        }
    }
}
