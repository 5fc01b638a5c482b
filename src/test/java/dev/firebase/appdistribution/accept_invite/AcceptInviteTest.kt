/*
 * Drives MainActivity through invitation links under Robolectric and checks where the navigation
 * controller lands, which toast shows and which requests reached the server. Most tests sign in
 * through the app's own sign-in view model before launching. They then open the activity with a
 * VIEW intent whose link carries an invitation token. The token picks the server's invitation:
 * pending, accepted, revoked, taken by another account or unknown. Helpers read the current
 * destination, its string arguments and view texts. Tests poll these with app.waitUntil, because
 * the screens change only after the server answers.
 */
package dev.firebase.appdistribution.accept_invite

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.navigation.Navigation
import app.core.DaggerAppComponent
import app.core.ResourceIds
import app.signin.data.SignInViewModel
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import dev.firebase.appdistribution.AppDistributionApplication
import dev.firebase.appdistribution.R
import dev.firebase.appdistribution.main.MainActivity
import dev.firebase.appdistribution.start.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** An invitation link, through MainActivity, against the API stand-in server. */
@RunWith(RobolectricTestRunner::class)
class AcceptInviteTest {
  /**
   * Launches activities and gives access to the server the app talks to; stop() ends it after each
   * test.
   */
  private val app = AppDriver()
  private val server get() = app.server
  private val context get() = RuntimeEnvironment.getApplication()
  /**
   * The app's component, cast so the tests can use its providers directly to sign out, read
   * preferences and build the sign-in view model.
   */
  private val component get() = AppDistributionApplication.fromContext(context) as DaggerAppComponent

  @After fun stop() = app.stop()

  /** The sign-in stand-in's result: the tester's account. */
  private fun account() = Intent()
      .putExtra(GoogleSignInAccount.EXTRA_ID, "1")
      .putExtra(GoogleSignInAccount.EXTRA_EMAIL, "tester@example.com")
      .putExtra(GoogleSignInAccount.EXTRA_DISPLAY_NAME, "Tess Tester")
      .putExtra(GoogleSignInAccount.EXTRA_ID_TOKEN, "id-token")

  /** Signs in before the app starts, through the app's sign-in view model. */
  private fun signIn() =
      component.createSignInViewModelFactory().create(SignInViewModel::class.java).handleSignInResult(account())

  /**
   * With a token, the start becomes a VIEW of an invitation link whose path carries the token, as
   * a tapped link would; without one it is a plain start.
   */
  private fun open(token: String? = null): Activity {
    val intent = Intent(context, MainActivity::class.java)
    if (token != null) {
      intent.action = Intent.ACTION_VIEW
      intent.data = Uri.parse("https://appdistribution.firebase.dev/t/invite/$token/rsvp")
    }
    return app.launch(intent).activity
  }

  /**
   * Reads the shown destination's id, or null when nothing is on the navigation stack.
   */
  private fun Activity.destination() = Navigation.findNavController(this, R.id.nav_host_fragment).currentDestination?.id
  /**
   * Reads a string argument of the top back-stack entry, null when there is no entry or no such
   * argument.
   */
  private fun Activity.argument(key: String) =
      Navigation.findNavController(this, R.id.nav_host_fragment).currentBackStackEntry?.arguments?.getString(key)
  private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
  /**
   * True only when the invitation page exists in the current layout and is visible; a missing page
   * counts as not shown.
   */
  private fun Activity.shown() = findViewById<View>(ResourceIds.acceptInvitePage)?.visibility == View.VISIBLE
  private fun Activity.consentAndAccept() {
    findViewById<View>(ResourceIds.consent_checkbox).performClick()
    findViewById<View>(ResourceIds.accept_invite_button).performClick()
  }

  /**
   * Waits for the screen the app must land on before reading the latest toast, so the message is
   * checked only once navigation has finished.
   */
  private fun expectMessage(activity: Activity, message: Int, destination: Int) {
    app.waitUntil("the message") { activity.destination() == destination }
    assertEquals(context.getString(message), ShadowToast.getTextOfLatestToast())
  }

  @Test
  fun anInvitationLinkOpenedWhileSignedInShowsTheInvitation() {
    signIn()
    val activity = open("invite-weather-pending")
    app.waitUntil("the invitation") { activity.shown() }

    assertEquals(R.id.acceptInviteFragment, activity.destination())
    assertEquals("Weather", activity.text(ResourceIds.accept_invite_app_name))
    // The badge shows the first letter of the app name: Weather gives W.
    assertEquals("W", activity.text(ResourceIds.accept_invite_app_first_letter))
    assertEquals("weather-team@example.com", activity.text(ResourceIds.developer_contact))
    assertEquals("tester@example.com", activity.text(ResourceIds.accept_invite_email))
    assertEquals("Tess Tester", activity.text(ResourceIds.accept_invite_username))
    assertTrue(activity.text(ResourceIds.consent_checkbox).contains("Weather"))
    val accept = activity.findViewById<View>(ResourceIds.accept_invite_button)
    // Accept stays disabled until the consent box is ticked.
    assertFalse(accept.isEnabled)
    activity.findViewById<View>(ResourceIds.consent_checkbox).performClick()
    assertTrue(accept.isEnabled)
  }

