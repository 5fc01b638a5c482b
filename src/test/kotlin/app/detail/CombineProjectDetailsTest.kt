/*
 * Calls combineProjectDetails directly with a project of three releases (r3 newest, then r2 and
 * r1), an installed-package map, a download checker and optional search results and errors. Rows
 * come out newest first with latest, installed and downloaded flags. A search replaces the rows
 * but not the installed header. A search error alone keeps the full list, while a details error
 * empties it and wins over the search error.
 */
package app.detail

import app.api.service.ApiError
import app.project_list.ServiceType
import dev.firebase.appdistribution.project_detail.ProjectDetailModel
import dev.firebase.appdistribution.project_detail.Release
import dev.firebase.appdistribution.project_detail.ReleaseNotes
import dev.firebase.appdistribution.project_detail.search.ReleaseSearchModel
import dev.firebase.appdistribution.project_list.ProjectModel
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The rules by which the screen's model marks its rows, and which error it carries. */
@RunWith(RobolectricTestRunner::class)
class CombineProjectDetailsTest {
  private val context = RuntimeEnvironment.getApplication()
  /**
   * Decides whether a release is downloaded by looking at APK files in the context's filesDir.
   */
  private val checker = ReleaseDownloadChecker(context)

  /**
   * Builds a release from a build number: "3" gives display version 1.3 and external id r3.
   */
  private fun release(build: String) = Release(
      build, 1_700_000_000L, "1.$build", "https://x/$build.apk", "r$build",
      ReleaseNotes().apply { text = "notes $build" }, 1000L)

  private val detail = ProjectDetailModel(
      ProjectModel().apply { id = "p1"; name = "One"; bundleId = "com.one" },
      release("3"), listOf(release("2"), release("1")))

  /**
   * The package com.one is installed with release r2.
   */
  private val installedR2 = mapOf("com.one" to PackageInstallState("com.one", true, "r2"))

  private fun flags(row: ReleaseUiModel) =
      listOf(row.isLatestRelease, row.isInstalled, row.isDownloaded)

  @Test
  fun rowsAreMarkedLatestInstalledAndDownloaded() {
    // A real ZIP named bundle id, project id and external id (com.one, p1, r1) marks r1 as
    // downloaded.
    ZipOutputStream(File(context.filesDir, "com.one_p1_r1.apk").outputStream()).use {
      it.putNextEntry(ZipEntry("AndroidManifest.xml")); it.write(1)
    }
    // An r3 file that isn't a ZIP doesn't count as downloaded.
    File(context.filesDir, "com.one_p1_r3.apk").writeText("not an apk")

    val model = combineProjectDetails(detail, installedR2, checker, null, null, null)

    assertEquals(listOf("r3", "r2", "r1"), model.releaseUiModels.map { it.release.externalId })
    // Flags read latest, installed, downloaded: r3 is latest only, r2 installed only, r1
    // downloaded only.
    assertEquals(listOf(true, false, false), flags(model.releaseUiModels[0]))
    assertEquals(listOf(false, true, false), flags(model.releaseUiModels[1]))
    assertEquals(listOf(false, false, true), flags(model.releaseUiModels[2]))
    assertEquals("r2", model.installedRelease.release.externalId)
    // The project has no icon URL, so the model's icon is null.
    assertEquals(ProjectUiModel("One", null, "p1", "com.one"), model.projectModel)
    assertEquals("", model.searchQuery)
    assertNull(model.serviceError)
  }

  @Test
  fun aSearchShowsItsResultsAndTheHeaderKeepsTheInstalledRelease() {
    // The search's own list and query replace the full list.
    val search = ReleaseSearchModel().apply { releases = listOf(release("3")); query = "1.3" }

    val model = combineProjectDetails(detail, installedR2, checker, search, null, null)

    assertEquals(listOf("r3"), model.releaseUiModels.map { it.release.externalId })
    // A result that is the newest release is still flagged latest.
    assertEquals(listOf(true, false, false), flags(model.releaseUiModels[0]))
    assertEquals("1.3", model.searchQuery)
    assertEquals("r2", model.installedRelease.release.externalId)
  }

  @Test
  fun aFailedSearchKeepsTheFullListAndADetailsErrorWins() {
    val searchError = ApiError(RuntimeException("search"))
    val detailError = ApiError(RuntimeException("detail"))

    // With only a search error, the detail's full list stays and the error names the search.
    val searchFailed = combineProjectDetails(detail, null, checker, null, searchError, null)
    // With no detail and both errors, the details error is the one carried.
    val bothFailed = combineProjectDetails(null, null, checker, null, searchError, detailError)

    assertEquals(3, searchFailed.releaseUiModels.size)
    // No installed map means no installed release in the header.
    assertNull(searchFailed.installedRelease)
    assertEquals(ServiceType.SEARCH, searchFailed.serviceError.serviceType)
    assertEquals(ServiceType.PROJECT_DETAIL, bothFailed.serviceError.serviceType)
    assertEquals(detailError, bothFailed.serviceError.serviceError)
    assertEquals(emptyList<ReleaseUiModel>(), bothFailed.releaseUiModels)
  }
}
