package app.acceptinvite

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.withContext

class AcceptInviteResponseCoroutine(
    private val events: MutableLiveData<AcceptInviteResponse>,
    private val viewModel: AcceptInviteViewModel,
    private val inviteKey: String,
    private val accept: Int
) {
    suspend fun invoke() {
        val serverResponse = viewModel.acceptInviteRepository.dataSource.acceptInvite(inviteKey, accept)
        // LiveData value may only be set on the main thread, so the result is delivered there
        // after the network call returns.
        withContext(viewModel.dispatchProvider.main) {
            events.value = AcceptInviteResponse(serverResponse.error)
        }
    }
}
