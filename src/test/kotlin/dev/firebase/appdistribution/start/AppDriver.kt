/*
 * Runs the real MainActivity under Robolectric against an ApiStubServer so tests can act as a user
 * and read the screen. Construction points the app at the server and clears the stored token.
 * launch builds an activity, signIn answers Google sign-in with a fixed account, and waitUntil
 * pumps the main looper while API calls finish on other threads. Each test's @After must call
 * stop, which destroys every launched activity before clearing the property and stopping the
 * server.
 */
package dev.firebase.appdistribution.start

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.findNavController
import app.core.DaggerAppComponent
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import dev.firebase.appdistribution.AppDistributionApplication
import dev.firebase.appdistribution.R
import dev.firebase.appdistribution.main.MainActivity
import dev.firebase.appdistribution.stub.ApiStubServer
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Starts the app as a user does, against the API stand-in, and reads what the screen shows. */
class AppDriver(val server: ApiStubServer = ApiStubServer.start()) {
  init {
    // Set before any launch, so the requests the app makes go to this server.
    System.setProperty("appdistribution.base_url", server.baseUrl())
    // a fresh install: the token store is one per process, and Robolectric keeps it between tests
    (AppDistributionApplication.fromContext(RuntimeEnvironment.getApplication()) as DaggerAppComponent)
        .provideAuthTokenLocalDataSource().setAccessToken(null)
  }

  lateinit var activity: MainActivity
  /**
   * Every controller is kept, not only the latest, because a test may launch more than once and
   * stop must destroy each one.
   */
  private val launched = mutableListOf<ActivityController<MainActivity>>()
  /** The last launch, to pause and resume the app. */
  val controller get() = launched.last()

  fun launch(intent: Intent? = null): AppDriver {
    activity = Robolectric.buildActivity(MainActivity::class.java, intent).also { launched.add(it) }.setup().get()
    return this
  }

  fun destination(): Int? = activity.findNavController(R.id.nav_host_fragment).currentDestination?.id

  /** Runs the main looper until [done] holds (the API calls run on other threads). */
  fun waitUntil(what: String, done: () -> Boolean) {
    // At most 600 rounds with a 25 ms sleep each, so a condition that never holds fails after
    // roughly 15 seconds; one that already holds returns after a single idle, without sleeping.
    repeat(600) {
      shadowOf(Looper.getMainLooper()).idle()
      if (done()) return
      Thread.sleep(25)
    }
    fail("timed out waiting for $what")
  }

  fun view(id: Int): View = activity.findViewById(id)

  /** Starts the app signed out, signs in and waits for the tester's projects. */
  fun signInToList() {
    launch()
    waitUntil("the sign-in screen") { destination() == R.id.signInFragment }
    signIn()
    waitUntil("the project list") { visibleTexts().contains("Sunflower") }
  }

  /** Taps "sign in" and answers the sign-in screen with an account, as Google's would. */
  fun signIn(token: String = "token-1") {
    view(R.id.signInButton).performClick()
    waitUntil("the sign-in intent") { shadowOf(activity).peekNextStartedActivityForResult() != null }
    val started = shadowOf(activity).nextStartedActivityForResult
    // GoogleSignInAccount.fromExtras yields no account without EXTRA_ID. The id token becomes the
    // session's access token, as StartAndSignInTest checks.
    val account = Intent()
        .putExtra(GoogleSignInAccount.EXTRA_ID, "u1")
        .putExtra(GoogleSignInAccount.EXTRA_EMAIL, "tester@example.com")
        .putExtra(GoogleSignInAccount.EXTRA_DISPLAY_NAME, "Test Er")
        .putExtra(GoogleSignInAccount.EXTRA_PHOTO_URL, "")
        .putExtra(GoogleSignInAccount.EXTRA_ID_TOKEN, token)
    shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, account)
  }

  /** The texts of the visible views, in layout order. */
  fun visibleTexts(root: View = activity.findViewById(R.id.nav_host_fragment)): List<String> =
      when {
        // Any view that is not VISIBLE, whether INVISIBLE or GONE, drops its whole subtree, and
        // empty texts are left out, so a ViewGroup holding TextViews "A", a GONE "B" and "" gives
        // ["A"].
        root.visibility != View.VISIBLE -> emptyList()
        root is TextView -> listOf(root.text.toString()).filter { it.isNotEmpty() }
        root is ViewGroup -> (0 until root.childCount).flatMap { visibleTexts(root.getChildAt(it)) }
        else -> emptyList()
      }

  /** Also closes the activities: a live one would keep observing the download service's LiveData. */
  fun stop() {
    launched.forEach { it.pause().stop().destroy() }
    System.clearProperty("appdistribution.base_url")
    server.stop()
  }
}
