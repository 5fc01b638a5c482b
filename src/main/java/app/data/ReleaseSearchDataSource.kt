package app.data

import dev.firebase.appdistribution.api_service.AppDistributionApiService
import app.api.service.ResponseWrapper

class ReleaseSearchDataSource(private val appDistributionApiService: AppDistributionApiService) {

    // Gets the releases searched for
    suspend fun loadSearchResponse(
        projectId: String,
        searchQuery: String
    ): ResponseWrapper<ReleaseSearchModel> {
        // searchQuery and projectId are passed through unchecked, so empty values still reach
        // searchReleases.
        return ResponseWrapper.execute {
            appDistributionApiService.searchReleases(projectId, searchQuery)
        }
    }
}
