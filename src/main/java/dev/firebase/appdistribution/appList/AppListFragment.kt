/*
 * Backs the app list view. It builds its own context wrapper and component manager, fills its
 * injected fields by hand from the component, and resolves the invitation token, app id and
 * release id from r or from values stored in shared preferences. Injection runs from y or z
 * through initComponentContext and inject, and it must finish before A reads the two factories to
 * obtain AppListViewModel and SignInViewModel. B inflates and binds the required views, and C
 * drops them. Sign-in results flow into onSignInResult, whose failure branch notifies
 * AppListViewModel.
 */
package dev.firebase.appdistribution.appList

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import auth.SignInViewModelFactory
import c0.v_2
import c0.y_2
import com.google.android.gms.internal.measurement.G1_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import common.FragmentComponentImpl
import common.SingletonComponentImpl
import common.isNotNullAndEmpty
import common.logger
import common.withDestination
import databinding.FragmentAppListBinding
import deeplink.DeepLinkParametersDataStore
import deeplink.DeepLinkParametersDataStoreImpl
import dev.firebase.appdistribution.R
import javax.inject.Inject
import providers.ViewModelCreator
import q3.g_2
import q3.k_2
import repository.DeepLinkRepository
import s3.b_2
import signin.SignInViewModel
import t1.l_2
import ui.AppListFragmentInjector
import ui.AppListViewModel

class AppListFragment : v_2(), b_2 {
    /**
     * Built once from super.k() and this fragment by initComponentContext; k() returns it in place
     * of the base context.
     */
    private var fragmentContextWrapper: k_2? = null
    /**
     * Holds the result of R5.d_2.u for the base context; once it is true, k() keeps returning the
     * wrapper even when super.k() is null.
     */
    private var contextInitialized = false

    @Volatile
    private var componentManager: g_2? = null

    private val lock = Any()

    /**
     * Returns null only when there is no base context and contextInitialized is false; otherwise
     * it ensures the wrapper exists and returns it.
     */
    override fun k(): Context? {
        if (super.k() == null && !contextInitialized) return null
        initComponentContext()
        return fragmentContextWrapper
    }

    /**
     * Idempotent: later calls from k(), y and z reuse the first wrapper and never re-evaluate
     * contextInitialized.
     */
    private fun initComponentContext() {
        if (fragmentContextWrapper == null) {
            fragmentContextWrapper = k_2(super.k(), this)
            contextInitialized = R5.d_2.u(super.k())
        }
    }

    private fun inject() {
        if (!injectionDone) {
            injectionDone = true
            val component = d() as AppListFragmentInjector
            val componentImpl = component as FragmentComponentImpl
            val daggerApplicationComponent = componentImpl.singletonComponent
            val helper = componentImpl.activityComponent
            viewModelFactory = G1_2(
                A.b_2(17, ViewModelCreator(daggerApplicationComponent.appRepositoryProvider.get(), helper.context(), 1)),
                c6.a_2(), 14, false
            )
            signInViewModelFactory = helper.signInViewModelFactory()
            firebaseAnalytics = SingletonComponentImpl.firebaseAnalytics(daggerApplicationComponent)
            deepLinkParametersDataStore = DeepLinkParametersDataStoreImpl(helper.singletonComponent.sharedPreferences())
            deepLinkRepository =
                DeepLinkRepository(helper.activity, componentImpl.fragment)
        }
    }

