/*
 * Exercises the project list screen against ApiStubServer: its rows, the empty state, an error
 * with retry, and how 401 answers to the list call are handled. The local signInToList stops at
 * the list destination rather than waiting for a row, so tests can watch states that show no
 * projects. It also lets a test change the server's behaviour between the update check and
 * sign-in.
 */
package dev.firebase.appdistribution.start

import android.view.View
import dev.firebase.appdistribution.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The project list, its empty and error states, and the expired session. */
@RunWith(RobolectricTestRunner::class)
class ProjectListTest {
  private val app = AppDriver()
  private val list = "/app_distro/tester_api/v1/projects"

  @After fun stop() = app.stop()

  /** Signed in at the list screen; [before] runs once the update check is done. */
  private fun signInToList(before: () -> Unit = {}) {
    app.launch()
    app.waitUntil("the update check") { app.server.requests().any { it.path.endsWith("/app_update") } }
    app.waitUntil("the sign-in screen") { app.destination() == R.id.signInFragment }
    before()
    app.signIn()
    app.waitUntil("the list screen") { app.destination() == R.id.appListFragment }
  }

  private fun visible(id: Int) = app.view(id).visibility == View.VISIBLE

  /**
   * Whole paths are compared, so calls for a single project's detail, which extend this path, are
   * not counted.
   */
  private fun listCalls() = app.server.requests().count { it.path == list }

  @Test
  fun theListShowsTheServersProjects() {
    signInToList()
    app.waitUntil("the rows") { app.visibleTexts().contains("Notepad") }
    // Texts before the list header are dropped, so only the list itself is compared; "3 releases"
    // and "1 release" show the plural and singular forms of the count.
    val texts = app.visibleTexts()
    // Sunflower has an icon (its letter is cleared), Notepad none (its first letter shows)
    assertEquals(
        listOf("Apps you are testing", "Sunflower", "com.example.sunflower", "3 releases",
            "N", "Notepad", "com.example.notepad", "1 release"),
        texts.subList(texts.indexOf("Apps you are testing"), texts.size))
    assertFalse(visible(R.id.progressListLoadingSpinner))
  }

  @Test
  fun noProjectsShowsTheEmptyState() {
    signInToList { app.server.clearTesterProjects() }
    app.waitUntil("the empty state") { visible(R.id.noAppsText) }
    assertFalse(visible(R.id.appListRecyclerView))
    assertFalse(visible(R.id.retry_list_button))
  }

  @Test
  fun anErrorShowsRetryWhichLoadsTheList() {
    signInToList { app.server.fail(list, 500, 1) }
    app.waitUntil("the error") { visible(R.id.retry_list_button) }
    assertEquals(true, visible(R.id.list_error))

    app.view(R.id.retry_list_button).performClick()
    app.waitUntil("the rows") { app.visibleTexts().contains("Sunflower") }
    assertFalse(visible(R.id.list_error) || visible(R.id.retry_list_button) || visible(R.id.noAppsImage))
  }

  @Test
  fun a401IsAnsweredWithASilentSignInAndASecondCall() {
    signInToList { app.server.fail(list, 401, 1) }
    app.waitUntil("the rows") { app.visibleTexts().contains("Sunflower") }
    // One 401 costs exactly one extra list call, and that second call succeeds after the silent
    // sign-in.
    assertEquals(2, listCalls())
  }

  @Test
  fun aSecond401SignsOutToSignInWithTheSessionExpiredMessage() {
    signInToList { app.server.fail(list, 401, 2) }
    app.waitUntil("the sign-in screen") { app.destination() == R.id.signInFragment }
    // With two 401s the app stops after the second call instead of retrying again, and the user
    // ends up signed out.
    assertEquals(2, listCalls())
    assertEquals("Your session expired. Please sign in again.", ShadowToast.getTextOfLatestToast())
    assertFalse(app.activity.signInViewModel.isUserLoggedIn())
  }
}
