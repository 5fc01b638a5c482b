package dev.firebase.appdistribution.project_detail

import com.squareup.moshi.JsonClass

/** One release of a project, as the API sends it. */
@JsonClass(generateAdapter = true)
data class Release(
    @JvmField val buildVersion: String,
    @JvmField val createdAt: Long,
    @JvmField val displayVersion: String,
    @JvmField val downloadUrl: String,
    @JvmField val externalId: String,
    @JvmField val releaseNotes: ReleaseNotes,
    @JvmField val fileSize: Long? = null
)
