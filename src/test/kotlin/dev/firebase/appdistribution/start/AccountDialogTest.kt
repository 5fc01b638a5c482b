/*
 * Drives the account dialog opened from the avatar on the project list, using AppDriver to sign in
 * first. Both tests open the dialog and poll until its fragment is attached. Signing out must
 * close the dialog, land on sign-in and clear both the stored access token and the view model's
 * user. The licences row must close the dialog and start the open-source licences activity.
 */
package dev.firebase.appdistribution.start

import app.accountdialog.AccountDialogFragment
import app.core.DaggerAppComponent
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import dev.firebase.appdistribution.AppDistributionApplication
import dev.firebase.appdistribution.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The avatar's account dialog shows the user; sign out returns to sign-in; licences open. */
@RunWith(RobolectricTestRunner::class)
class AccountDialogTest {
  private val app = AppDriver()

  @After fun stop() = app.stop()

  @Test
  fun signOutReturnsToSignInWithTheTokenAndUserCleared() {
    app.signInToList()

    app.view(R.id.account_icon).performClick()
    app.waitUntil("the dialog") { dialog() != null }
    val dialogView = dialog()!!.requireView()
    assertEquals(listOf("Test Er", "tester@example.com", "Sign out", "Open-source licences"),
        app.visibleTexts(dialogView))

    dialogView.findViewById<android.view.View>(R.id.logout_click).performClick()
    app.waitUntil("the sign-in screen") { app.destination() == R.id.signInFragment && dialog() == null }
    val component = AppDistributionApplication.fromContext(app.activity) as DaggerAppComponent
    assertNull(component.provideAuthTokenLocalDataSource().accessToken)
    assertNull(app.activity.signInViewModel.getUser())
  }

  @Test
  fun theLicencesRowOpensTheLicencesScreen() {
    app.signInToList()

    app.view(R.id.account_icon).performClick()
    app.waitUntil("the dialog") { dialog() != null }
    dialog()!!.requireView().findViewById<android.view.View>(R.id.ossLicenses).performClick()
    app.waitUntil("the dialog to close") { dialog() == null }
    // nextStartedActivity takes the intent Robolectric recorded, and its component names the
    // activity that was started.
    assertEquals(OssLicensesMenuActivity::class.java.name,
        shadowOf(app.activity).nextStartedActivity.component!!.className)
  }

  /**
   * Looks the dialog up by its tag; the result is null before the dialog is shown and once it is
   * dismissed, which the waits rely on.
   */
  private fun dialog() =
      app.activity.supportFragmentManager.findFragmentByTag(AccountDialogFragment.TAG) as AccountDialogFragment?
}
