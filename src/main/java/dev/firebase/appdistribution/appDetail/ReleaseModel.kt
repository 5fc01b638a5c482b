/*
 * Describes one parsed release, requiring name and downloadUrl and defaulting most other fields.
 */
package dev.firebase.appdistribution.appDetail

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReleaseModel(
    val name: String,
    val buildVersion: String = "",
    val releaseTime: String = "",
    val displayVersion: String = "",
    val downloadUrl: String,
    val releaseNotes: String? = "",
    val latest: Boolean? = false,
    val fileSize: Long?,
    val expirationTime: String? = null,
    val binaryType: String? = "APK",
    val iasArtifactId: String? = null,
    val apkHash: String? = null,
) {
  /**
   * For "a/b/c" this returns "c", and a name with no '/' comes back whole.
   */
  fun getLastSegment(): String {
    return name.substringAfterLast('/', name)
  }
}
