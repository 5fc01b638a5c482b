/*
 * Moshi-serializable holder for a tester app list that may be null.
 */
package dev.firebase.appdistribution.appList

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppListModel(
    val testerApps: List<AppModel>?
)
