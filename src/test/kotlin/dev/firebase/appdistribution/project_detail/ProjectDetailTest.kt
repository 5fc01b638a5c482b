/*
 * Drives a project's detail screen through AppDriver and ApiStubServer: its header and release
 * rows, 401 handling on the project call, download, install, open and downgrade, expanding notes,
 * searching, and reaching a project from a link or a stored project id. Tests read rows straight
 * from the RecyclerView's attached children, which is why the tall screen is configured. Releases
 * are listed newest first, so row 0 is 1.2.0 (3). Files and packages that mark a release as
 * downloaded or installed are set up after sign-in but before the project opens, so the screen
 * sees them when it loads.
 */
package dev.firebase.appdistribution.project_detail

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.DaggerAppComponent
import app.core.ReleaseIdCalculator
import app.project_list.InvitePreferences
import dev.firebase.appdistribution.AppDistributionApplication
import dev.firebase.appdistribution.R
import dev.firebase.appdistribution.start.AppDriver
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** A project's detail screen, its release search, and project links. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp") // tall enough for every release row
class ProjectDetailTest {
  private val app = AppDriver()
  private val sunflowerTitles = listOf("1.2.0 (3)", "1.1.0 (2)", "1.0.0 (1)")

  @After fun stop() = app.stop()

  /**
   * Only attached rows are searched, and first throws if no row shows Sunflower, so callers must
   * already be at the list.
   */
  private fun tapSunflower() {
    val list = app.view(R.id.appListRecyclerView) as RecyclerView
    (0 until list.childCount).map { list.getChildAt(it) }
        .first { app.visibleTexts(it).contains("Sunflower") }.performClick()
  }

  private fun openSunflower() {
    app.signInToList()
    tapSunflower()
    app.waitUntil("the releases") { app.visibleTexts().containsAll(sunflowerTitles) }
  }

  /**
   * Children with another id are skipped, so index 0 is the first release row rather than any
   * other item in the list.
   */
  private fun rows() = (app.view(R.id.projectDetailRecyclerView) as RecyclerView).let { list ->
    (0 until list.childCount).map { list.getChildAt(it) }.filter { it.id == R.id.release_row }
  }

  /**
   * Only VISIBLE rows count, so a row that stays attached but hidden is not taken as a result.
   */
  private fun titles() = rows().filter { it.visibility == View.VISIBLE }
      .map { it.findViewById<TextView>(R.id.version_info).text.toString() }

  private fun search(query: String) {
    val box = app.view(R.id.search_releases_bar) as EditText
    // The query is typed and then submitted with the IME search action, as a user pressing the
    // keyboard's search key would.
    box.requestFocus()
    box.setText(query)
    box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
  }

  private fun visible(id: Int) = app.view(id).visibility == View.VISIBLE

  @Test
  fun openingAProjectShowsItsHeaderAndReleases() {
    openSunflower()
    val texts = app.visibleTexts()
    assertTrue(texts.containsAll(listOf("Sunflower", "com.example.sunflower", "No release installed")))
    assertEquals(sunflowerTitles, titles())
    val latest = rows()[0]
    // Only the first, newest row carries the latest label.
    assertEquals(View.VISIBLE, latest.findViewById<View>(R.id.latest_label_text).visibility)
    assertEquals(View.GONE, rows()[1].findViewById<View>(R.id.latest_label_text).visibility)
  }

  @Test
  fun a401IsAnsweredWithASilentSignInAndASecondCall() {
    app.server.fail("/app_distro/tester_api/v1/projects/sunflower", 401, 1)
    openSunflower()
    // One 401 on the project call costs exactly one extra call to it, made after the silent
    // sign-in.
    assertEquals(2, app.server.requests().count { it.path.endsWith("/projects/sunflower") })
  }

  @Test
  fun aSecond401SignsOutToSignIn() {
    app.signInToList()
    // Set after the list has loaded; both the first call and the retry after the silent sign-in
    // are refused.
    app.server.fail("/app_distro/tester_api/v1/projects/sunflower", 401, 2)
    tapSunflower()
    app.waitUntil("the sign-in screen") { app.destination() == R.id.signInFragment }
    assertEquals("Your session expired. Please sign in again.", ShadowToast.getTextOfLatestToast())
  }

