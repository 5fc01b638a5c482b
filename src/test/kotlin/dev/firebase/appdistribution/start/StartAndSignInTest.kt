/*
 * Checks the app's first screens with no session and the effect of signing in, through AppDriver
 * and ApiStubServer. The second test signs in with token-7 rather than AppDriver's default, so the
 * stored access token and the Authorization header on the list call can only have come from this
 * sign-in.
 */
package dev.firebase.appdistribution.start

import android.view.View
import app.core.DaggerAppComponent
import dev.firebase.appdistribution.AppDistributionApplication
import dev.firebase.appdistribution.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app starts at sign-in when signed out; signing in stores the session. */
@RunWith(RobolectricTestRunner::class)
class StartAndSignInTest {
  private val app = AppDriver()

  @After fun stop() = app.stop()

  @Test
  fun startShowsSignInWhenSignedOut() {
    app.launch()
    app.waitUntil("the sign-in screen") { app.destination() == R.id.signInFragment }
    assertEquals(View.VISIBLE, app.view(R.id.signInButton).visibility)
    // the update check ran (signed out, the API refuses it), and the app stays here
    app.waitUntil("the update check") { app.server.requests().any { it.path.endsWith("/app_update") } }
    // Checked after the update check has gone out, so a refused check is shown not to move the app
    // off sign-in.
    assertEquals(R.id.signInFragment, app.destination())
  }

  @Test
  fun signInStoresTheTokenAndUserAndShowsTheList() {
    app.launch()
    app.waitUntil("the sign-in screen") { app.destination() == R.id.signInFragment }
    app.signIn("token-7")
    app.waitUntil("the project list") { app.visibleTexts().contains("Sunflower") }

    assertEquals(R.id.appListFragment, app.destination())
    val component = AppDistributionApplication.fromContext(app.activity) as DaggerAppComponent
    assertEquals("token-7", component.provideAuthTokenLocalDataSource().accessToken)
    // The user's username is the email that AppDriver.signIn supplies, not its display name.
    assertEquals("tester@example.com", app.activity.signInViewModel.getUser()!!.username)
    val listCall = app.server.requests().last { it.path == "/app_distro/tester_api/v1/projects" }
    assertEquals("GoogleJWTToken token-7", listCall.authorization)
    assertTrue(app.activity.signInViewModel.isUserLoggedIn())
  }
}
