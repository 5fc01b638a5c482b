/*
 * Drives invite acceptance: getInviteUiModel looks up an invite and maps its response code to an
 * InviteUiModel, while updateAcceptInviteResponse sends the acceptance and posts its error as an
 * AcceptInviteResponse. Network calls run on the io dispatcher and results are set on the main
 * dispatcher. acceptInvite swaps the shared acceptInviteResponse field for a fresh LiveData and
 * returns a deduplicated view of it, so updateAcceptInviteResponse only reaches that view when
 * called after acceptInvite.
 */
package app.acceptinvite

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import app.api.service.ApiError
import app.core.CrashLogger
import app.core.Logger
import app.project_list.ServiceErrorModel
import app.project_list.ServiceType
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.coroutines.CoroutinesDispatcherProvider

class AcceptInviteViewModel(
    internal val acceptInviteRepository: AcceptInviteRepository,
    internal val dispatchProvider: CoroutinesDispatcherProvider
) : ViewModel() {

    private val logTag = "AcceptInviteViewModel"

    /**
     * Replaced on each acceptInvite call; updateAcceptInviteResponse writes to whichever instance
     * is held then, so LiveData returned by earlier calls stop receiving its results.
     */
    private var acceptInviteResponse = MutableLiveData<AcceptInviteResponse>()

    fun acceptInvite(inviteToken: String, currentTosVersion: Int): LiveData<AcceptInviteResponse> {
        val response = MutableLiveData<AcceptInviteResponse>()
        viewModelScope.launch(
            dispatchProvider.io,
            block = { AcceptInviteResponseCoroutine(response, this@AcceptInviteViewModel,
                inviteToken, currentTosVersion
            ).invoke() }
        )
        this.acceptInviteResponse = response

        val mediatorLiveData = MediatorLiveData<AcceptInviteResponse>()

        // The mediator is bound to this instance, not to the field, so it keeps mirroring it even
        // after a later call replaces the field.
        mediatorLiveData.addSource(acceptInviteResponse) {
            mediatorLiveData.value = it
        }

        // Consecutive equal responses are emitted only once.
        return Transformations.distinctUntilChanged(mediatorLiveData)
    }

    fun getInviteUiModel(inviteToken: String): LiveData<InviteUiModel> {
        val inviteUiModel = MutableLiveData<InviteUiModel>()
        viewModelScope.launch(dispatchProvider.io) {
            val response = acceptInviteRepository.dataSource.getInvite(inviteToken)
            // Map the response status code of the invite lookup to a UI model
            val inviteUiModelResult = when (response.code) {
                // Codes 200 and 202 both read response.data; 202 keeps only the invite's project
                // id and throws a NullPointerException if data is null.
                200 -> InviteUiModel(
                    response.data, null, false, null, false, 0
                )
                202 -> InviteUiModel(
                    null, response.data!!.invite.projectId, false, null, false, 0
                )
                403 -> InviteUiModel(
                    null, null, true, null, false, 0
                )
                404 -> InviteUiModel(
                    null, null, false, null, true, 0
                )
                else -> {
                    // A code of -1 must carry a non-null error for the !! to pass; any other
                    // unlisted code, such as 500, is logged and reported as an unknown error.
                    if (response.code == -1){
                        InviteUiModel(null, null, false, ServiceErrorModel(response.error!!, ServiceType.ACCEPT_INVITE), false, 0)
                    } else {
                        CrashLogger.log("Unexpected Invite Response: " + response.code)
                        Logger.debug(logTag, "Unexpected Invite Response: " + response.code)
                        InviteUiModel(null, null, false, ServiceErrorModel(ApiError(UnknownError()), ServiceType.ACCEPT_INVITE), false, 0)
                    }
                }

            }
            // LiveData.value may only be set on the main thread, hence the switch back from io.
            withContext(dispatchProvider.main) {
                inviteUiModel.value = inviteUiModelResult
            }
        }
        return inviteUiModel
    }

    fun updateAcceptInviteResponse(inviteToken: String, currentTosVersion: Int) {
        viewModelScope.launch(dispatchProvider.io) {
            val response = acceptInviteRepository.dataSource.acceptInvite(
                inviteToken = inviteToken,
                currentTosVersion = currentTosVersion
            )
            withContext(dispatchProvider.main) {
                this@AcceptInviteViewModel.acceptInviteResponse.value = AcceptInviteResponse(response.error)
            }
        }
    }

}
