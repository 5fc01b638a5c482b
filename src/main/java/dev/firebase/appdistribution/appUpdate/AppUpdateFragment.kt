/*
 * Shows an update prompt whose title, message and dismiss button depend on the type and version in
 * its arguments. onAttach runs first: once super.onAttach has let Hilt inject the factory and
 * analytics, it builds the view model and swallows back presses. onViewCreated wires download
 * progress, state logging, the message and the buttons. Tapping update reveals a progress bar that
 * the shared download progress fills, and onResume hides it again.
 */
package dev.firebase.appdistribution.appUpdate

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.addCallback
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.google.firebase.analytics.FirebaseAnalytics

import dagger.hilt.android.AndroidEntryPoint

import databinding.FragmentAppUpdateBinding

import dev.firebase.appdistribution.R
import dev.firebase.appdistribution.appDistributionService.AppDownloadService

import javax.inject.Inject

@AndroidEntryPoint
class AppUpdateFragment :
    Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Set in onAttach, so it exists before onViewCreated observes its state.
     */
    private lateinit var viewModel: AppUpdateViewModel
    private var binding: FragmentAppUpdateBinding? = null
    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * Progress is read as a percent of the bar's max of 100: a value of 42 fills 42/100 of the bar
     * and shows "42%".
     */
    private val downloadListener =
        Observer<Int> { progress ->
            binding?.progressBar?.progress = progress
            binding?.progressLabel?.text = "$progress%"
        }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding =
            FragmentAppUpdateBinding.inflate(inflater, container, false)
        binding!!.progressBar.max = 100
        return binding!!.root
    }

    /**
     * This runs on every resume, so the disabled button and visible progress set by a tap are
     * reset when the fragment comes back.
     */
    override fun onResume() {
        super.onResume()
        binding!!.updateButton.isEnabled = true
        binding!!.progressBar.visibility = View.GONE
        binding!!.progressLabel.visibility = View.GONE

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with the view lifecycle stops the updates once the view is destroyed.
        AppDownloadService.downloadProgress.observe(viewLifecycleOwner, downloadListener)
        
        viewModel.state.observe(viewLifecycleOwner) {
            if (it != null) {
                // Each non-null state becomes its own event name; for example, a state that prints
                // as Done logs "SelfUpdate_Done".
                firebaseAnalytics.logEvent("SelfUpdate_${it}", null)
            }
        }

        firebaseAnalytics.logEvent("SelfUpdate_Shown", null)
        // getInt yields 0 when no version was passed.
        val version = requireArguments().getInt("version")
        val message = getString(R.string.update_message_full, 133, version)
        // The flag form needs API 24 (N); older devices use the one-argument call.
        binding!!.messageView.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(message, Html.FROM_HTML_MODE_COMPACT)
        } else {
            Html.fromHtml(message)
        }
        // Lets the links in the HTML message respond to taps.
        binding!!.messageView.movementMethod = LinkMovementMethod.getInstance()

        // The "type" argument must hold an UpdateType; if it is missing, this cast fails.
        when (requireArguments().get("type") as UpdateType) {
            UpdateType.SECURITY -> {
                binding!!.titleView.setText(R.string.update_title_security)
                binding!!.titleView.isVisible = true
                binding!!.laterButton.isVisible = true
            }

            UpdateType.CRITICAL -> {
                binding!!.titleView.setText(R.string.update_title_critical)
                binding!!.titleView.isVisible = true
                // Critical updates hide the later button, and since back presses are swallowed,
                // the prompt offers no way to dismiss it.
                binding!!.laterButton.isGone = true
            }

            UpdateType.CONFORMANCE -> {
                binding!!.titleView.setText(R.string.update_title_conformance)
                binding!!.titleView.isVisible = true
                binding!!.laterButton.isVisible = true
            }

            UpdateType.MINOR -> {
                binding!!.titleView.isGone = true
                binding!!.laterButton.isVisible = true
            }
        }

        binding!!.updateButton.setOnClickListener(::onUpdateClicked)

        binding!!.laterButton.setOnClickListener(::onLaterClicked)
    }

    private fun onUpdateClicked(view: View) {
        // Disabled so repeated taps do nothing until onResume enables it again.
        binding!!.updateButton.isEnabled = false
        binding!!.progressBar.isVisible = true
        binding!!.progressLabel.isVisible = true
    }

    private fun onLaterClicked(view: View) {
        parentFragmentManager.popBackStack()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModel = ViewModelProvider(viewModelStore, viewModelFactory, defaultViewModelCreationExtras)[AppUpdateViewModel::class.java]
        firebaseAnalytics.setCurrentScreen(requireActivity(), "appUpdate", null)

        // The empty callback consumes back presses while this fragment is started, so the later
        // button is the only way out.
        requireActivity().onBackPressedDispatcher.addCallback(this) {}
    }
}
