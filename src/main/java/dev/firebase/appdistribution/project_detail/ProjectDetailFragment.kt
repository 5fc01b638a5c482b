/*
 * Drives the project detail screen. The view model emits ui models that are pushed into the
 * adapter's binders, and release clicks turn into launch, install, download or
 * uninstall-then-install actions. A 401 triggers one silent sign-in through the activity-scoped
 * SignInViewModel: on success the details and any pending search reload, and a second 401 or a
 * failed sign-in signs the user out. Download progress flows from the download service into the
 * view model and back into the release binder. Injection in onAttach must come before every other
 * lifecycle step, because all the lateinit fields are read later.
 */
package dev.firebase.appdistribution.project_detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ArgUtils
import app.core.CrashLogger
import app.core.Logger
import app.detail.AppRelease
import app.detail.ProjectDetailViewModel
import app.detail.ProjectDetailsUiModel
import app.detail.ReleaseUiModel
import app.detail.adapter.DetailCallback
import app.detail.adapter.ProjectDetailAdapter
import app.detail.adapter.ReleaseActionListener
import app.detail.adapter.SearchListener
import app.download.AppContextHolder
import app.download.AppDownloader
import app.project_list.ServiceType
import app.projectdetail.di.ProjectDetailMembersInjector
import app.projectdetail.di.ProjectDetailViewModelProvider
import app.signin.data.SignInViewModel
import app.signin.data.SignInViewModelFactory
import com.google.firebase.analytics.FirebaseAnalytics
import dev.firebase.appdistribution.AppDistributionApplication
import dev.firebase.appdistribution.R
import dev.firebase.appdistribution.app_distribution_service.AppDownloadService
import dev.firebase.appdistribution.main.MainActivity

/**
 * A project's header, release search and releases (argument or deep-link placeholder "project_id").
 * Its fields are set by ProjectDetailMembersInjector in onAttach.
 */
class ProjectDetailFragment : Fragment() {
    /**
     * Reading any of these before onAttach throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ProjectDetailViewModel
    lateinit var signInViewModelFactory: SignInViewModelFactory
    lateinit var firebaseAnalytics: FirebaseAnalytics
    lateinit var appContextHolder: AppContextHolder
    lateinit var appDownloader: AppDownloader
    /**
     * Taken from the activity's store in onCreate, so other fragments of the same activity share
     * this instance and its sign-in state.
     */
    private lateinit var signInViewModel: SignInViewModel
    private lateinit var adapter: ProjectDetailAdapter

    /** Set once a silent sign-in has renewed the token; a 401 after that signs out. */
    private var tokenRefreshed = false

    /**
     * Throws when the arguments lack the id, since !! turns a missing string into
     * NullPointerException; requireArguments throws if there are no arguments at all.
     */
    val projectId: String
        get() = requireArguments().getString(ArgUtils.getProjectId())!!

    /**
     * Only a holder for the fragment, because DetailCallback declares no methods.
     */
    class DetailCallbackImpl(@JvmField val fragment: ProjectDetailFragment) : DetailCallback

