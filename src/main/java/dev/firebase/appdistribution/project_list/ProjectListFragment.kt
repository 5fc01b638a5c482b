/*
 * Shows the signed-in user's project list, or forwards a pending deep link to invitation
 * acceptance or project detail. onAttach pulls dependencies from the application component, builds
 * the project list view model and resolves the deep-link project id and invitation token. onCreate
 * subscribes to the activity-scoped sign-in view model, and onViewCreated starts a silent sign-in.
 * The first success in a view then navigates or loads projects, later successes refresh them, and
 * a failure signs out and opens sign-in while passing the deep-link values along.
 */
package dev.firebase.appdistribution.project_list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.AppComponent
import app.core.DaggerAppComponent
import app.core.ArgUtils
import app.core.CrashLogger
import app.core.Logger
import app.project_list.InvitePreferences
import app.project_list.ProjectDataHolder
import app.project_list.ProjectListObserver
import app.project_list.ProjectListRetryListener
import app.project_list.ProjectListViewModel
import app.project_list.ProjectListViewModelFactory
import app.project_list.ProjectsDataSource
import app.acceptinvite.viewmodel.ProjectListViewModelProvider
import app.signin.data.Event
import app.signin.data.SignInEvent
import app.signin.data.SignInViewModel
import app.signin.data.SignInViewModelFactory
import com.google.firebase.analytics.FirebaseAnalytics
import app.coroutines.CoroutinesDispatcherProvider
import dagger.internal.Preconditions
import dev.firebase.appdistribution.AppDistributionApplication
import dev.firebase.appdistribution.R
import dev.firebase.appdistribution.main.MainActivity

class ProjectListFragment : Fragment() {
    lateinit var viewModel: ProjectListViewModel
    /**
     * Set true only when a non-initial silent sign-in succeeds; onViewCreated resets it to false
     * for each new view.
     */
    @JvmField var tokenRefreshed: Boolean = false
    lateinit var signInViewModel: SignInViewModel
    private lateinit var signInViewModelFactory: SignInViewModelFactory
    lateinit var firebaseAnalytics: FirebaseAnalytics
    private lateinit var deepLinkParametersDataStore: InvitePreferences

    /**
     * True until the first silent sign-in success in the current view. It decides whether a
     * success navigates or refreshes, and whether a failure shows the expired-session toast and
     * animates.
     */
    private var initialSignIn = true
    /**
     * An empty string means no project id was supplied; the same holds for invitationToken.
     */
    private var projectId = ""
    private var invitationToken = ""

