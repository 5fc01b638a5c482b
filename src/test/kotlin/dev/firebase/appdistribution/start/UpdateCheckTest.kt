/*
 * Each test signs in once, then launches MainActivity a second time so the update check runs with
 * a session, and steers the check's answer through ApiStubServer. The toast record is reset
 * between the two launches, so only toasts from the second launch count.
 */
package dev.firebase.appdistribution.start

import androidx.navigation.findNavController
import dev.firebase.appdistribution.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * MainActivity's update check when the app starts signed in (the API refuses it signed out): an
 * offered build opens the update screen; an error is toasted and the list shows.
 */
@RunWith(RobolectricTestRunner::class)
class UpdateCheckTest {
  private val app = AppDriver()
  private val check = "/app_distro/tester_api/v1/projects/dev.firebase.appdistribution/app_update"

  @After fun stop() = app.stop()

  private fun signInThenStartAgain() {
    app.signInToList()
    ShadowToast.reset()
    app.launch()
  }

  @Test
  fun anOfferedBuildOpensTheUpdateScreen() {
    // The value addRelease returns names the APK, which the update screen receives as
    // /download/appdistribution/<value>.apk.
    val release = app.server.addRelease("appdistribution", "72", "1.8", "Tester app build 72.")
    signInThenStartAgain()
    app.waitUntil("the update screen") { app.destination() == R.id.appUpdateFragment }
    val args = app.activity.findNavController(R.id.nav_host_fragment).currentBackStackEntry!!.arguments!!
    assertEquals("dev.firebase.appdistribution", args.getString("bundle_id"))
    assertEquals("/download/appdistribution/$release.apk", args.getString("download_url"))
  }

  @Test
  fun resumesBeforeTheAnswerOpenTheUpdateScreenOnce() {
    app.server.addRelease("appdistribution", "72", "1.8", "Tester app build 72.")
    signInThenStartAgain()
    app.waitUntil("the update screen") { app.destination() == R.id.appUpdateFragment }
    val checks = app.server.requests().count { it.path == check }
    var opened = 0
    app.activity.findNavController(R.id.nav_host_fragment)
        .addOnDestinationChangedListener { _, destination, _ -> if (destination.id == R.id.appUpdateFragment) opened++ }
    // NavController calls a newly added listener at once with the current destination, which is
    // already the update screen, so the count is reset after adding it.
    opened = 0
    // two resumes, neither check answered yet: the stand-in answers while holding its own lock
    synchronized(app.server) { app.controller.pause().resume().pause().resume() }
    app.waitUntil("both checks") { app.server.requests().count { it.path == check } == checks + 2 }
    // A further second of pumping the main looper lets both answers arrive; only one of them may
    // open the update screen.
    val until = System.currentTimeMillis() + 1000
    app.waitUntil("their answers") { System.currentTimeMillis() > until }
    assertEquals(1, opened)
  }

  @Test
  fun aFailedCheckIsToastedAndTheListShows() {
    app.server.fail(check, 500, -1)
    signInThenStartAgain()
    app.waitUntil("the list") { app.visibleTexts().contains("Sunflower") }
    // Any toast marks arrival here because signInThenStartAgain reset the record; the text is
    // checked afterwards.
    app.waitUntil("the toast") { ShadowToast.getTextOfLatestToast() != null }
    assertEquals("Unable to check for updates", ShadowToast.getTextOfLatestToast())
  }
}