  @Test
  fun downloadStartsTheServiceWithTheReleasesExternalId() {
    openSunflower()
    rows()[0].findViewById<View>(R.id.download_button).performClick()
    val started = shadowOf(app.activity.application).nextStartedService
    assertEquals("START_DOWNLOAD", started.action)
    // sunflower-r3 is the newest release's external id, not its shown version 1.2.0 (3).
    assertEquals("sunflower-r3", started.getStringExtra("release_id"))
  }

  /** An APK of [releaseId] in the app's files, a valid zip as the download leaves it. */
  private fun apk(releaseId: String) =
      File(app.activity.filesDir, "com.example.sunflower_sunflower_$releaseId.apk").also { file ->
        ZipOutputStream(file.outputStream()).use { it.putNextEntry(ZipEntry("release.txt")); it.write(1) }
      }

  @Test
  fun aDownloadedReleaseOffersInstallWhichOpensTheInstallScreen() {
    app.signInToList()
    // Written before the project opens, so the newest row offers Install instead of a download.
    apk("sunflower-r3")
    tapSunflower()
    app.waitUntil("the releases") { app.visibleTexts().containsAll(sunflowerTitles) }
    val install = rows()[0].findViewById<TextView>(R.id.open_button)
    assertEquals("Install", install.text.toString())
    install.performClick()
    // checked at once: the install screen's own work (FileProvider) is the download area's
    assertEquals(R.id.appInstallFragment, app.destination())
  }

  /** Installs the APK of [releaseId], stored by its hash as the download stores it. */
  private fun install(releaseId: String) {
    // apk("sunflower-r2") writes com.example.sunflower_sunflower_sunflower-r2.apk, the file that
    // becomes the installed package's sourceDir.
    val installed = apk(releaseId)
    val component = AppDistributionApplication.fromContext(app.activity) as DaggerAppComponent
    // Maps the id that ReleaseIdCalculator computes for that file back to the release; commit
    // writes it synchronously, before the screen reads the preferences.
    component.provideReleasePreferences().prefs.edit()
        .putString(ReleaseIdCalculator().calculateReleaseId(installed), releaseId).commit()
    // Registers the package with Robolectric's package manager, with its sourceDir pointing at the
    // file, so the screen can find the installed APK and match it to the release.
    shadowOf(app.activity.packageManager).installPackage(PackageInfo().apply {
      packageName = "com.example.sunflower"
      applicationInfo = ApplicationInfo().apply { packageName = "com.example.sunflower"; sourceDir = installed.path }
    })
  }

  @Test
  fun aRowThatOfferedInstallSaysOpenWhenItShowsTheInstalledRelease() {
    app.signInToList()
    apk("sunflower-r3")
    install("sunflower-r2")
    tapSunflower()
    app.waitUntil("the installed release") { app.visibleTexts().contains("Installed: 1.1.0 (2)") }
    // Before the search, the newest row is downloaded but not installed, so it still offers
    // Install.
    assertEquals("Install", rows()[0].findViewById<TextView>(R.id.open_button).text.toString())
    search("garden")
    app.waitUntil("the result") { titles() == listOf("1.1.0 (2)") }
    // After the search, the only visible row shows 1.1.0 (2); its button must read Open even where
    // that row view had offered Install before.
    val row = rows().first { it.visibility == View.VISIBLE }
    assertEquals("Open", row.findViewById<TextView>(R.id.open_button).text.toString())
  }

