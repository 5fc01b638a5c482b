/*
 * Describes one listed app: name and bundleId are required, and every other field may be null.
 */
package dev.firebase.appdistribution.appList

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppModel(
    val name: String,
    val display: String?,
    val bundleId: String,
    val iconUrl: String?,
    val consented: Boolean?,
    val contactEmail: String?,
    val releaseCount: Int?,
    val legacyAppId: String?,
    val fabricAppId: String?,
    val pendingInvitation: String?
) {
    /**
     * Returns the text after the last slash, so "a/b/app1" gives "app1"; a name with no slash
     * comes back whole.
     */
    fun shortName() = if (name.contains("/")) name.substringAfterLast("/") else name
}
