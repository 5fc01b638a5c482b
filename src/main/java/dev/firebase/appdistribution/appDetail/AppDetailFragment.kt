/*
 * Shows one app, or one of its releases, in a list and starts release downloads from it. Arguments
 * read in onAttach pick app or release mode; onViewCreated wires the adapter and loads that mode
 * from an activity-scoped view model, whose UI models flow through onUiModelChange into the
 * adapter's sections. Authentication errors trigger a sign-in through a shared sign-in view model,
 * whose result observer resumes loading or a saved search. Downloads go through a release the view
 * model holds, past the notification permission check, with a 59-minute freshness deadline set on
 * each error-free model. Hilt injection runs through the component manager and context wrapper at
 * the end of the class.
 */
package dev.firebase.appdistribution.appDetail

import adapter.AppDetailAdapter
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ProgressBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import auth.SignInViewModelFactory
import com.google.android.gms.internal.measurement.G1_2
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import common.AppDetailComponentHolder
import common.DownloadState
import common.Logger
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import databinding.AppDetailBinding
import dev.firebase.appdistribution.R
import dev.firebase.appdistribution.appDistributionService.AppDownloadService
import dev.firebase.appdistribution.main.MainActivity
import domain.Interactor
import mapper.AppDetailMapper
import signin.SignInResultStatus
import signin.SignInViewModel
import state.ErrorSource
import ui.Toaster
import java.util.Calendar
import java.util.Date

/**
 * Fragment that shows the details of an app.
 */
class AppDetailFragment : Fragment(), GeneratedComponentManagerHolder {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the binding!! reads below are only
     * valid while the view exists.
     */
    private var binding: AppDetailBinding? = null

    internal lateinit var viewModelFactory: AppDetailViewModelFactory

    internal lateinit var signInViewModelFactory: SignInViewModelFactory
    internal lateinit var viewModel: AppDetailViewModel
    private lateinit var signInViewModel: SignInViewModel
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    internal lateinit var appInstaller: G1_2

    internal lateinit var downloadApp: DownloadAction

    internal lateinit var downloadAabAction: DownloadAction

    /**
     * Required argument read in onAttach; reading it before attach throws an
     * UninitializedPropertyAccessException.
     */
    private lateinit var appId: String
    /**
     * Null selects app-details mode; a value selects release mode, which changes what is loaded,
     * the title text and which load listener is used.
     */
    private var releaseId: String? = null
    /**
     * Decides whether an authentication error retries a silent sign-in or forces sign-out, so a
     * sign-in already known to succeed isn't retried in a loop.
     */
    private var signedIn = false
    /**
     * False until the first onResume after attach, so loadAgain runs only on later resumes, not on
     * first display.
     */
    private var wasResumed = false
    /**
     * Null until the first error-free UI model; startDownload refuses to download once this moment
     * has passed.
     */
    private var refreshDeadline: Date? = null
    /**
     * Search query saved when a search failed on authentication; empty means none is waiting to be
     * replayed after sign-in.
     */
    private var pendingSearch = ""

