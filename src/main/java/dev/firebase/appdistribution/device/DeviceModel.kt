/*
 * Holds a device's name as a one-field JSON object.
 */
package dev.firebase.appdistribution.device

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceModel(val name: String)