  @Test
  fun acceptingOpensTheProjectWhichThenAppearsInTheList() {
    signIn()
    val activity = open("invite-weather-pending")
    app.waitUntil("the invitation") { activity.shown() }
    activity.consentAndAccept()

    app.waitUntil("the project") { activity.destination() == R.id.projectDetailFragment }
    assertEquals("weather", activity.argument("project_id"))
    // Exactly one POST may reach the server. It is the accept, sent to the token's invitation path
    // with the terms version in its body.
    val post = server.requests().single { it.method == "POST" }
    assertEquals("/app_distro/tester_api/v1/invitation/invite-weather-pending", post.path)
    assertEquals("{\"current_tos_version\":1}", post.body)

    // A plain start lands on the list, which must now include the accepted project.
    open()
    app.waitUntil("the project in the list") { app.visibleTexts().contains("Weather") }
  }

  @Test
  fun aStoredTokenIsRoutedByTheListAfterSignIn() {
    // With an update pending, MainActivity stores the link's token and shows the update screen.
    signIn()
    // A newer build of the app itself on the server makes the start offer an update before
    // anything else.
    server.addRelease("appdistribution", "72", "0.72", "Newer")
    val first = open("invite-weather-pending")
    app.waitUntil("the update screen") { first.destination() == R.id.appUpdateFragment }
    // The token waits in the release preferences under invite_token until a later start.
    assertEquals("invite-weather-pending", component.provideReleasePreferences().prefs.getString("invite_token", null))

    // The next start (signed out, no update offered): the list passes the token through sign-in.
    component.googleSignInClientProvider.get().signOut()
    // The update check now answers 404, so the next start goes on to the list.
    server.fail("/app_distro/tester_api/v1/projects/dev.firebase.appdistribution/app_update", 404, -1)
    val activity = open()
    app.waitUntil("sign-in") { activity.destination() == R.id.signInFragment }
    // Signing in on the sign-in screen must carry the stored token on to the invitation.
    app.signIn()
    app.waitUntil("the invitation") { activity.shown() }
    assertEquals("Weather", activity.text(ResourceIds.accept_invite_app_name))
  }

  @Test
  fun anUnknownRevokedOrElsewhereAcceptedInvitationShowsItsMessage() {
    signIn()
    // Unknown and revoked tokens share one message, and each returns to the list.
    expectMessage(open("no-such-token"), R.string.invitation_unknown_or_revoked, R.id.appListFragment)
    expectMessage(open("invite-notepad-revoked"), R.string.invitation_unknown_or_revoked, R.id.appListFragment)
    // An invitation accepted by another account shows the already-accepted message but stays on
    // the list, unlike the tester's own accepted one below.
    expectMessage(open("invite-notepad-other"), R.string.already_accepted_invite, R.id.appListFragment)
  }

  @Test
  fun anAlreadyAcceptedInvitationShowsItsMessageAndOpensTheProject() {
    signIn()
    val activity = open("invite-sunflower-accepted")
    // The tester's own accepted invitation shows the same message and opens its project.
    expectMessage(activity, R.string.already_accepted_invite, R.id.projectDetailFragment)
    assertEquals("sunflower", activity.argument("project_id"))
  }

  @Test
  fun aFailedLoadOrAcceptShowsItsMessage() {
    signIn()
    // The invitation calls answer 500, so loading the invitation fails, its message shows and the
    // app returns to the list.
    server.fail("/app_distro/tester_api/v1/invitation/", 500, 1)
    expectMessage(open("invite-weather-pending"), R.string.error_fetching_invite, R.id.appListFragment)

    val activity = open("invite-weather-pending")
    app.waitUntil("the invitation") { activity.shown() }
    // This time the page has loaded, so the accept POST is the call that fails and the accept
    // error shows.
    server.fail("/app_distro/tester_api/v1/invitation/", 500, 1)
    activity.consentAndAccept()
    expectMessage(activity, R.string.error_accept_invite, R.id.appListFragment)
  }

  @Test
  fun anExpiredSessionGoesToSignInUnlessASilentSignInSucceedsAndTheAcceptIsRetried() {
    signIn()
    var activity = open("invite-weather-pending")
    app.waitUntil("the invitation") { activity.shown() }
    component.googleSignInClientProvider.get().signOut() // the stand-in forgets the account: silent sign-in fails
    // A 401 on the accept with silent sign-in failing sends the tester to sign-in, with the token
    // kept as a navigation argument.
    server.fail("/app_distro/tester_api/v1/invitation/", 401, 1)
    activity.consentAndAccept()
    expectMessage(activity, R.string.session_expired, R.id.signInFragment)
    assertEquals("invite-weather-pending", activity.argument("invitation_token"))

    signIn()
    activity = open("invite-weather-pending")
    app.waitUntil("the invitation") { activity.shown() }
    // Signed in again, the same 401 now leads to a silent sign-in that succeeds, and the accept is
    // sent once more.
    server.fail("/app_distro/tester_api/v1/invitation/", 401, 1)
    activity.consentAndAccept()
    app.waitUntil("the project") { activity.destination() == R.id.projectDetailFragment }
    // Three POSTs: the earlier rejected accept, then this rejected accept and its retry.
    assertEquals(3, server.requests().count { it.method == "POST" })
  }

  @Test
  fun switchAccountSignsOutAndGoesToSignInKeepingTheToken() {
    signIn()
    val activity = open("invite-weather-pending")
    app.waitUntil("the invitation") { activity.shown() }
    activity.findViewById<View>(ResourceIds.switch_account_button).performClick()
    app.waitUntil("sign-in") { activity.destination() == R.id.signInFragment }
    assertEquals("invite-weather-pending", activity.argument("invitation_token"))
    // Switching account also clears the stored access token.
    assertNull(component.provideAuthTokenLocalDataSource().accessToken)
  }
}