    /**
     * Passes d_2.h the condition that the wrapper is unset or still wraps this same activity,
     * along with the mismatch message, before building the wrapper and injecting.
     */
    override fun y(activity: Activity) {
        super.y(activity)
        val contextWrapper = fragmentContextWrapper
        com.bumptech.glide.d_2.h(
            contextWrapper == null || g_2.b(contextWrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initComponentContext()
        inject()
    }

    /**
     * Calls inject first because the steps below read deepLinkParametersDataStore, whose shared
     * preferences are reached by casting it to DeepLinkParametersDataStoreImpl.
     */
    override fun z(context: y_2) {
        super.z(context)
        initComponentContext()
        inject()

        val authTokenFromDeepLink =
            r?.getString("invitation_token")
        // if we find a token in data store, log it, use it and then reset data store parameters
        val authTokenFromDeepLinkDataStore =
            (deepLinkParametersDataStore as DeepLinkParametersDataStoreImpl).sharedPreferences.getString(
                "invite_token",
                null
            )
        try {
            // Precedence: a non-empty value from r wins, then a non-empty stored invite_token,
            // else null. With "" from r and "abc" stored, the token becomes "abc".
            invitationToken = if (authTokenFromDeepLink.isNotNullAndEmpty()) {
                authTokenFromDeepLink
            } else {
                authTokenFromDeepLinkDataStore.takeIf { authTokenFromDeepLinkDataStore.isNotNullAndEmpty() }
            }
            val editor = (deepLinkParametersDataStore as DeepLinkParametersDataStoreImpl).sharedPreferences.edit()
            // Putting null removes the key, so the stored token is consumed on the first pass
            // whichever source supplied the value.
            editor.putString("invite_token", null)
            editor.apply()
            // Only whether a token exists is logged; the value itself is never written out.
            logger.debug(
                "ProjectListFragment",
                "Deep link invitation parameters ${if (invitationToken != null) "<redacted>" else null}"
            )
        } catch (e: Exception) {
            // If reading or clearing the preferences fails, only the value from r is kept.
            invitationToken =
                authTokenFromDeepLink
            logger.error(
                "ProjectListFragment",
                "error resetting parameters data store",
                e
            )
            // A NullPointerException from getInstance is swallowed, so the failure is only logged,
            // not recorded.
            val crashlytics = try {
                FirebaseCrashlytics.getInstance()
            } catch (npe: NullPointerException) {
                null
            }
            crashlytics?.recordException(e)
        }
        val releaseIdFromDeepLink =
            r?.getString("release_id")
        val appIdFromDeepLink = r?.getString("app_id")
        logger.debug(
            "ProjectListFragment",
            "app id from params: $appIdFromDeepLink"
        )
        logger.debug(
            "ProjectListFragment",
            "release id from params: $releaseIdFromDeepLink"
        )
        // grab app id from data store
        val appIdFromDeepLinkDataStore =
            (deepLinkParametersDataStore as DeepLinkParametersDataStoreImpl).sharedPreferences.getString("gmp_app_id", null)

        // If we have app id in data store then we log it, use it and reset dataStore parameters
        val releaseIdFromDeepLinkDataStore =
            (deepLinkParametersDataStore as DeepLinkParametersDataStoreImpl).sharedPreferences.getString(
                "release_id",
                null
            )
        try {
            // Same precedence as the token: a non-empty app_id from r, then a non-empty stored
            // gmp_app_id, else null.
            appId = if (appIdFromDeepLink.isNotNullAndEmpty()) {
                appIdFromDeepLink
            } else {
                appIdFromDeepLinkDataStore.takeIf { appIdFromDeepLinkDataStore.isNotNullAndEmpty() }
            }
            val editor = (deepLinkParametersDataStore as DeepLinkParametersDataStoreImpl).sharedPreferences.edit()
            editor.putString("gmp_app_id", null)
            editor.apply()
            logger.debug(
                "ProjectListFragment",
                "app id after checking data store: $appId"
            )

            // The release id follows the same rule with release_id in both places, and its stored
            // key is cleared as well.
            releaseId = if (releaseIdFromDeepLink.isNotNullAndEmpty()) {
                releaseIdFromDeepLink
            } else {
                releaseIdFromDeepLinkDataStore.takeIf { releaseIdFromDeepLinkDataStore.isNotNullAndEmpty() }
            }
            val releaseEditor = (deepLinkParametersDataStore as DeepLinkParametersDataStoreImpl).sharedPreferences.edit()
            releaseEditor.putString("release_id", null)
            releaseEditor.apply()
            logger.debug(
                "ProjectListFragment",
                "release id after checking data store: $releaseId"
            )
        } catch (exception: Exception) {
            // Both ids fall back to the values from r, even if appId had already been resolved
            // before the failure.
            appId = appIdFromDeepLink
            releaseId = releaseIdFromDeepLink

            logger.error(
                "ProjectListFragment",
                "error resetting parameters data store",
                exception
            )
            val crashlytics = try {
                FirebaseCrashlytics.getInstance()
            } catch (npe: NullPointerException) {
                null
            }
            crashlytics?.recordException(exception)
        }

        // track the current screen
        firebaseAnalytics.setCurrentScreen(O(), "project_list", null)
    }

    private var injectionDone = false

    /**
     * Clones the base inflater into a k_2 built from it and this fragment, so views inflated here
     * use that context instead of the plain one.
     */
    override fun E(savedInstanceState: Bundle?): LayoutInflater {
        val layoutInflater = super.E(savedInstanceState)
        return layoutInflater.cloneInContext(k_2(layoutInflater, this))
    }

    /**
     * The outer check skips the lock once the manager exists; the inner check stops two threads
     * from both creating one.
     */
    override fun d(): Any {
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = g_2(this)
                }
            }
        }
        return componentManager!!.d()
    }

    private var signInInProgress = false

    /**
     * Set in z; null when neither r nor the store held a non-empty token.
     */
    var invitationToken: String? = null

    @Inject
    lateinit var viewModelFactory: G1_2

    @Inject
    lateinit var signInViewModelFactory: SignInViewModelFactory

    /**
     * Non-null only between B and C.
     */
    private var binding: FragmentAppListBinding? = null

    private lateinit var appListViewModel: AppListViewModel
    private lateinit var signInViewModel: SignInViewModel
    private var refreshEnabled = true

    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalytics

    @Inject
    lateinit var deepLinkParametersDataStore: DeepLinkParametersDataStore

    @Inject
    lateinit var deepLinkRepository: DeepLinkRepository

    private var appId: String? = null

    private var releaseId: String? = null

    /**
     * Needs inject to have run, since it reads viewModelFactory and signInViewModelFactory; throws
     * when i() returns null.
     */
    override fun A(savedInstanceState: Bundle?) {
        super.A(savedInstanceState)
        val activity = i() ?: throw Exception("Invalid Activity")

        val appListFactory = viewModelFactory
        val appListProvider = l_2(activity.g(), appListFactory, activity.a())
        val appListViewModelClass = AppListViewModel::class
        val appListViewModelName = appListViewModelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // The key matches ViewModelProvider's default key format, so a lookup of AppListViewModel
        // by class against the same store returns this instance.
        appListViewModel = appListProvider.v(
            appListViewModelClass,
            "androidx.lifecycle.ViewModelProvider.DefaultKey:$appListViewModelName"
        ) as AppListViewModel

        val signInFactory = signInViewModelFactory
        val signInProvider = l_2(activity.g(), signInFactory, activity.a())
        val signInViewModelClass = SignInViewModel::class
        val signInViewModelName = signInViewModelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        signInViewModel = signInProvider.v(
            signInViewModelClass,
            "androidx.lifecycle.ViewModelProvider.DefaultKey:$signInViewModelName"
        ) as SignInViewModel

        signInViewModel.signInResult.e(this) { onSignInResult(it) }
        signInViewModel.signOutResult.e(this) { onSignOutResult(it) }
    }

    /**
     * Inflates the layout and checks the required views in a fixed order. The first missing view
     * sets missingId, and the method throws NullPointerException naming that resource. The root is
     * cast to ConstraintLayout only after the image button is found, and the Toolbar is checked
     * but not kept in the binding.
     */
    override fun B(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        val view = inflater.inflate(2131558452, container, false)
        // Preset to the first required id, because no branch below reassigns it when the image
        // button is missing.
        var missingId = 2131361857
        val imageButton = D1.a_2.l(view, 2131361857) as AppCompatImageButton?
        if (imageButton != null) {
            val root = view as ConstraintLayout
            val recyclerView = D1.a_2.l(view, 2131361925) as RecyclerView?
            if (recyclerView != null) {
                val appCompatTextView = D1.a_2.l(view, 2131362163) as AppCompatTextView?
                if (appCompatTextView != null) {
                    val imageView = D1.a_2.l(view, 2131362237) as AppCompatImageView?
                    if (imageView != null) {
                        val textView = D1.a_2.l(view, 2131362238) as TextView?
                        if (textView != null) {
                            val progressBar = D1.a_2.l(view, 2131362278) as ProgressBar?
                            if (progressBar != null) {
                                val button = D1.a_2.l(view, 2131362296) as AppCompatButton?
                                if (button != null) {
                                    if ((D1.a_2.l(view, 2131362432) as Toolbar?) != null) {
                                        this.binding = FragmentAppListBinding(
                                            root, imageButton, recyclerView, appCompatTextView,
                                            imageView, textView, progressBar, button
                                        )
                                        return root
                                    }
                                    // Example: if every view except the Toolbar is found,
                                    // missingId becomes the Toolbar's id and the message names
                                    // that resource.
                                    missingId = 2131362432
                                } else {
                                    missingId = 2131362296
                                }
                            } else {
                                missingId = 2131362278
                            }
                        } else {
                            missingId = 2131362238
                        }
                    } else {
                        missingId = 2131362237
                    }
                } else {
                    missingId = 2131362163
                }
            } else {
                missingId = 2131361925
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * After this, any access to binding must expect null.
     */
    override fun C() {
        super.C()
        this.binding = null
    }

    /**
     * Resets both flags, then asks SignInViewModel to refresh; A must already have run, because
     * signInViewModel is lateinit.
     */
    override fun L(view: View) {
        signInInProgress = false
        refreshEnabled = true
        signInViewModel.refresh()
    }

    /**
     * Sends success to onSignInSuccess, and sends failure with its two flags to onSignInFailed.
     */
    private fun onSignInResult(result: SignInResult) {
        result.onSuccess {
            onSignInSuccess()
        }.onFailure { message, fullErrorLog ->
            onSignInFailed(message, fullErrorLog)
        }
    }

    private fun onSignOutResult(result: SignInResult) {
        result.onSuccess { onSignOutSuccess() }
    }

    private fun onSignOutSuccess() {
    }

    private fun onSignInSuccess() {
    }

    /**
     * Shows a toast only when shouldToastOnFailure is true. The failure is always recorded on
     * SignInViewModel, and AppListViewModel is told about it inside withDestination for
     * testerAppListRv, with fullErrorLog passed through.
     */
    private fun onSignInFailed(shouldToastOnFailure: Boolean, fullErrorLog: Boolean) {
        if (shouldToastOnFailure) {
            Toast.makeText(Q(), R.string.sign_in_canceled, Toast.LENGTH_LONG).show()
        }

        signInViewModel.setSignInFailed(true)
        withDestination(R.id.testerAppListRv) {
            appListViewModel.onSignInFailed(fullErrorLog)
        }
    }

}
