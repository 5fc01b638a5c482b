/*
 * Holds a device's platform string as a one-field JSON object.
 */
package dev.firebase.appdistribution.device

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateDeviceModel(val platform: String)
