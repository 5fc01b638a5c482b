/*
 * Declares the tester API endpoints as Retrofit suspend calls. Each method takes a Continuation
 * and resolves to a Response that wraps the decoded model, so callers check the HTTP status
 * themselves. Path values fill the braced placeholders and Query values are appended as URL
 * parameters.
 */
package app.api.service;

import dev.firebase.appdistribution.accept_invite.AcceptInviteRequestBody;
import dev.firebase.appdistribution.accept_invite.InviteModel;
import dev.firebase.appdistribution.main.CheckForUpdateModel;
import dev.firebase.appdistribution.project_detail.ProjectDetailModel;
import dev.firebase.appdistribution.project_detail.search.ReleaseSearchModel;
import dev.firebase.appdistribution.project_list.ProjectListModel;

import kotlin.coroutines.Continuation;

import retrofit2.http.POST;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** Interface for making API requests. */
public interface ApiService {

  @GET("app_distro/tester_api/v1/projects")
  Object listProjects(Continuation<? super Response<ProjectListModel>> continuation);

  @GET("app_distro/tester_api/v1/projects/{project_id}")
  Object getProjectDetail(
      @Path("project_id") final String projectId,
      Continuation<? super Response<ProjectDetailModel>> continuation);

  @POST("app_distro/tester_api/v1/invitation/{token}")
  Object acceptInvite(
      @Path("token") final String token,
      @Body final AcceptInviteRequestBody body,
      Continuation<? super Response<Object>> continuation);

  /**
   * Unlike the other paths, this one starts with a slash, which Retrofit resolves against the host
   * root instead of below the base URL's path.
   */
  @GET(value = "/app_distro/tester_api/v1/projects/{project_id}/search")
  Object searchReleases(
      @Path("project_id") final String projectId,
      @Query("q") final String query,
      Continuation<? super Response<ReleaseSearchModel>> continuation);

  @GET("app_distro/tester_api/v1/invitation/{token}")
  Object getInvite(
      @Path("token") final String token, Continuation<? super Response<InviteModel>> continuation);

  /**
   * The fixed app[build_version] parameter is part of the path template, and Retrofit appends
   * gmp_app_id after it.
   */
  @GET("app_distro/tester_api/v1/projects/{bundle_id}/app_update?app[build_version]=71")
  Object checkForUpdate(
      @Path("bundle_id") final String bundleId,
      @Query("gmp_app_id") final String gmpAppId,
      Continuation<? super Response<CheckForUpdateModel>> continuation);
}
