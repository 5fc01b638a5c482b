/*
 * Click handler for the project detail screen, where the constructor value chooses between
 * retrying a failed details load and leaving for the app list.
 */
package dev.firebase.appdistribution.project_detail

import android.view.View
import dev.firebase.appdistribution.R

/**
 * action picks the action: 0 retries loading details, 1 navigates to the app list, any other value
 * throws.
 */
class DetailsClickListener(val action: Int, val fragment: ProjectDetailFragment): View.OnClickListener {
    override fun onClick(view: View) {
        when(action) {
            // The empty image, error text and retry button are hidden and the spinner shown before
            // the reload request, so the screen reads as loading until the result arrives.
            0 -> {
                fragment.findViewById(R.id.no_project_details_image).visibility =
                    View.GONE
                fragment.findViewById(R.id.details_error).visibility =
                    View.GONE
                fragment.findViewById(R.id.retry_details_button).visibility =
                    View.GONE
                fragment.findViewById(R.id.progressDetailLoadingSpinner).visibility =
                    View.VISIBLE
                // The project id is read at click time.
                fragment.viewModel.refreshProjectDetailsResponse(fragment.projectId)
            }
            1 -> {
                fragment.navigate(R.id.action_projectDetailFragment_to_appListFragment)
            }
            else -> throw NullPointerException()
        }
    }
}