  @Test
  fun theInstalledReleaseIsRecognisedAndAnOlderOneDowngradesByUninstallingFirst() {
    app.signInToList()
    install("sunflower-r2")
    val packages = shadowOf(app.activity.packageManager)
    tapSunflower()
    app.waitUntil("the installed release") { app.visibleTexts().contains("Installed: 1.1.0 (2)") }
    // Row 1 is 1.1.0 (2), the installed release.
    assertEquals(View.VISIBLE, rows()[1].findViewById<View>(R.id.installed_label_text).visibility)

    // Tapping the oldest row, 1.0.0 (1), expands it and shows its downgrade button.
    rows()[2].performClick()
    app.waitUntil("the downgrade button") { rows()[2].findViewById<View>(R.id.downgrade_release).isShown }
    rows()[2].findViewById<View>(R.id.downgrade_release).performClick()
    val uninstall = shadowOf(app.activity).nextStartedActivityForResult
    assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, uninstall.intent.action)
    // The package is removed before the result comes back, as the system's uninstall would have
    // done, so the screen then finds no installed release.
    packages.deletePackage("com.example.sunflower")
    shadowOf(app.activity).receiveResult(uninstall.intent, Activity.RESULT_OK, null)
    app.waitUntil("no installed release") { app.visibleTexts().contains("No release installed") }
    // then the older release is downloaded, as its own button would do
    assertEquals("sunflower-r1", shadowOf(app.activity.application).nextStartedService.getStringExtra("release_id"))
  }

  @Test
  fun aTapExpandsARowsNotes() {
    openSunflower()
    val notes = { rows()[1].findViewById<View>(R.id.release_notes_full).visibility }
    assertEquals(View.GONE, notes())
    rows()[1].performClick()
    app.waitUntil("the notes") { notes() == View.VISIBLE }
  }

  @Test
  fun aSearchShowsTheMatchingReleasesAndAnEmptyOneRestoresAll() {
    openSunflower()
    search("garden")
    app.waitUntil("the result") { titles() == listOf("1.1.0 (2)") }
    val notes = rows()[0].findViewById<TextView>(R.id.release_notes_full).text as Spanned
    // Exactly one highlight span marks the match in the full notes.
    assertEquals(1, notes.getSpans(0, notes.length, BackgroundColorSpan::class.java).size)
    // The match came from the server's search endpoint, called with q=garden.
    assertTrue(app.server.requests().any { it.path.endsWith("/sunflower/search") && it.query == "q=garden" })

    // An empty query brings back all three releases in their original order.
    search("")
    app.waitUntil("all releases") { titles() == sunflowerTitles }
  }

  @Test
  fun aSearchWithNoMatchShowsNoResults() {
    openSunflower()
    search("zzz")
    app.waitUntil("no results") { visible(R.id.no_search_result_text) }
    assertEquals(emptyList<String>(), titles())
    assertTrue(!visible(R.id.search_loading_spinner))
  }

  @Test
  fun aFailedSearchSaysSoAndKeepsAllReleases() {
    openSunflower()
    app.server.fail("/app_distro/tester_api/v1/projects/sunflower/search", 500, 1)
    search("garden")
    app.waitUntil("the error") { ShadowToast.getTextOfLatestToast() == "Unable to search the releases." }
    app.waitUntil("all releases") { titles() == sunflowerTitles }
    assertTrue(!visible(R.id.search_loading_spinner))
  }

  @Test
  fun aProjectLinkOpensThatProject() {
    app.signInToList()
    val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://appdistribution.firebase.dev/p1/projects/notepad"))
    // A second MainActivity starts with the link while the session stored by signInToList is still
    // held.
    app.launch(link)
    app.waitUntil("the project") { app.visibleTexts().containsAll(listOf("Notepad", "0.9-beta (10)")) }
    assertEquals(R.id.projectDetailFragment, app.destination())
  }

  @Test
  fun aStoredProjectIdOpensThatProjectAfterSignIn() {
    // The application is used here because reading app.activity before the first launch would
    // throw UninitializedPropertyAccessException.
    val component = AppDistributionApplication.fromContext(
        org.robolectric.RuntimeEnvironment.getApplication()) as DaggerAppComponent
    // Stored before launch; the project opens only after sign-in, instead of the list.
    InvitePreferences(component.provideReleasePreferences().prefs).saveProjectId("notepad")
    app.launch()
    app.waitUntil("the sign-in screen") { app.destination() == R.id.signInFragment }
    app.signIn()
    app.waitUntil("the project") { app.visibleTexts().containsAll(listOf("Notepad", "0.9-beta (10)")) }
    assertEquals(R.id.projectDetailFragment, app.destination())
  }
}