    /**
     * Builds both view models and subscribes to sign-in results; the observers use the fragment
     * lifecycle, so they outlive the view between onDestroyView and onCreateView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val act = activity ?: throw Exception("Invalid Activity")

        // Both providers are scoped to the activity, so these view models are shared with it and
        // survive recreating this fragment.
        viewModel = ViewModelProvider(act, viewModelFactory)[AppDetailViewModel::class.java]
        signInViewModel = ViewModelProvider(act, signInViewModelFactory)[SignInViewModel::class.java]

        // Null values are ignored; a success restarts loading, error statuses are logged to
        // Crashlytics and forwarded to the view model, and a sign-out clears signedIn.
        signInViewModel.data.observe(this, {
            if (it != null) {
                when(it) {
                    is SignInViewModel.AuthenticationResult.SignInResult -> {
                        val result = it.signInResult
                        when (result.status) {
                            SignInResultStatus.SUCCESS -> {
                                signedIn = true

                                // A search that failed on authentication is replayed first, and
                                // the early return skips the refresh and release page load for
                                // this result.
                                if (pendingSearch != "") {
                                    viewModel.search(getAppId(), pendingSearch)
                                    pendingSearch = ""
                                    return@observe
                                }
                                // In app mode (releaseId null) the release page is also loaded
                                // after refreshing; in release mode only the refresh runs.
                                viewModel.refresh(getAppId())
                                if (releaseId == null) {
                                    viewModel.loadReleasePage()
                                }
                            }
                            // Network errors are emitted with errorType 1 and no toast, while
                            // cancellation below shows a toast; errorMessage!! throws if the
                            // result has no message.
                            SignInResultStatus.NETWORK_ERROR -> {
                                FirebaseCrashlytics.getInstance().log(result.errorMessage!!)
                                viewModel.emit(error=result.errorMessage, errorType=1, showToast=false)
                            }
                            SignInResultStatus.CANCELED -> {
                                FirebaseCrashlytics.getInstance().log(result.errorMessage!!)
                                viewModel.emit(error=result.errorMessage, showToast=true)
                            }
                            else -> {
                                FirebaseCrashlytics.getInstance().log(result.errorMessage!!)
                                viewModel.emit(error=result.errorMessage, showToast=false)
                            }
                        }
                    }
                    is SignInViewModel.AuthenticationResult.SignOutResult -> {
                        signedIn = false
                    }
                }
            }
        })

        // Toasts requested by the sign-in view model are shown on the host activity captured in
        // onCreate.
        signInViewModel.showToast.observe(this, {
            it.show(act)
        })
    }

    /**
     * Inflates the layout and binds each required child by hand, throwing if any is absent.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(
            R.layout.app_detail,
            container,
            false
        )

        val constraintLayout = v as ConstraintLayout
        // Id of the first required view that is missing from the layout
        var missingId = R.id.list
        // Each lookup is nested in the previous one, and missingId is advanced just before each
        // lookup, so when any check fails it names the first view not found.
        val appRecyclerView = ViewBindings.findChildViewById<RecyclerView>(v, R.id.list)
        if (appRecyclerView != null) {
            missingId = R.id.header
            if (ViewBindings.findChildViewById<Barrier>(v, R.id.header) != null) {
                missingId = R.id.title
                if (ViewBindings.findChildViewById<AppCompatImageView>(v, R.id.title) != null) {
                    missingId = R.id.titleText
                    val titleText = ViewBindings.findChildViewById<AppCompatTextView>(v, R.id.titleText)
                    if (titleText != null) {
                        missingId = R.id.loadLayout
                        val loadButton = ViewBindings.findChildViewById<ConstraintLayout>(v, R.id.loadLayout)
                        if (loadButton != null) {
                            missingId = R.id.backButton
                            val backButton = ViewBindings.findChildViewById<AppCompatImageButton>(v, R.id.backButton)
                            if (backButton != null) {
                                missingId = R.id.retryText
                                val retryText = ViewBindings.findChildViewById<AppCompatTextView>(v, R.id.retryText)
                                if (retryText != null) {
                                    missingId = R.id.retryImage
                                    val retryImage = ViewBindings.findChildViewById<AppCompatImageView>(v, R.id.retryImage)
                                    if (retryImage != null) {
                                        missingId = R.id.progress
                                        val progressBar = ViewBindings.findChildViewById<ProgressBar>(v, R.id.progress)
                                        if (progressBar != null) {
                                            missingId = R.id.retry_button
                                            val retryButton = ViewBindings.findChildViewById<AppCompatButton>(v, R.id.retry_button)
                                            if (retryButton != null) {
                                                // Only reached when every required view was found,
                                                // which is why onViewCreated can use binding!!
                                                // without a null check.
                                                binding = AppDetailBinding(
                                                    constraintLayout,
                                                    appRecyclerView,
                                                    titleText,
                                                    loadButton,
                                                    backButton,
                                                    retryText,
                                                    retryImage,
                                                    progressBar,
                                                    retryButton
                                                )
                                                return constraintLayout
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the id into its resource name, so the exception names the missing view rather than
        // showing a raw integer.
        val resourceName = v.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy isn't kept alive while the fragment
        // instance remains.
        binding = null
    }

    /**
     * Clones the inflater with the Hilt component context wrapper, so views inflated for this
     * fragment get that context instead of the plain activity.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    // Remove keyboard and focus from the search bar when the screen is paused
    override fun onPause() {
        // No-op when the view or the search field is absent, since the search bar may not be in
        // the current list.
        val searchBar = view?.findViewById<EditText>(R.id.query)
        searchBar?.let {
            // Remove focus from the search bar
            searchBar.clearFocus()
            hideKeyboard()
        }

        super.onPause()

    }

    /**
     * Reloads on every resume and also calls loadAgain on any resume after the first since attach.
     */
    override fun onResume() {
        super.onResume()

        viewModel.reload()
        if (wasResumed) {
            viewModel.loadAgain()
        }

        wasResumed = true
    }

