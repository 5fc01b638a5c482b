package dev.firebase.appdistribution.main

import com.squareup.moshi.JsonClass

/** A newer build of this app that the API offers. */
@JsonClass(generateAdapter = true)
data class CheckForUpdateModel(
    @JvmField val identifier: String,
    @JvmField val displayVersion: String,
    @JvmField val buildVersion: String,
    @JvmField val instanceIdentifier: String,
    @JvmField val downloadUrl: String?
)