    /**
     * Type 0 handles success events and type 1 handles failure events; any other type is ignored.
     */
    private class SignInObserver(
        private val type: Int,
        private val fragment: ProjectListFragment
    ) : Observer<Event<SignInEvent>> {
        override fun onChanged(event: Event<SignInEvent>) {
            when (type) {
                0 -> {
                    // Acts only when getContentIfNotHandled returns non-null content.
                    if (event.getContentIfNotHandled() != null) {
                        fragment.firebaseAnalytics.logEvent("SignIn_Silent_Success", null)
                        if (fragment.initialSignIn) {
                            fragment.initialSignIn = false
                            fragment.navigateFromFragmentOrGetProjects()
                        } else {
                            fragment.tokenRefreshed = true
                            fragment.viewModel.refreshProjects()
                        }
                    }
                }
                1 -> {
                    if (event.getContentIfNotHandled() != null) {
                        fragment.firebaseAnalytics.logEvent("SignIn_Silent_Failed", null)
                        // On a first attempt both flags are false, so there is no toast and no
                        // animation. After an earlier success both are true, and the user sees the
                        // expired-session message with an animated transition.
                        signOutUserAndNavigateToSignIn(
                            fragment,
                            !fragment.initialSignIn,
                            !fragment.initialSignIn
                        )
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // signInViewModelFactory is assigned in onAttach, which runs before onCreate. The sign-in view
        // model is scoped to the activity, so this fragment shares it with the other screens.
        signInViewModel = activity?.let {
            ViewModelProvider(it, signInViewModelFactory).get(SignInViewModel::class.java)
        } ?: throw Exception("Invalid Activity")

        // The fragment itself is the lifecycle owner, not the view, so these observers are
        // registered once per fragment instance and outlive view recreation.
        signInViewModel.silentSignInSuccessEvent()
            .observe(this, SignInObserver(0, this))
        signInViewModel.silentSignInFailureEvent()
            .observe(this, SignInObserver(1, this))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws if the application supplies no component.
        val component = (AppDistributionApplication.fromFragment(this) ?: throw NullPointerException()).also { Preconditions.checkBuilderRequirement(it, AppComponent::class.java) }

        Preconditions.checkBuilderRequirement(this, ProjectListFragment::class.java)

        val provider = ProjectListViewModelProvider()
        // The cast throws ClassCastException if the component is any other implementation.
        val appComponent = component as DaggerAppComponent
        val apiService = appComponent.getApiService()
        Preconditions.checkNotNull(apiService, "Cannot return null from a non-@Nullable component method")
        // Data flows from apiService through ProjectsDataSource and ProjectDataHolder into the
        // factory; the view model is provided with this fragment as its owner.
        val projectListViewModel = provider.provideViewModel(
            ProjectListViewModelFactory(
                ProjectDataHolder(
                    ProjectsDataSource(
                        apiService
                    )
                ), CoroutinesDispatcherProvider()
            ), this
        )
        Preconditions.checkNotNull(projectListViewModel, "Cannot return null from a non-@Nullable @Provides method")
        viewModel = projectListViewModel

        val factory = appComponent.createSignInViewModelFactory()
        Preconditions.checkNotNull(factory, "Cannot return null from a non-@Nullable component method")
        signInViewModelFactory = factory

        val analytics = appComponent.provideAnalytics()
        Preconditions.checkNotNull(analytics, "Cannot return null from a non-@Nullable component method")
        firebaseAnalytics = analytics

        val preferences = appComponent.provideReleasePreferences()
        Preconditions.checkNotNull(preferences, "Cannot return null from a non-@Nullable component method")
        deepLinkParametersDataStore = InvitePreferences(preferences.prefs)

        val projectId: String? = arguments?.getString(ArgUtils.getProjectId())
        val invitationToken: String? = arguments?.getString(ArgUtils.getInvitationToken())

        try {
            // An argument takes precedence over the stored preference, and the value falls back to
            // an empty string when both are absent.
            this.projectId = projectId
                ?: deepLinkParametersDataStore.prefs.getString(PROJECT_ID_KEY, null) ?: ""
            this.invitationToken = invitationToken
                ?: deepLinkParametersDataStore.prefs.getString(INVITE_TOKEN_KEY, null) ?: ""
            // the invitation token itself is kept out of the log
            Logger.debug(
                TAG,
                "Deep link parameters ${this.projectId} ${if (this.invitationToken.isNotEmpty()) "[token]" else ""}"
            )
            // The stored values are overwritten with null after being read, so a later attach
            // relies only on its arguments.
            deepLinkParametersDataStore.saveProjectId(null)
            deepLinkParametersDataStore.saveInviteToken(null)
        } catch (e: Exception) {
            // If reading or clearing preferences fails, only the argument values are kept and
            // anything read from preferences is discarded.
            this.projectId = projectId ?: ""
            this.invitationToken = invitationToken ?: ""
            Logger.error(TAG, "error resetting parameters data store", e)
            CrashLogger.logException(e)
        }

        firebaseAnalytics.setCurrentScreen(requireActivity(), "project_list", null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_project_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both flags are reset here so that, after the view is recreated, the next success is
        // treated as initial again.
        tokenRefreshed = false
        initialSignIn = true
        signInViewModel.trySilentSignIn()
    }

    private fun navigateFromFragmentOrGetProjects() {
        // This does nothing unless the current destination is appListFragment, so a success that
        // arrives after navigating away is ignored.
        if (navController().currentDestination?.id == R.id.appListFragment) {
            // check for deeplinks to pass along
            if (invitationToken.isNotEmpty()) {
                navController().navigate(
                    R.id.action_deepLink_appListFragment_to_acceptInviteFragmentInclusive,
                    bundleOf(ArgUtils.getInvitationToken() to invitationToken)
                )
            } else if (projectId.isNotEmpty()) {
                navController().navigate(
                    R.id.action_deepLink_appListFragment_to_projectDetailFragmentInclusive,
                    bundleOf(ArgUtils.getProjectId() to projectId)
                )
            } else {
                // With no deep link pending, the list UI is set up and the project load begins.
                val layoutManager = LinearLayoutManager(requireContext())
                val recyclerView = requireView().findViewById<RecyclerView>(R.id.appListRecyclerView)
                recyclerView.layoutManager = layoutManager
                val progressBar =
                    requireView().findViewById<ProgressBar>(R.id.progressListLoadingSpinner)
                progressBar.visibility = View.VISIBLE
                progressBar.isIndeterminate = true
                // set avatar
                (activity as MainActivity).setupAccountIcon(
                    requireView().findViewById<AppCompatImageButton>(R.id.account_icon),
                    navController(),
                    TAG
                )
                recyclerView.isNestedScrollingEnabled = false
                // The observer is tied to viewLifecycleOwner, so it is removed with the view; each
                // new view that reaches this branch adds a fresh one.
                viewModel.getProjects().observe(viewLifecycleOwner, ProjectListObserver(this))
                requireView().findViewById<AppCompatButton>(R.id.retry_list_button).setOnClickListener(
                    ProjectListRetryListener(this)
                )
            }
        }
    }

    /**
     * Throws if the fragment is not hosted in a navigation graph.
     */
    private fun navController() = findNavController()

    /**
     * Returns null before the view is created or after it is destroyed.
     */
    fun findViewById(id: Int): View? = view?.findViewById(id)

    companion object {
        private const val TAG = "ProjectListFragment"
        private const val PROJECT_ID_KEY = "project_id"
        private const val INVITE_TOKEN_KEY = "invite_token"

        // The toast appears first and the sign-out follows; navigation happens only while the list
        // is still the current destination. The project id and token are passed to sign-in,
        // possibly as empty strings, so the deep link can survive re-authentication.
        @JvmStatic
        fun signOutUserAndNavigateToSignIn(
            fragment: ProjectListFragment,
            showExpiredMessage: Boolean,
            animate: Boolean
        ) {
            if (showExpiredMessage) {
                Toast.makeText(
                    fragment.requireContext(), R.string.session_expired,
                    Toast.LENGTH_LONG
                ).show()
            }

            fragment.signInViewModel.signOutCurrentUser()

            if (fragment.navController().currentDestination?.id == R.id.appListFragment) {
                fragment.navController()
                    .navigate(
                        if (animate)
                            R.id.action_appListFragment_to_signInFragment
                        else R.id.action_appListFragment_to_signInFragment_no_anim,
                        bundleOf(
                            ArgUtils.getProjectId() to fragment.projectId,
                            ArgUtils.getInvitationToken() to fragment.invitationToken
                        )
                    )
            }
        }
    }
}