    /**
     * Created with an empty UI model at construction and replaced section by section in
     * onUiModelChange.
     */
    private val adapter = AppDetailAdapter(AppDetailsUiModel(), this)

    /**
     * Sets up the list and listeners, then starts loading for the mode that releaseId chose.
     */
    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        val layoutManager = LinearLayoutManager(requireContext())
        binding!!.list.layoutManager = layoutManager
        binding!!.list.adapter = adapter
        binding!!.list.isNestedScrollingEnabled = false

        // Disable change animations for the list items
        val animator: RecyclerView.ItemAnimator? = binding!!.list.itemAnimator
        // With change animations off, items updated by notifyDataSetChanged redraw in place
        // instead of cross-fading between old and new contents.
        if (animator != null && animator is DefaultItemAnimator) {
            animator.supportsChangeAnimations = false
        }
        binding!!.progress.visibility = View.VISIBLE

        // The back button is wired only when the host is MainActivity; other hosts leave it
        // without a handler here.
        if (activity is MainActivity) {
            (activity as MainActivity).setupBackButton(binding!!.backButton, NavHostFragment.findNavController(this))
        }

        // Add a download progress listener to the release list to listen to download updates
        adapter.releaseList.downloadListeners.add(downloadListener)
        // The download observer is tied to the view lifecycle, so it stops with the view, while
        // the release list listener stays on the adapter.
        AppDownloadService.observeDownloads(viewLifecycleOwner, appDownloadCallback)
        adapter.releaseClickListener = ReleaseActionListener(this)
        adapter.appDetailsClickListener = ReleaseActionListener(this)
        adapter.releaseList.retryListener = ReleaseActionListener(this)
        // Observes the general UI model as well as the mode-specific stream below; both feed the
        // same onUiModelChange.
        viewModel.uiModel.observe(viewLifecycleOwner, { uiModel ->
            onUiModelChange(uiModel)
        })

        // App mode loads by appId only and listens to the app-details state; release mode also
        // passes releaseId and listens to the release state.
        if (releaseId == null) {
            viewModel.load(getAppId())
            viewModel.uiModelFor(UiState.APP_DETAILS_VIEW).observe(viewLifecycleOwner, ::onUiModelChange)

            binding!!.title.text = getString(R.string.app_details)
            binding!!.title.contentDescription = getString(R.string.screenshots)
            // The load button gets a different listener argument per mode, and the retry button
            // below its own.
            binding!!.loadButton.setOnClickListener(AppDetailClickListener(this, 0))
        } else {
            viewModel.load(getAppId(), releaseId!!)
            viewModel.uiModelFor(UiState.RELEASE_VIEW).observe(viewLifecycleOwner, ::onUiModelChange)

            binding!!.title.text = getString(R.string.release_details)
            binding!!.title.contentDescription = getString(R.string.changelog)
            binding!!.loadButton.setOnClickListener(AppDetailClickListener(this, 1))
        }

