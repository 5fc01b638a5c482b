/*
 * Drives a consent screen that either accepts an invitation token or records device consent for an
 * app id, chosen from the fragment arguments. onAttach injects the view model factories once,
 * fetches the view models and sets consentType. onCreateView builds the view binding, and
 * onViewCreated logs the screen, wires the buttons, launches the matching task on the IO
 * dispatcher and observes its result for the view's lifetime. bindAppModel fills the card from an
 * AppModel and starts observing sign-in and sign-out results. The binding is usable only between
 * onCreateView and onDestroyView, and the companion normalizes email addresses.
 */
package dev.firebase.appdistribution.consent

import android.app.Activity
import android.content.Context
import android.icu.text.Normalizer2
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.ApiService
import com.bumptech.glide.Glide
import com.bumptech.glide.Preconditions
import com.google.android.gms.internal.measurement.AcceptInviteViewModelFactory
import com.google.firebase.analytics.FirebaseAnalytics
import common.ObserverAdapter
import common.Repository
import compat.Idna
import consentflow.AcceptInviteTask
import consentflow.AcceptInviteViewModel
import consentflow.ConsentClickListener
import consentflow.ConsentDeviceTask
import consentflow.ConsentDeviceViewModel
import consentflow.ConsentFragmentEntryPoint
import consentflow.ConsentResultCallback
import consentflow.ConsentType
import consentflow.SignInResultCallback
import databinding.ConsentBinding
import dev.firebase.appdistribution.R
import dev.firebase.appdistribution.appList.AppModel
import di.AppComponent
import di.ErrorReporter
import di.FragmentComponent
import dispatchers.DispatcherProvider
import fragment.Fragment
import hilt.FragmentComponentManager
import hilt.FragmentContextWrapper
import hiltcomponents.GeneratedComponentManager
import hiltflags.FragmentGetContextFix
import java.util.Locale
import kotlinx.coroutines.launch
import listeners.ClickHandler
import navigation.findNavController
import signin.SignInViewModel
import signinfactory.SignInViewModelFactory
import usecases.UseCase
import viewbinding.ViewBindings
import viewmodel.ViewModelProvider

/**
 * Also holds its own component: generatedComponent lazily creates a FragmentComponentManager, and
 * injectOnce reads the component from it to build the factories.
 */
class ConsentFragment : Fragment(), GeneratedComponentManager<Any> {

  /**
   * Set by injectOnce from the activity component; it must be set before onCreate or onAttach
   * builds a provider with it, or lateinit access throws.
   */
  lateinit var signInViewModelFactory: SignInViewModelFactory
  lateinit var signInViewModel: SignInViewModel
  lateinit var acceptInviteViewModelFactory: AcceptInviteViewModelFactory
  lateinit var acceptInviteViewModel: AcceptInviteViewModel
  /**
   * Built in injectOnce from two use cases and a dispatcher provider, then passed as the factory
   * for ConsentDeviceViewModel in onAttach.
   */
  lateinit var consentDeviceViewModelFactory: ViewModelProvider
  lateinit var consentDeviceViewModel: ConsentDeviceViewModel

  lateinit var firebaseAnalytics: FirebaseAnalytics

  /**
   * Holds the default until onAttach derives the real flow from the arguments; onViewCreated
   * branches on it.
   */
  var consentType: ConsentType = ConsentType.ACCEPT_INVITE
  /**
   * Filled from the arguments in onAttach; a non-null token selects the invite flow even when
   * app_id is also given.
   */
  var invitationToken: String? = null
  var appId: String? = null
  var releaseId: String? = null

  var hasPendingRefresh = false
  private var _binding: ConsentBinding? = null
  /**
   * Throws NullPointerException if read before onCreateView stores the binding or after
   * onDestroyView clears it, so only code running while the view exists may use it.
   */
  private val binding get() = _binding!!

