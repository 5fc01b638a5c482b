/*
 * Wraps the two invite endpoints of the given ApiService, fetching an invite by token or accepting
 * it with a terms-of-service version, each call run through ResponseWrapper.execute.
 */
package app.acceptinvite

import app.api.service.ApiService
import app.api.service.ResponseWrapper
import dev.firebase.appdistribution.accept_invite.AcceptInviteRequestBody

class AcceptInviteDataSource(private val appDistributionApiService: ApiService) {

    suspend fun acceptInvite(inviteToken: String, currentTosVersion: Int) =
        ResponseWrapper.execute { appDistributionApiService.acceptInvite(inviteToken, AcceptInviteRequestBody(currentTosVersion)) }

    suspend fun getInvite(inviteToken: String) =
        ResponseWrapper.execute { appDistributionApiService.getInvite(inviteToken) }

}
