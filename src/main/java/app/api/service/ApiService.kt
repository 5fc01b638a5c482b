package app.api.service

import dev.firebase.appdistribution.accept_invite.AcceptInviteRequestBody
import dev.firebase.appdistribution.accept_invite.InviteModel
import dev.firebase.appdistribution.main.CheckForUpdateModel
import dev.firebase.appdistribution.project_detail.ProjectDetailModel
import dev.firebase.appdistribution.project_detail.search.ReleaseSearchModel
import dev.firebase.appdistribution.project_list.ProjectListModel
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** Interface for making API requests. */
interface ApiService {

  /**
   * Each method suspends through its Continuation. Returning Response lets callers read non-2xx
   * status codes instead of receiving an exception.
   */
  @GET("app_distro/tester_api/v1/projects")
  suspend fun listProjects(): Response<ProjectListModel>

  @GET("app_distro/tester_api/v1/projects/{project_id}")
  suspend fun getProjectDetail(@Path("project_id") projectId: String): Response<ProjectDetailModel>

  /**
   * Uses the same path as getInvite, but this one also sends a body.
   */
  @POST("app_distro/tester_api/v1/invitation/{token}")
  suspend fun acceptInvite(
      @Path("token") token: String,
      @Body body: AcceptInviteRequestBody
  ): Response<Any>

  /**
   * The leading slash resolves from the host root. Because the base path is only "/", the result
   * matches the other endpoints.
   */
  @GET(value = "/app_distro/tester_api/v1/projects/{project_id}/search")
  suspend fun searchReleases(
      @Path("project_id") projectId: String,
      @Query("q") query: String
  ): Response<ReleaseSearchModel>

  @GET("app_distro/tester_api/v1/invitation/{token}")
  suspend fun getInvite(@Path("token") token: String): Response<InviteModel>

  /**
   * Build version 71 is fixed in the path and matches the version in AuthInterceptor's header.
   * gmp_app_id is appended as a second query parameter.
   */
  @GET("app_distro/tester_api/v1/projects/{bundle_id}/app_update?app[build_version]=71")
  suspend fun checkForUpdate(
      @Path("bundle_id") bundleId: String,
      @Query("gmp_app_id") gmpAppId: String
  ): Response<CheckForUpdateModel>
}
