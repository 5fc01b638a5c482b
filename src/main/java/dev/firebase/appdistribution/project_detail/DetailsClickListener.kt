package dev.firebase.appdistribution.project_detail

import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import dev.firebase.appdistribution.R

/**
 * it picks the action: 0 retries loading details, 1 navigates to the app list, any other value
 * throws. args must be a ProjectDetailFragment.
 */
class DetailsClickListener(val it: Int, val args: Any): View.OnClickListener {
    override fun onClick(view: View) {
        when(it) {
            0 -> {
                // The empty image, error text and retry button are hidden and the spinner shown
                // before the reload starts, so only the loading state is visible while it runs.
                val fragment = args as ProjectDetailFragment
                (fragment.findViewById(R.id.no_project_details_image) as AppCompatImageView).visibility =
                    View.GONE
                (fragment.findViewById(R.id.details_error) as AppCompatTextView).visibility =
                    View.GONE
                (fragment.findViewById(R.id.retry_details_button) as AppCompatButton).visibility =
                    View.GONE
                (fragment.findViewById(R.id.progressDetailLoadingSpinner) as ProgressBar).visibility =
                    View.VISIBLE
                fragment.viewModel.refreshProjectDetailsResponse(fragment.projectId)
            }
            1 -> {
                val fragment = args as ProjectDetailFragment
                fragment.navigate(R.id.action_projectDetailFragment_to_appListFragment)
            }
            else -> throw NullPointerException()
        }
    }
}
