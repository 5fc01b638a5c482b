/*
 * Sends an invite acceptance with the token and terms-of-service version through the view model's
 * data source, then publishes only the returned error to the LiveData.
 */
package app.acceptinvite

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.withContext

class AcceptInviteResponseCoroutine(
    private val response: MutableLiveData<AcceptInviteResponse>,
    private val viewModel: AcceptInviteViewModel,
    private val inviteToken: String,
    private val currentTosVersion: Int
) {
    suspend fun invoke() {
        val serverResponse = viewModel.acceptInviteRepository.dataSource.acceptInvite(inviteToken, currentTosVersion)
        // LiveData's value may only be set on the main thread, so the write switches to the main
        // dispatcher.
        withContext(viewModel.dispatchProvider.main) {
            response.value = AcceptInviteResponse(serverResponse.error)
        }
    }
}
