/*
 * Holds a release list for Moshi JSON binding, empty by default.
 */
package dev.firebase.appdistribution.appDetail

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReleaseListModel(
    val releases: List<ReleaseModel> = emptyList()
)
