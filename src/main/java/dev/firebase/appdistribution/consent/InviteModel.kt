/*
 * Holds one invite as read from or written to JSON, with defaults for state and the email-match
 * flag.
 */
package dev.firebase.appdistribution.consent

import com.squareup.moshi.JsonClass
import dev.firebase.appdistribution.appList.AppModel

@JsonClass(generateAdapter = true)
data class InviteModel(
    val name: String,
    val state: String = "RESULT_UNSPECIFIED",
    val testerApp: AppModel,
    val testerEmail: String,
    val testerAccountMustMatchEmail: Boolean = false
)
