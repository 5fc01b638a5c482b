/*
 * Hosts the app's navigation screen and ties it to app-wide state. onCreate takes the API service,
 * application and preferences from the Dagger component and builds the repository view model,
 * sign-in view model and invite preferences from them, inflating the layout only afterwards. Each
 * onResume cancels this app's notifications, then observes the download-complete events and a
 * fresh update-check result; either one can navigate the nav host to the install or update screen.
 * setupAccountIcon shows a logged-in user's avatar and opens the account dialog, whose sign-in
 * choice navigates according to the caller's tag.
 */
package dev.firebase.appdistribution.main

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import dagger.internal.Preconditions
import app.core.ApiContext
import app.core.AppComponent
import app.core.DaggerAppComponent
import dev.firebase.appdistribution.AppDistributionApplication
import app.core.CrashLogger
import app.core.Logger
import app.core.NotificationHelper
import dev.firebase.appdistribution.R
import app.auth.LoggedInUser
import app.accountdialog.AccountDialogFragment
import app.api.service.ResponseWrapper
import dev.firebase.appdistribution.app_distribution_service.AppDownloadService
import dev.firebase.appdistribution.main.injection.MainActivityViewModelModule
import app.detail.AppRelease
import app.project_list.InvitePreferences
import app.signin.data.Event
import app.signin.data.LocalRepository
import app.signin.data.RepositoryViewModel
import app.signin.data.RepositoryViewModelFactory
import app.signin.data.SignInViewModel
import app.signin.data.SignInViewModelFactory

class MainActivity : AppCompatActivity() {
  /**
   * These four are assigned in onCreate; reading one earlier throws
   * UninitializedPropertyAccessException.
   */
  lateinit var mainActivityViewModel: RepositoryViewModel
  lateinit var signInViewModel: SignInViewModel
  lateinit var viewModelFactory: SignInViewModelFactory
  lateinit var deepLinkParametersDataStore: InvitePreferences
  /** The last resume's update check; the next resume stops observing it. */
  private var updateCheckResult: LiveData<ResponseWrapper<CheckForUpdateModel>>? = null

  /**
   * Kept in one field so that each onResume passes the same observer with the same owner, which
   * LiveData ignores rather than adding a duplicate. It navigates only when getContentIfNotHandled
   * returns non-null, passing the release's bundle as the install screen's arguments.
   */
  private val downloadCompleteObserver =
    Observer<Event<AppRelease>> { event ->
      event.getContentIfNotHandled()?.apply {
        findNavController(R.id.nav_host_fragment).navigate(
          R.id.action_appInstallFragment, this.toBundle()
        )
      }
    }

  override fun onCreate(savedInstanceState: Bundle?) {
    // The theme is set before super.onCreate so that views created from here on use it.
    setTheme(R.style.AppTheme)
    super.onCreate(savedInstanceState)
    Logger.debug(TAG, "onCreate")

    // The version name and code are only logged.
    val info = packageManager.getPackageInfo(packageName, 0)
    val versionName = info.versionName
    val versionCode = info.versionCode
    Logger.info(TAG, "Starting up: $versionName ($versionCode)")

    val component = AppDistributionApplication.getAppComponent(this)
    Preconditions.checkNotNull(component)
    // Dagger's checkBuilderRequirement throws IllegalStateException if either the activity or the
    // component is null.
    Preconditions.checkBuilderRequirement(this, MainActivity::class.java)
    Preconditions.checkBuilderRequirement(component, AppComponent::class.java)
    val mainActivityViewModelModule = MainActivityViewModelModule()
    // Throws ClassCastException if the component is not a DaggerAppComponent.
    val appComponent = component as DaggerAppComponent

    val apiService = appComponent.getApiService()
    Preconditions.checkNotNull(apiService, "Cannot return null from a non-@Nullable component method")
    val application = appComponent.application
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method")
    // The repository view model is built from a LocalRepository over the API service and
    // application, through the module's provide with this activity.
    val apiContext = ApiContext(apiService, application)
    val localRepository = LocalRepository(apiContext)

    val viewModel =
      mainActivityViewModelModule.provide(
        RepositoryViewModelFactory(localRepository),
        this
      )
    Preconditions.checkNotNull(viewModel, "Cannot return null from a non-@Nullable @Provides method")
    this.mainActivityViewModel = viewModel
    val factory = appComponent.createSignInViewModelFactory()
    Preconditions.checkNotNull(factory, "Cannot return null from a non-@Nullable component method")
    this.viewModelFactory = factory

    val sharedPref = appComponent.provideReleasePreferences()
    Preconditions.checkNotNull(sharedPref, "Cannot return null from a non-@Nullable component method")
    deepLinkParametersDataStore = InvitePreferences(
      sharedPref.prefs
    )

    // Obtained through ViewModelProvider with this activity as owner, so the same SignInViewModel
    // instance survives configuration changes.
    this.signInViewModel =
      ViewModelProvider(this, this.viewModelFactory).get(SignInViewModel::class.java)

    // The layout is inflated last, after every lateinit field above has been assigned.
    setContentView(R.layout.activity_main)
  }

