/*
 * Carries the single invitation string sent as a JSON request body.
 */
package dev.firebase.appdistribution.consent

import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AcceptInviteRequestBody(val invitation: String)