  // Helper function to build analytics bundle with opened_from_app_list parameter
  fun buildAnalyticsParams(): Bundle =
      Bundle().apply {
        // With no current entry the comparison is null against an id and yields false, so the flag
        // is true only when the current destination is preSignInFragment.
        val backStackEntry = findNavController().currentBackStackEntry
        putBoolean(
            "opened_from_app_list",
            backStackEntry?.destination?.id == R.id.preSignInFragment,
        )
      }

  // Hides the cancel button and divider and lets the accept button wrap its content
  fun adjustLayoutForPrompt() {
    binding.cancelButton.visibility = View.GONE
    binding.consentDivider.visibility = View.GONE
    // Moves the guideline to 42 percent of the parent's extent.
    binding.guideline.setGuidelinePercent(0.42f)
    with(binding.acceptButton.layoutParams) {
      height = ViewGroup.LayoutParams.WRAP_CONTENT
      // Assigning the params back makes the button request a layout with the new height; changing
      // the object alone does not.
      binding.acceptButton.layoutParams = this
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The activity is null when the fragment is not attached, and that case fails at once instead
    // of building a provider.
    val activity = activity ?: throw Exception("Invalid Activity")
    // Uses the activity's store, so any caller using that store with the same key gets this
    // instance; because onCreate runs after onAttach, it replaces the fragment-scoped instance
    // stored there.
    val provider =
        ViewModelProvider(
          activity.viewModelStore,
          signInViewModelFactory,
          activity.defaultViewModelCreationExtras,
        )
    val modelClass = SignInViewModel::class
    // The qualified name keys the instance in the store; local and anonymous classes have none and
    // are rejected.
    val className = modelClass.qualifiedName
        ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
    signInViewModel =
        provider.getViewModel(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$className")
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
  ): View? {
    // attachToRoot is false because the fragment's container adds the returned view itself.
    val root = inflater.inflate(R.layout.consent, container, false)
    // Holds the id being looked up at each step, so after an early exit it names the view that was
    // not found.
    var missingId = 2131361821
    // Each required child is looked up in turn; the first missing one ends the lookup
    run bind@{
      val labelText = ViewBindings.findChildViewById<AppCompatTextView>(root, missingId) ?: return@bind
      missingId = 2131361822
      val captionText = ViewBindings.findChildViewById<AppCompatTextView>(root, missingId) ?: return@bind
      missingId = 2131361856
      val topLayout = ViewBindings.findChildViewById<ConstraintLayout>(root, missingId) ?: return@bind
      missingId = 2131361899
      val cardLayout = ViewBindings.findChildViewById<ConstraintLayout>(root, missingId) ?: return@bind
      missingId = 2131361905
      // Lookups whose result is not kept only check that the view exists; those views are not part
      // of the binding.
      ViewBindings.findChildViewById<ConstraintLayout>(root, missingId) ?: return@bind
      missingId = 2131361950
      ViewBindings.findChildViewById<AppCompatImageView>(root, missingId) ?: return@bind
      missingId = 2131361949
      val openAppButton = ViewBindings.findChildViewById<ConstraintLayout>(root, missingId) ?: return@bind
      missingId = 2131361980
      ViewBindings.findChildViewById<ConstraintLayout>(root, missingId) ?: return@bind
      missingId = 2131362000
      val appInitialText = ViewBindings.findChildViewById<AppCompatTextView>(root, missingId) ?: return@bind
      missingId = 2131362001
      val appIconImage = ViewBindings.findChildViewById<AppCompatImageView>(root, missingId) ?: return@bind
      missingId = 2131362002
      val appNameText = ViewBindings.findChildViewById<AppCompatTextView>(root, missingId) ?: return@bind
      missingId = 2131362003
      val signInButton = ViewBindings.findChildViewById<AppCompatButton>(root, missingId) ?: return@bind
      missingId = 2131362004
      val acceptButton = ViewBindings.findChildViewById<AppCompatCheckBox>(root, missingId) ?: return@bind
      // The root must itself be a ConstraintLayout; otherwise this cast throws ClassCastException
      // instead of the missing-view error below.
      val rootLayout = root as ConstraintLayout
      missingId = 2131361998
      val progressBar = ViewBindings.findChildViewById<ProgressBar>(root, missingId) ?: return@bind
      missingId = 2131361999
      val progressLayout = ViewBindings.findChildViewById<ConstraintLayout>(root, missingId) ?: return@bind
      missingId = 2131362015
      ViewBindings.findChildViewById<AppCompatTextView>(root, missingId) ?: return@bind
      missingId = 2131362036
      val contactEmailText = ViewBindings.findChildViewById<AppCompatTextView>(root, missingId) ?: return@bind
      missingId = 2131362038
      val contactLabel = ViewBindings.findChildViewById<AppCompatTextView>(root, missingId) ?: return@bind
      missingId = 2131362043
      val descriptionText = ViewBindings.findChildViewById<AppCompatTextView>(root, missingId) ?: return@bind
      missingId = 2131362053
      ViewBindings.findChildViewById<View>(root, missingId) ?: return@bind
      missingId = 2131362115
      val guideline = ViewBindings.findChildViewById<Guideline>(root, missingId) ?: return@bind
      missingId = 2131362391
      val closeButton = ViewBindings.findChildViewById<AppCompatButton>(root, missingId) ?: return@bind
      missingId = 2131362444
      val noteText = ViewBindings.findChildViewById<AppCompatTextView>(root, missingId) ?: return@bind
      missingId = 2131362454
      val statusIcon = ViewBindings.findChildViewById<AppCompatImageView>(root, missingId) ?: return@bind
      missingId = 2131362458
      val cancelButton = ViewBindings.findChildViewById<AppCompatImageView>(root, missingId) ?: return@bind
      missingId = 2131362459
      val consentDivider = ViewBindings.findChildViewById<AppCompatTextView>(root, missingId) ?: return@bind
      // Reached only when every lookup succeeded, so the binding is stored and the root returned
      // before the error path.
      _binding =
          ConsentBinding(
            rootLayout,
            labelText,
            captionText,
            topLayout,
            cardLayout,
            openAppButton,
            appInitialText,
            appIconImage,
            appNameText,
            signInButton,
            acceptButton,
            progressBar,
            progressLayout,
            contactEmailText,
            contactLabel,
            descriptionText,
            guideline,
            closeButton,
            noteText,
            statusIcon,
            cancelButton,
            consentDivider,
          )
      return rootLayout
    }
    // Reached only through an early return@bind; getResourceName turns the failed id into its
    // resource name for the message.
    val resourceName = root.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Cleared so the fragment does not hold the destroyed view tree; any later binding access
    // throws.
    _binding = null
  }

  override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
    val inflater = super.onGetLayoutInflater(savedInstanceState)
    // Cloning with FragmentContextWrapper gives views inflated through this inflater the wrapped
    // context instead of the raw one.
    return inflater.cloneInContext(FragmentContextWrapper(inflater, this))
  }

  override fun onViewCreated(view: View) {
    // Any type other than ACCEPT_INVITE is logged as Consent_Device.
    val screenName =
        when (consentType) {
          ConsentType.ACCEPT_INVITE -> "Invite_Shown"
          else -> "Consent_Device"
        }

    // Runs on every view creation, so a recreated view logs the event again.
    firebaseAnalytics.logEvent(screenName, buildAnalyticsParams())

    with(binding) {
      // Set up Open App button visibility and click listener
      val backStackEntry = findNavController().currentBackStackEntry
      // Uses the same back-stack test as buildAnalyticsParams; INVISIBLE keeps the button's space
      // in the layout, unlike GONE.
      openAppButton.visibility =
          if (backStackEntry?.destination?.id == R.id.preSignInFragment)
              View.VISIBLE
          else View.INVISIBLE
      openAppButton.setOnClickListener(ConsentClickListener(this@ConsentFragment, 1))
      closeButton.setOnClickListener(ConsentClickListener(this@ConsentFragment, 2))
      acceptButton.setOnClickListener(ConsentClickListener(this@ConsentFragment, 3))
    }
    when (consentType) {
      ConsentType.ACCEPT_INVITE -> {
        // Cannot be null here, because onAttach picks ACCEPT_INVITE only when invitationToken is
        // non-null.
        val token = invitationToken!!
        val viewModel = acceptInviteViewModel
        // A fresh LiveData is created per view and handed to the task, so a recreated view
        // launches a new request instead of reusing an earlier result.
        val result = MutableLiveData<Result<AppModel>>()
        // The coroutine runs in the view model's scope on its IO dispatcher, so it is not
        // cancelled when only the view is destroyed.
        viewModel.viewModelScope.launch(
            viewModel.dispatchers.io,
            block = AcceptInviteTask(viewModel, token, result, null),
        )
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so
        // results are not delivered after the binding is cleared.
        result.observe(
            viewLifecycleOwner,
            ObserverAdapter(ConsentResultCallback(this, 2), 3),
        )
      }
      ConsentType.CONSENT_DEVICE -> {
        // Non-null because CONSENT_DEVICE is chosen only when no token is given and appId is set.
        val id = appId!!
        val viewModel = consentDeviceViewModel
        val result = MutableLiveData<Result<AppModel>>()
        viewModel.viewModelScope.launch(
            viewModel.dispatchers.io,
            block = ConsentDeviceTask(viewModel, id, result, null),
        )
        result.observe(
            viewLifecycleOwner,
            ObserverAdapter(ConsentResultCallback(this, 0), 3),
        )
      }
    }
  }

  override fun onAttach(activity: Activity) {
    super.onAttach(activity)
    // hiltContext is null on the first attach; on a later attach, the wrapper's activity must
    // match the new one or the check fails.
    val context = hiltContext
    Preconditions.checkState(
        context == null || FragmentComponentManager.findActivity(context) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
    )
    // Neither call repeats work: initHiltContext keeps an existing wrapper and injectOnce returns
    // after its first run.
    initHiltContext()
    injectOnce()
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Injection must come first, because the providers below read the factories it sets.
    initHiltContext()
    injectOnce()

    // requireArguments throws when the fragment was created without arguments.
    val args = requireArguments()
    invitationToken = args.getString("invitation_token")
    appId = args.getString("app_id")
    releaseId = args.getString("release_id")

    // These providers use the fragment's own store, keyed by class name, so each view model class
    // gets one instance per fragment store.
    val signInProvider =
        ViewModelProvider(
          viewModelStore,
          signInViewModelFactory,
          defaultViewModelCreationExtras,
        )
    val signInClass = SignInViewModel::class
    val signInClassName = signInClass.qualifiedName
        ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
    signInViewModel =
        signInProvider.getViewModel(signInClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$signInClassName")

    val acceptInviteProvider =
        ViewModelProvider(
          viewModelStore,
          acceptInviteViewModelFactory,
          defaultViewModelCreationExtras,
        )
    val acceptInviteClass = AcceptInviteViewModel::class
    val acceptInviteClassName = acceptInviteClass.qualifiedName
        ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
    acceptInviteViewModel =
        acceptInviteProvider.getViewModel(
          acceptInviteClass,
          "androidx.lifecycle.ViewModelProvider.DefaultKey:$acceptInviteClassName",
        )

    val consentDeviceProvider =
        ViewModelProvider(
          viewModelStore,
          consentDeviceViewModelFactory,
          defaultViewModelCreationExtras,
        )
    val consentDeviceClass = ConsentDeviceViewModel::class
    val consentDeviceClassName = consentDeviceClass.qualifiedName
        ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
    consentDeviceViewModel =
        consentDeviceProvider.getViewModel(
          consentDeviceClass,
          "androidx.lifecycle.ViewModelProvider.DefaultKey:$consentDeviceClassName",
        )

    // Determine flow type based on arguments
    consentType =
        when {
          invitationToken != null -> ConsentType.ACCEPT_INVITE
          appId != null -> ConsentType.CONSENT_DEVICE
          else -> throw IllegalArgumentException("Must provide either invitation_token or app_id argument")
        }

    // The screen name is the enum name in lower case, so ACCEPT_INVITE becomes accept_invite.
    firebaseAnalytics.setCurrentScreen(requireActivity(), consentType.name.lowercase(), null)
  }

  /**
   * Needs a live binding and viewLifecycleOwner, so it works only while the view exists.
   */
  fun bindAppModel(app: AppModel) {
    with(binding) {
      // App name - try display first, fall back to bundle_id
      appNameText.text = app.display ?: app.bundle_id

      // Contact email - show only if present
      app.contact_email?.takeIf { it.isNotEmpty() }?.let { email ->
        contactLabel.visibility = View.VISIBLE
        contactEmailText.visibility = View.VISIBLE
        contactEmailText.text = email
      } ?: run {
        // Reached for a null or empty email, which hides both the label and the address.
        contactLabel.visibility = View.GONE
        contactEmailText.visibility = View.GONE
      }

      // Action button
      acceptButton.text = getString(R.string.accept_invite_action_button, app.bundle_id)

      // Load app icon or show initial letter
      app.icon_url?.takeIf { it.isNotEmpty() }?.let { iconUrl ->
        val context = requireContext()
        // Glide loads the image asynchronously into appIconImage; appInitialText's visibility is
        // left unchanged in this branch.
        Glide.get(context).requestManagerRetriever.get(context)
          .load(iconUrl)
          .into(appIconImage)
      } ?: run {
        // Use first letter of display name, or bundle_id if display is null
        val nameForInitial = app.display ?: app.bundle_id
        // Takes the first character unchanged; for example, a null display with bundle_id
        // com.example.app gives c. The chosen name must not be empty, since index 0 is read.
        appInitialText.text = nameForInitial[0].toString()
        appInitialText.visibility = View.VISIBLE
      }

      // Handle sign-in status
      val shortName = app.shortName()
      // signInViewModel is the activity-scoped instance set in onCreate; this observer is tied to
      // the view lifecycle and is removed with the view.
      signInViewModel.signInResult.observe(
        viewLifecycleOwner,
        ObserverAdapter(SignInResultCallback(0, this@ConsentFragment, shortName), 3),
      )

      // Handle sign-out result
      signInViewModel.signOutResult.observe(
        viewLifecycleOwner,
        ObserverAdapter(ConsentResultCallback(this@ConsentFragment, 1), 3),
      )

      // Sign-in button
      signInButton.setOnClickListener(ClickHandler(this@ConsentFragment, 2, shortName))

      // Cancel button
      cancelButton.setOnClickListener(ConsentClickListener(this@ConsentFragment, 0))
    }
  }

  /**
   * messageId must be a string resource id; requireContext throws if the fragment is detached.
   */
  fun showToast(messageId: Int) {
    Toast.makeText(requireContext(), messageId, Toast.LENGTH_LONG).show()
  }

  /**
   * Volatile so that the unsynchronized first check in generatedComponent sees a manager published
   * by another thread.
   */
  @Volatile var componentManager: FragmentComponentManager? = null
  val lock = Any()
  /**
   * injectOnce sets this before it injects, so a second attach does not inject again.
   */
  var componentInjected = false
  var hiltContext: FragmentContextWrapper? = null
  /**
   * Taken from FragmentGetContextFix; when true, getContext keeps returning the wrapper after the
   * base context is gone.
   */
  var hiltContextReady = false

  override fun getContext(): Context? {
    // With no base context, the wrapper is returned only if hiltContextReady allows it; otherwise
    // the result is null, as for an unattached fragment.
    if (super.getContext() == null) {
      if (!hiltContextReady) {
        return null
      }
    }
    // Otherwise the wrapper is created on demand, and the same instance is returned on every later
    // call.
    initHiltContext()
    return hiltContext
  }

  fun initHiltContext() {
    if (hiltContext == null) {
      hiltContext =
          FragmentContextWrapper(
              super.getContext(),
              this,
          )
      // Computed once, together with the wrapper, from the base context present at that moment.
      hiltContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
    }
  }

  fun injectOnce() {
    if (componentInjected) {
      return
    }
    // The flag is raised before the work, so a call that throws partway is not retried on the next
    // attach.
    componentInjected = true
    // The component object must implement both ConsentFragmentEntryPoint and FragmentComponent, or
    // these casts throw ClassCastException.
    val component = (generatedComponent() as ConsentFragmentEntryPoint) as FragmentComponent
    signInViewModelFactory = component.activityComponent.signInViewModelFactory()
    val appComponent = component.appComponent
    val activityComponent = component.activityComponent
    // Each Repository is built from the app's API service provider and the activity's credentials;
    // the numeric arguments are passed through as written.
    acceptInviteViewModelFactory =
        AcceptInviteViewModelFactory(
          UseCase(
            28,
            Repository(appComponent.apiServiceProvider.get() as ApiService, activityComponent.credentials(), 2),
          ),
          DispatcherProvider(),
          19,
          false,
        )
    // apiServiceProvider.get() is called once per Repository, three times in this method in all.
    consentDeviceViewModelFactory =
        ViewModelProvider(
          UseCase(
            4,
            Repository(appComponent.apiServiceProvider.get() as ApiService, activityComponent.credentials(), 0),
          ),
          UseCase(
            28,
            Repository(appComponent.apiServiceProvider.get() as ApiService, activityComponent.credentials(), 2),
          ),
          DispatcherProvider(),
          9,
        )
    // Set last; onAttach reads analytics only after injectOnce has returned.
    firebaseAnalytics = AppComponent.provideFirebaseAnalytics(appComponent)
  }

  override fun generatedComponent(): Any {
    if (componentManager == null) {
      // Double-checked locking: the lock is taken only while no manager exists, and the inner
      // check stops two threads from each creating one.
      synchronized(lock) { if (componentManager == null) { componentManager = FragmentComponentManager(this) } }
    }
    // Every call goes to the same manager, which is created once per fragment instance.
    return componentManager!!.generatedComponent()
  }

  companion object {
    @JvmStatic
    fun domainToUnicode(domain: String): String {
      val info = Idna.newInfo()
      val unicode = Idna.uts46().nameToUnicode(domain, StringBuilder(domain.length), info).toString()
      // Any recorded error becomes an IllegalArgumentException, which normalizeEmail catches so it
      // can fall back to lowercasing.
      require(!info.hasErrors()) { "Invalid domain: $domain" }
      return unicode
    }

    // Case-folds the local part and converts the domain to Unicode; falls back to lowercasing
    @JvmStatic
    fun normalizeEmail(email: String): String {
      // android.icu.text.Normalizer2 exists only from API 24, so older devices get plain
      // root-locale lowercasing.
      if (Build.VERSION.SDK_INT < 24) {
        return email.lowercase(Locale.ROOT)
      }
      return try {
        // Splits at the first '@'; an address without one fails the require and takes the fallback
        // path.
        val atIndex = email.indexOf('@')
        require(atIndex >= 0) { "Expected an email to contain '@' character: $email" }
        val localPart = email.substring(0, atIndex)
        val domain = email.substring(atIndex + 1)
        Normalizer2.getNFKCCasefoldInstance().normalize(localPart) + "@" + domainToUnicode(domain)
      } catch (e: IllegalArgumentException) {
        val message = "Could not normalize email address: $email"
        // The failure is reported with the original address and its cause before the plain
        // lowercase result is returned.
        ErrorReporter.instance.error(message, e)
        email.lowercase(Locale.ROOT)
      }
    }
  }
}
