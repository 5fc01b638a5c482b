/*
 * Tests the app's check for a newer version of itself, which each resume of the activity sends to
 * the server. A resume is driven by pausing and resuming the activity controller. The test then
 * waits until the server has seen one more check and allows a second for the answer. An offered
 * update must lead to the update screen. That screen's button must start the download service,
 * whose intent is then run. The run ends with the installer and the install screen. With no
 * update, the list stays and no toast appears.
 */
package dev.firebase.appdistribution.download

import android.content.Intent
import androidx.navigation.findNavController
import dev.firebase.appdistribution.R
import dev.firebase.appdistribution.app_distribution_service.AppDownloadService
import dev.firebase.appdistribution.start.AppDriver
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The update check on each resume, the update screen and its download and install. */
@RunWith(RobolectricTestRunner::class)
class SelfUpdateTest {
    private val app = AppDriver()
    /**
     * The server path of the update check; requests are counted by this path.
     */
    private val updateCheck = "/app_distro/tester_api/v1/projects/dev.firebase.appdistribution/app_update"

    @After fun stop() = app.stop()

    @Before fun setUp() = forgetFileProviderRoots()

    /** Signs in at the list, then [before] runs and the app comes back to the front (a new check). */
    private fun resumeSignedIn(before: () -> Unit) {
        app.signInToList()
        before()
        resume()
    }

    /**
     * Toast count before the last resume, so a test can tell whether the check showed anything.
     */
    private var toastsBefore = 0

    private fun resume() {
        toastsBefore = ShadowToast.shownToastCount()
        // Counting before the resume makes the wait below end only on a new check, not on an
        // earlier one.
        val checks = app.server.requests().count { it.path == updateCheck }
        app.controller.pause().resume()
        app.waitUntil("the update check") { app.server.requests().count { it.path == updateCheck } > checks }
        // the answer comes back on the main thread: give it a second
        val until = System.currentTimeMillis() + 1000
        app.waitUntil("its answer") { System.currentTimeMillis() > until }
    }

    @Test
    fun anOfferedUpdateOpensTheUpdateScreenWhoseButtonDownloadsAndInstallsIt() {
        // A newer build of the app on the server makes the check offer an update.
        resumeSignedIn { app.server.addRelease("appdistribution", "72", "0.72", "Newer") }
        app.waitUntil("the update screen") { app.destination() == R.id.appUpdateFragment }
        // A second resume while the update screen is shown.
        resume()
        val nav = app.activity.findNavController(R.id.nav_host_fragment)
        // a resume on the update screen leaves that one screen, with nothing under it
        assertEquals(R.id.appUpdateFragment, app.destination())
        // No earlier entry on the back stack.
        assertNull(nav.previousBackStackEntry)

        app.view(R.id.update_install_button).performClick()
        app.waitUntil("the download service") { shadowOf(app.activity.application).peekNextStartedService() != null }
        val started: Intent = shadowOf(app.activity.application).nextStartedService
        // The service is told to fetch the APK from the server's download path for build 72.
        assertEquals(app.server.baseUrl() + "download/appdistribution/appdistribution-72.apk",
            started.getStringExtra("download_url"))
        // Here startCommand is used, so the main looper also runs.
        Robolectric.buildService(AppDownloadService::class.java, started).create().startCommand(0, 1)
        app.waitUntil("the installer") { shadowOf(app.activity).peekNextStartedActivityForResult() != null }
        val installer = shadowOf(app.activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, installer.action)
        // After the installer starts, the app shows the install screen.
        assertEquals(R.id.appInstallFragment, app.destination())
    }

    @Test
    fun noUpdateLeavesTheListInPlace() {
        resumeSignedIn {}
        assertEquals(R.id.appListFragment, app.destination())
        // No toast since the resume: an absent update shows no message.
        assertEquals(toastsBefore, ShadowToast.shownToastCount())
    }
}