  override fun onResume() {
    super.onResume()

    // Any failure while clearing notifications is logged and reported, and the rest of onResume
    // still runs.
    try {
      val context = this.applicationContext
      val notificationManager =
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
          val channelName: CharSequence = context.getString(R.string.channel_name)
          val channelDescription = context.getString(R.string.channel_description)
          val importance = NotificationManager.IMPORTANCE_HIGH
          val notificationChannelName = "INSTALL_NOTIFICATIONS"
          val notificationChannel =
            NotificationChannel(notificationChannelName, channelName, importance)
          notificationChannel.description = channelDescription
          val manager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
          manager.createNotificationChannel(notificationChannel)
          manager
        } else {
          context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }

      // cancelAll removes every notification this app is currently showing.
      NotificationHelper(notificationManager)
        .notificationManager.cancelAll()
    } catch (e: Exception) {
      Logger.error(TAG, "Error clearing notifications on resume", e)
      CrashLogger.logException(e)
    }

    AppDownloadService.downloadComplete.observe(this, this.downloadCompleteObserver)
    // Each resume asks for a new result LiveData; observers on the previous one are removed first
    // (none on the first resume), so only the newest check can trigger navigation.
    this.mainActivityViewModel.getUpdateCheckResult()
      .also { updateCheckResult?.removeObservers(this); updateCheckResult = it }
      .observe(this, object : Observer<ResponseWrapper<CheckForUpdateModel>> {
        override fun onChanged(response: ResponseWrapper<CheckForUpdateModel>) {
          val update = response.data
          // With no update or no download URL nothing navigates; a toast appears only when the
          // response also carries an error.
          if (update == null || update.downloadUrl == null) {
            val error = response.error
            if (error != null) {
              Logger.error(TAG, "Error in self update check", error.rootCause)
              Toast.makeText(
                this@MainActivity, R.string.unable_to_check_updates, Toast.LENGTH_SHORT
              ).show()
            }
            return
          }
          // A failure while saving deep-link parameters is logged but does not stop navigation to
          // the update screen.
          try {
            handleDeepLinkParams(this@MainActivity)
          } catch (e: Exception) {
            Logger.error(TAG, "Error setting deep link parameters data store", e)
            CrashLogger.logException(e)
          }
          Logger.warn(TAG, "Update is available")
          val bundle =
            bundleOf("bundle_id" to update.identifier, "download_url" to update.downloadUrl)
          findNavController(R.id.nav_host_fragment).navigate(R.id.action_appUpdateFragment, bundle)
        }
      })
  }

  /**
   * Reads the activity's intent URI. Four segments ending in rsvp, e.g. /a/b/TOKEN/rsvp, save
   * segment 2 as the invite token; three segments with projects second, e.g. /a/projects/ID, save
   * the last as the project id. Because the sizes differ, at most one branch matches.
   */
  private fun handleDeepLinkParams(mainActivity: MainActivity) {
    val intentData = mainActivity.intent.data
    if (intentData != null) {
      if (intentData.pathSegments.size == 4 && intentData.pathSegments.last() == "rsvp") {
        val inviteToken = intentData.pathSegments.get(2)
        deepLinkParametersDataStore.saveInviteToken(inviteToken)
      }
      if (intentData.pathSegments.size == 3 && intentData.pathSegments.get(1) == "projects") {
        val projectId = intentData.pathSegments.last()
        deepLinkParametersDataStore.saveProjectId(projectId)
      }
    }
  }

  /**
   * Picks the sign-in action that matches the calling screen's tag; any other tag navigates
   * nowhere.
   */
  private fun navigateToSignInFragment(navigationController: NavController, tag: String) {
    when (tag) {
      "ProjectListFragment" ->
        navigationController.navigate(
          R.id.action_appListFragment_to_signInFragment,
          null
        )
      "ProjectDetailFragment" ->
        navigationController.navigate(
          R.id.action_projectDetailsFragment_to_signInFragment,
          null
        )
    }
  }

  fun setupAccountIcon(
    accountIcon: ImageView,
    navigationController: NavController,
    tag: String
  ) {
    // Only a logged-in user gets an avatar and a click listener; otherwise the icon is left
    // untouched.
    if (this.signInViewModel.isUserLoggedIn()) {
      // Assumes getUser is non-null whenever isUserLoggedIn is true; otherwise the !! throws
      // NullPointerException.
      val user = this.signInViewModel.getUser()!!
      val imageUrl = user.iconUrl
      // A null or empty icon URL leaves the icon's current image; otherwise Glide loads it
      // circle-cropped.
      if (!imageUrl.isNullOrEmpty()) {
        Glide.with(this).load(imageUrl).apply(RequestOptions.circleCropTransform()).into(accountIcon)
      }
      accountIcon.setOnClickListener(object : View.OnClickListener {
        override fun onClick(view: View) {
          val fm = supportFragmentManager

          // The dialog shows the user captured when the icon was set up, not one read at click
          // time.
          AccountDialogFragment.companion.show(
            fm,
            user,
            object : AccountDialogFragment.AccountDialogClickListeners {
              override fun onSignInClick(dialog: DialogFragment, user: LoggedInUser?) {
                navigateToSignInFragment(navigationController, tag)
              }

              override fun onSignOutClick(dialog: DialogFragment, user: LoggedInUser?) {
                // On the main thread: it must be done before the sign-in screen tries a silent
                // sign-in.
                signInViewModel.signOutCurrentUser()

              }
            })
        }
      })
    }
  }

  companion object {
    /**
     * Tag for every log line written by this activity.
     */
    const val TAG = "MainActivity"
  }
}
