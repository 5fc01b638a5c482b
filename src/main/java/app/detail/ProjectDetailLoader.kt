/*
 * Makes one ApiService request per call, keyed by project id, with no caching or retry; each call
 * fetches afresh.
 */
package app.detail

import app.api.service.ApiService
import app.api.service.ResponseWrapper
import dev.firebase.appdistribution.project_detail.ProjectDetailModel

/**
 * Responsible for loading project detail data from the API.
 * Uses safeApiCall so that errors are wrapped in a ResponseWrapper.
 */
class ProjectDetailLoader(private val apiService: ApiService) {

    suspend fun loadProjectDetail(projectId: String): ResponseWrapper<ProjectDetailModel> {
        return ResponseWrapper.safeApiCall { apiService.getProjectDetail(projectId) }
    }

}
