/*
 * Observer whose integer picks how a sign-in event updates the ProjectDetailFragment passed as
 * args. Each event is taken through getContentIfNotHandled, so an event already consumed yields
 * null and changes nothing.
 */
package dev.firebase.appdistribution.project_detail

import androidx.lifecycle.Observer
import app.signin.data.Event
import app.signin.data.SignInEvent

/**
 * args must be a ProjectDetailFragment for cases 0 and 1, or the cast throws.
 */
class ProjectDetailObserver(val it: Int, val args: Any): Observer<Any> {
    override fun onChanged(result: Any) {
        when(it) {
            0 -> {
                val data = (result as Event<*>).getContentIfNotHandled() as SignInEvent?
                if (data != null) {
                    val fragment = args as ProjectDetailFragment
                    fragment.inviteHandled = true
                    if (fragment.pendingInviteEmail.isNotEmpty()) {
                        fragment.viewModel.acceptInvite(fragment.projectId, fragment.pendingInviteEmail)
                        // Clearing the email after sending keeps a later event from accepting the
                        // same invite twice.
                        fragment.pendingInviteEmail = ""
                    }
                    fragment.viewModel.loadDetails(fragment.projectId)
                }
            }
            // This case drops any pending invite email without accepting it, then refreshes.
            1 -> {
                val data = (result as Event<*>).getContentIfNotHandled() as SignInEvent?
                if (data != null) {
                    val fragment = args as ProjectDetailFragment
                    fragment.pendingInviteEmail = ""
                    fragment.refreshDetails()
                }
            }
            else -> throw NullPointerException()
        }
    }
}
