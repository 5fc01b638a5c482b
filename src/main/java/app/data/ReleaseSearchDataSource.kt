package app.data

import app.api.service.ApiService
import app.api.service.ResponseWrapper
import dev.firebase.appdistribution.project_detail.search.ReleaseSearchModel

class ReleaseSearchDataSource(private val appDistributionApiService: ApiService) {

    // Gets the releases searched for
    suspend fun loadSearchResponse(
        projectId: String,
        searchQuery: String
    ): ResponseWrapper<ReleaseSearchModel> {
        // searchQuery and projectId are passed through unchecked, so empty values still reach
        // searchReleases.
        return ResponseWrapper.fetchOrError {
            appDistributionApiService.searchReleases(projectId, searchQuery)
        }
    }
}