        binding!!.retryButton.setOnClickListener(AppDetailClickListener(this, 2))

    }

    // Launcher for the notification permission request result
    private val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), PermissionResultCallback(0, this))

    /**
     * Gates startDownload on notifications being allowed, because a download may report progress
     * through them.
     */
    fun requestNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU); older versions
        // download at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Logger.d(TAG, "Checking notification permissions")

            // Check if notifications are enabled
            val context = requireContext()
            val notificationManagerCompat = NotificationManagerCompat.from(context)
            // Enabled notifications go straight to download; otherwise the rationale dialog is
            // shown if the system asks for it, or the permission is requested directly.
            if (notificationManagerCompat.areNotificationsEnabled()) {
                startDownload()
            } else if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                // The dialog's confirm and cancel listeners receive this fragment, so the flow
                // continues from whichever choice the user makes.
                Logger.i(TAG, "Showing notification permissions dialog")
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(R.string.notification_permission_title)
                    .setMessage(R.string.notification_permission_message)
                    .setPositiveButton(R.string.notification_permission_confirm, NotificationDialogConfirmListener(this))
                    .setOnCancelListener(NotificationDialogCancelListener(this))
                    .create()
                    .show()
            } else {
                // Request notification permission
                notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        } else {
            startDownload()
        }
    }

    /**
     * Downloads viewModel.releaseToInstall, aborting when it is null or the loaded data is past
     * refreshDeadline.
     */
    fun startDownload() {
        Logger.d(TAG, "Downloading release")
        // Crashlytics is fetched inside a try because getInstance can throw NullPointerException;
        // if it does, the null release is only logged locally.
        val releaseToInstall = viewModel.releaseToInstall
        if (releaseToInstall == null) {
            Logger.e(TAG, "Canceling download because release to be installed was null")
            val crashlytics = try {
                FirebaseCrashlytics.getInstance()
            } catch (e: NullPointerException) {
                null
            }
            crashlytics?.log("Canceling download because release to be installed was null")
            return
        }

        // Example: a UI model received at minute 0 sets the deadline to minute 59; a download at
        // minute 65 is refused, the adapter's downloading release is cleared and a refresh toast
        // is shown.
        val deadline = refreshDeadline
        if (deadline != null) {
            val now = Calendar.getInstance().time
            if (deadline.before(now)) {
                // The loaded data is too old, ask the user to refresh the page
                adapter.setDownloadingRelease("")
                Toaster.show(
                    requireView(), R.string.error_refresh_deadline_exceeded
                ).show()
                return
            }
        }

        val app = releaseToInstall.app
        val releaseInfo = releaseToInstall.releaseInfo
        val format = releaseInfo.format
        // A missing format is sent as "APK", so only an explicit "AAB" takes the bundle path
        // below.
        val downloadRequest = DownloadRequest(
            app.appId,
            app.displayName,
            releaseInfo.fileName(),
            releaseInfo.releaseId,
            format ?: "APK"
        )
        // Bundles are handed to AppDownloadService with action START_AAB_DOWNLOAD and the request
        // as extras, after the view model is told; other formats reset the tracked download state
        // first, then go through downloadApp.
        when (format == "AAB") {
            true -> {
                viewModel.startAabDownload(downloadRequest)
                // The service is started from the context held by downloadAabAction, not from this
                // fragment, so it doesn't need the fragment's context.
                val context = downloadAabAction.context
                val intent = Intent(context, AppDownloadService::class.java)
                intent.action = "START_AAB_DOWNLOAD"
                intent.putExtras(downloadRequest.toBundle())
                context.startService(intent)
            }
            false -> {
                viewModel.updateDownloadState(DownloadState(false, 0, false, false, null), downloadRequest)
                downloadApp.download(downloadRequest)
            }
        }
    }

    /**
     * Throws if called before onAttach has set appId.
     */
    fun getAppId() = appId

    /**
     * Does nothing when the search field isn't in the view, or if the input method service is
     * unavailable.
     */
    fun hideKeyboard() {
        val searchBar = view?.findViewById<EditText>(R.id.query)
        searchBar?.let {
            val imm =
                requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.hideSoftInputFromWindow(searchBar.windowToken, 0)
        }
    }

    /**
     * Routes errors by kind and source, and otherwise pushes the model into every adapter section.
     */
    private fun onUiModelChange(uiModel: AppDetailsUiModel) {
        Logger.d(TAG, "UI model changed, replacing adapter: ${uiModel.releases.size}, thread: ${Thread.currentThread().name}")
        // Any non-null error takes the error path, even if the model also carries releases, so the
        // adapter keeps its previous contents.
        val error = uiModel.error
        if (error != null) {
            val reason = error.reason

            when {
                // Authentication error: try a silent sign in, or ask the user to sign in again
                reason.isAuthenticationError -> {
                    // If sign-in already succeeded, a second authentication error is treated as
                    // lost access: it is recorded and the user is signed out.
                    if (signedIn) {
                        val crashlytics = try {
                            FirebaseCrashlytics.getInstance()
                        } catch (e: NullPointerException) {
                            null
                        }
                        crashlytics?.recordException(reason.cause)
                        showSignInRequired()
                    } else {
                        Logger.w(TAG, "App detail service returned a 401. Trying silent sign in")

                        // Only a search error keeps its query; the sign-in observer then replays
                        // that search instead of refreshing.
                        if (error.source == ErrorSource.SEARCH) {
                            pendingSearch = uiModel.query
                        }

                        // The sign-in result arrives later through the observer set up in
                        // onCreate.
                        signInViewModel.signIn()
                    }
                }
                // No connection. Display the retry screen.
                reason.isNetworkError -> {
                    // Progress is hidden and the retry image, text and button shown; the retry
                    // button listener set in onViewCreated starts the next attempt.
                    Log.d(TAG, "Network error. Displaying retry screen")
                    val crashlytics = try {
                        FirebaseCrashlytics.getInstance()
                    } catch (e: NullPointerException) {
                        null
                    }
                    crashlytics?.recordException(reason.cause)
                    binding!!.progress.visibility = View.GONE
                    binding!!.retryImage.visibility = View.VISIBLE
                    binding!!.retryText.visibility = View.VISIBLE
                    binding!!.retryButton.visibility = View.VISIBLE
                }
                else -> {
                    // Crashlytics is fetched in a try again, so a throwing getInstance doesn't
                    // turn an error display into a crash.
                    val crashlytics = try {
                        FirebaseCrashlytics.getInstance()
                    } catch (e: NullPointerException) {
                        null
                    }
                    crashlytics?.recordException(reason.cause)
                    // A release that fails to load can't be shown, so release mode toasts and
                    // navigates with NavigationCallback(0).
                    if (uiModel.state == UiState.RELEASE_VIEW) {
                        Toaster.show(
                            requireView(), R.string.error_failed_to_load_release
                        ).show()
                        Logger.navigateSafely(this, R.id.app_detail, NavigationCallback(0))
                    } else {
                        // In app mode, app-details errors only toast; a failed search toasts and
                        // reruns with an empty query, clearing the search; other sources navigate.
                        when (error.source) {
                            ErrorSource.APP_DETAILS -> {
                                Toaster.show(
                                    requireView(), R.string.error_failed_to_load_app
                                ).show()
                            }
                            ErrorSource.SEARCH -> {
                                Toaster.show(
                                    requireView(), R.string.search_error_generic_message
                                ).show()
                                viewModel.search(getAppId(), "")
                            }
                            else -> {
                                Logger.navigateSafely(this, R.id.app_detail, NavigationCallback(1))
                            }
                        }
                    }
                }
            }
        } else {
            // If we are showing a UI state, hide the progress bar
            binding!!.progress.visibility = View.GONE

            // Each error-free model restarts the freshness window: 59 minutes from now is the last
            // moment startDownload will accept.
            val calendar = Calendar.getInstance()
            calendar.time = Date()
            calendar.add(Calendar.MINUTE, 59)
            refreshDeadline = calendar.time

            // Hand the new model to the adapter and its sections
            adapter.uiModel = uiModel
            adapter.appHeader.uiModel = uiModel
            val releaseList = adapter.releaseList
            releaseList.releases = uiModel.releases
            releaseList.appInfo = uiModel.appInfo
            releaseList.uiModel = uiModel
            releaseList.query = uiModel.query
            releaseList.loadMoreState = uiModel.loadMoreState
            releaseList.state = uiModel.state
            val searchHeader = adapter.searchHeader
            searchHeader.uiModel = uiModel
            searchHeader.isLoading = false
            searchHeader.query = uiModel.query
            searchHeader.isResultEmpty = uiModel.releases.isEmpty()
            searchHeader.isQueryEmpty = uiModel.query.length == 0
            searchHeader.state = uiModel.state
            // A full data-set change is used because every section's fields were replaced at once.
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Initialized when the fragment is constructed, so they exist before onViewCreated registers
     * them.
     */
    private val downloadListener = DownloadListener(this)
    private val appDownloadCallback = AppDownloadCallback(this)

    /**
     * Shows a permission-denied toast, signs out and navigates away, used when access is lost
     * after sign-in.
     */
    fun showSignInRequired() {
        Toaster.show(
            requireView(), R.string.app_detail_permission_denied_error
        ).show()

        // Sign-out is called with true before navigating, so the sign-in observer clears signedIn.
        signInViewModel.signOut(true)

        Logger.navigateSafely(this, R.id.app_detail, SignOutNavigationCallback(this, 0))
    }

    companion object {
        private const val TAG = "AppDetailFragment"
    }

    /**
     * Holds the FragmentGetContextFix flag value read in ensureContext, which getContext uses to
     * decide whether to return null.
     */
    private var contextReady: Boolean = false

    /**
     * Lazily built Hilt wrapper around the host context; after creation getContext returns it
     * instead of the plain context.
     */
    private var componentContext: ContextWrapper? = null

    /**
     * Returns null while the fragment has no host context and contextReady is false; otherwise it
     * makes sure the wrapper exists and returns it.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !contextReady) {
            return null
        }

        ensureContext()
        return componentContext
    }

    /**
     * Builds the wrapper only once; later calls keep the first wrapper even if the host context
     * has changed.
     */
    private fun ensureContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            // Taken from the host context at wrapper creation time; getContext reads it in its
            // null check.
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    /**
     * Handles request code 0 with RESULT_OK by continuing the pending install; other codes or
     * results are ignored here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Rebuilds the download request from the held release, with the same "APK" default as
        // startDownload.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            val r = viewModel.releaseToInstall
            if (r != null) {
                val app = r.app
                val releaseInfo = r.releaseInfo
                val downloadRequest = DownloadRequest(
                    app.appId,
                    app.displayName,
                    releaseInfo.fileName(),
                    releaseInfo.releaseId,
                    releaseInfo.format ?: "APK"
                )
                viewModel.trackDownload(downloadRequest)
                // Releases flagged downloadAapt navigate to the aaptDownload screen with the
                // request; others go through the notification permission check.
                if (r.downloadAapt) {
                    NavHostFragment.findNavController(this).navigate(R.id.aaptDownload, downloadRequest.toBundle())
                } else {
                    requestNotificationPermission()
                }
                // Cleared only after use; in the direct path startDownload reads it synchronously
                // first, but if a dialog or permission request is pending the later call finds it
                // null and aborts.
                viewModel.releaseToInstall = null
            }
        }
    }

    /**
     * Guards injectDependencies, which is called from both onAttach overloads, so the factories
     * are built once per instance.
     */
    private var injected = false

    private val componentLock = Any()

    /**
     * Volatile so a manager created under the lock is seen fully built by threads reading it
     * outside the lock.
     */
    @Volatile
    private var componentManager: FragmentComponentManager? = null

    /**
     * Double-checked locking: the lock is taken only while no manager exists, and the inner check
     * stops two threads from each creating one.
     */
    override fun componentManager(): FragmentComponentManager {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager()
                }
            }
        }
        return componentManager!!
    }

    /**
     * Protected so a subclass can supply a different manager; componentManager calls it at most
     * once.
     */
    protected fun createComponentManager(): FragmentComponentManager {
        return FragmentComponentManager(this)
    }

    /**
     * Delegates to the manager, creating it on first use.
     */
    override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    /**
     * Passes a condition that holds when no wrapper exists yet or the existing wrapper resolves to
     * this same activity, together with a message about retained Hilt fragments.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapper = componentContext
        com.bumptech.glide.d_2.h(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments " +
                    "should not be retained."
        )
        // Builds the wrapper and injects here too, for hosts that call this Activity overload.
        ensureContext()
        injectDependencies()
    }

    /**
     * Injects before reading arguments, because firebaseAnalytics below is only set by injection.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureContext()
        injectDependencies()
        // app_id is required and !! throws if it is missing; release_id is optional and selects
        // the mode.
        appId = requireArguments().getString("app_id")!!
        // The analytics screen name follows the mode: release when a releaseId is given,
        // project_detail otherwise.
        releaseId = requireArguments().getString("release_id")
        if (releaseId != null) {
            firebaseAnalytics.setCurrentScreen(requireActivity(), "release", null)
        } else {
            firebaseAnalytics.setCurrentScreen(requireActivity(), "project_detail", null)
        }
        Logger.d(TAG,"fromNotification: ${requireArguments().getBoolean("from_notification")}")
        // Reset on every attach, so a reattached fragment treats its next resume as the first.
        wasResumed = false
    }

    /**
     * Builds the view model factory, the sign-in factory and the download actions from the
     * generated component, once per instance.
     */
    protected fun injectDependencies() {
        if (!injected) {
            injected = true
            // Casts the generated component to AppDetailComponentHolder, which must be what the
            // manager returns or this cast throws.
            val appDetailComponentHolder = generatedComponent() as AppDetailComponentHolder
            val activityComponent = appDetailComponentHolder.c
            val appComponent = appDetailComponentHolder.b

            // The factory is assembled from interactors over repositories, account manager and
            // analytics, plus a mapper, a download action and the dispatcher provider.
            viewModelFactory = AppDetailViewModelFactory(
                Interactor(4, AppDetailsLoader(appComponent.repositoryProvider.get(), activityComponent.accountManager(), 0)),
                Interactor(5, AnalyticsLogger(appComponent.contextModule.context, appComponent.firebaseAnalytics())),
                AppDetailMapper(),
                DownloadAction(appComponent.contextModule.context, 0),
                Interactor(11, G1_2(appComponent.repositoryProvider.get(), appComponent.installRepository())),
                appComponent.dispatcherProvider()
            )

            // The sign-in factory comes from the component, unlike the detail factory built by
            // hand above.
            signInViewModelFactory = activityComponent.signInViewModelFactory()
            firebaseAnalytics = appComponent.firebaseAnalytics()

            // Both download actions use the component's application context, so they don't hold
            // onto this fragment.
            val context = appComponent.contextModule.context
            appInstaller = G1_2(context, appComponent.firebaseAnalytics(), 5, false)
            downloadApp = DownloadAction(appComponent.contextModule.context, 2)
            downloadAabAction = DownloadAction(context, 1)
        }
    }
}
