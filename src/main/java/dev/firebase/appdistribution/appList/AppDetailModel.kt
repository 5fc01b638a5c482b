/*
 * Moshi-serializable detail state: a wrapped app, its wrapped release list, and a search query
 * that defaults to empty.
 */
package dev.firebase.appdistribution.appList

import com.squareup.moshi.JsonClass
import data.DataWrapper
import dev.firebase.appdistribution.appDetail.ReleaseListModel

@JsonClass(generateAdapter = true)
data class AppDetailModel(
    val app: DataWrapper<AppModel>,
    val releases: DataWrapper<ReleaseListModel>,
    val searchQuery: String = ""
)