    class SearchListenerImpl(@JvmField val fragment: ProjectDetailFragment) : SearchListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fills the lateinit fields, so it must run before firebaseAnalytics is used on the next
        // line.
        ProjectDetailMembersInjector(
            ProjectDetailViewModelProvider(), AppDistributionApplication.fromFragment(this), this
        ).injectMembers(this)
        // Reports the screen name to analytics each time the fragment attaches.
        firebaseAnalytics.setCurrentScreen(requireActivity(), "project_detail", null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        signInViewModel =
            ViewModelProvider(requireActivity(), signInViewModelFactory).get(SignInViewModel::class.java)
        signInViewModel.silentSignInSuccessEvent().observe(this, Observer {
            // The content is non-null only the first time an event is read, so a redelivered event
            // does not reload again.
            if (it.getContentIfNotHandled() != null) {
                tokenRefreshed = true
                // tokenRefreshed is set before this reload, so a further 401 from it signs the
                // user out instead of looping through silent sign-in.
                viewModel.refreshProjectDetailsResponse(projectId)
                // a search that failed on the 401 is still in the search box
                val query = view?.findViewById<EditText>(R.id.search_releases_bar)?.text?.toString().orEmpty()
                if (query.isNotEmpty()) viewModel.search(projectId, query)
            }
        })
        signInViewModel.silentSignInFailureEvent().observe(this, Observer {
            // A failed silent sign-in always ends the session.
            if (it.getContentIfNotHandled() != null) signOutAndNavigateToSignIn()
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_project_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Starts from a placeholder model so the list can be attached before the first ui model
        // arrives.
        adapter = ProjectDetailAdapter(ProjectDetailsUiModel(null, emptyList(), "", null, null), this)
        adapter.callback = DetailCallbackImpl(this)
        adapter.searchListener = SearchListenerImpl(this)
        // A new adapter is built each time the view is created, so the listener is registered with
        // that adapter anew.
        adapter.releaseBinder.releaseActionListeners.add(ReleaseActionListener(this))
        val recyclerView = view.findViewById<RecyclerView>(R.id.projectDetailRecyclerView)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
        // The int tells the shared listener class which button it serves: 0 for the retry button,
        // 1 for the back arrow.
        view.findViewById<View>(R.id.retry_details_button).setOnClickListener(DetailsClickListener(0, this))
        view.findViewById<View>(R.id.back_arrow).setOnClickListener(DetailsClickListener(1, this))
        (activity as MainActivity).setupAccountIcon(
            view.findViewById(R.id.detail_account_icon), findNavController(), "ProjectDetailFragment"
        )
        // Observers tied to viewLifecycleOwner stop when the view is destroyed, so no update
        // reaches a view that is gone while the fragment lives on.
        viewModel.uiModel(projectId).observe(viewLifecycleOwner, Observer { onUiModel(it) })
        AppDownloadService.downloadProgress.observe(viewLifecycleOwner, Observer {
            // Every service-wide progress update is forwarded with its release, so the view model
            // can match it to a row.
            viewModel.updateAppDownloadProgress(it.appDownloadProgress, it.appRelease)
        })
        viewModel.releaseDownloadProgress().observe(viewLifecycleOwner, Observer {
            // Each progress update redraws the whole list.
            adapter.releaseBinder.releaseDownloadProgress = it
            adapter.notifyDataSetChanged()
        })
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, including coming back from the installer or
        // uninstaller started below.
        viewModel.resetDownloadProgressIfComplete()
    }

    private fun onUiModel(model: ProjectDetailsUiModel) {
        // The spinner is hidden for every model, errors included.
        findViewById(R.id.progressDetailLoadingSpinner).visibility = View.GONE
        val error = model.serviceError
        if (error != null) {
            // A 401 from any service takes the token path and returns early, leaving the adapter
            // unchanged.
            if (error.serviceError.isUnauthorized) {
                // A 401 after a renewed token means renewing did not help, so the session ends
                // rather than retrying forever.
                if (tokenRefreshed) {
                    signOutAndNavigateToSignIn()
                } else {
                    Logger.error(TAG, "Project detail service returned a 401. Trying silent sign in")
                    signInViewModel.trySilentSignIn()
                }
                return
            }
            // Any other error is sent to crash logging before it is shown.
            CrashLogger.logException(error.serviceError.rootCause)
            // A detail failure swaps the list for the error views and keeps the old model; a
            // failure from any other service only shows a toast and then falls through to apply
            // the model below.
            if (error.serviceType == ServiceType.PROJECT_DETAIL) {
                findViewById(R.id.no_project_details_image).visibility = View.VISIBLE
                findViewById(R.id.details_error).visibility = View.VISIBLE
                findViewById(R.id.retry_details_button).visibility = View.VISIBLE
                return
            }
            Toast.makeText(requireContext(), R.string.detail_search_error, Toast.LENGTH_SHORT).show()
        }
        adapter.projectDetailsUiModel = model
        adapter.appHeaderBinder.projectDetailsUiModel = model
        // SearchBinder: querySubmitted drives the spinner, showNoResults the no-results views
        adapter.searchBinder.projectDetailsUiModel = model
        adapter.searchBinder.querySubmitted = false
        // For example, query "abc" with no releases shows the no-results views, while an empty
        // query never does.
        adapter.searchBinder.showNoResults =
            model.searchQuery.isNotEmpty() && model.releaseUiModels.isEmpty()
        adapter.releaseBinder.setProjectDetailsModel(model)
        adapter.notifyDataSetChanged()
    }

    /**
     * Downgrade uninstalls first (the result arrives in onActivityResult), an installed release
     * opens, a downloaded one goes to the install screen, any other is downloaded.
     */
    fun onReleaseClicked(current: ReleaseUiModel, installed: ReleaseUiModel?) {
        val bundleId = current.projectModel.bundleIdentifier
        when {
            // When current is older than installed, it is remembered and the installed package is
            // removed first; request code 0 ties the result to onActivityResult.
            installed != null && current.isOlderThan(installed) -> {
                viewModel.releaseToBeInstalled = current
                startActivityForResult(
                    Intent(Intent.ACTION_UNINSTALL_PACKAGE, Uri.parse("package:$bundleId"))
                        .putExtra(Intent.EXTRA_RETURN_RESULT, true), 0
                )
            }
            // getLaunchIntentForPackage returns null when the package has no launch activity, and
            // then nothing happens.
            current.isInstalled ->
                appContextHolder.context.packageManager.getLaunchIntentForPackage(bundleId)
                    ?.let { startActivity(it) }
            // The release travels to the install screen as toBundle's four strings.
            current.isDownloaded ->
                findNavController().navigate(R.id.action_appInstallFragment, appRelease(current).toBundle())
            else -> appDownloader.startDownload(appRelease(current))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val release = viewModel.releaseToBeInstalled
        // A cancelled or failed uninstall goes no further.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK && release != null) {
            // onReleaseClicked below gets null as installed, so it cannot take the uninstall
            // branch again and loop.
            viewModel.releaseUninstalled(appRelease(release))
            // the older release goes on as its own button would: install screen or download
            onReleaseClicked(release, null)
        }
    }

    /** The release id is the external id: it is what the download stores for the APK's hash. */
    private fun appRelease(release: ReleaseUiModel) = AppRelease(
        release.projectModel.projectId, release.projectModel.bundleIdentifier,
        release.release.externalId, release.release.downloadUrl
    )

    fun onSearchFocusLost() {
        // Hides the keyboard using the root view's window token, wherever focus is.
        inputMethodManager().hideSoftInputFromWindow(requireView().windowToken, 0)
    }

    fun onSearchIconClicked() {
        // Shows the keyboard for whichever view holds focus inside this fragment's view.
        inputMethodManager().showSoftInput(requireView().findFocus(), 0)
    }

    private fun inputMethodManager() =
        requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    /**
     * Throws IllegalStateException through requireView once the view is gone.
     */
    fun findViewById(id: Int): View = requireView().findViewById(id)

    fun navigate(id: Int) = findNavController().navigate(id)

    private fun signOutAndNavigateToSignIn() {
        // A long toast first, so the user sees why they are leaving the screen.
        Toast.makeText(requireContext(), R.string.session_expired, Toast.LENGTH_LONG).show()
        signInViewModel.signOutCurrentUser()
        // Navigates only from this destination; the action is defined here, and navigate throws
        // IllegalArgumentException if a second sign-out arrives after the user has already left.
        if (findNavController().currentDestination?.id == R.id.projectDetailFragment) {
            // the project id lets the list open this project again after sign-in
            findNavController().navigate(
                R.id.action_projectDetailsFragment_to_signInFragment,
                bundleOf(ArgUtils.getProjectId() to projectId)
            )
        }
    }

    private companion object {
        private const val TAG = "ProjectDetailFragment"
    }
}
