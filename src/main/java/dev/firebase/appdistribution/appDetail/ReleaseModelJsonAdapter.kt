/*
 * Converts a ReleaseModel to and from a JSON object with twelve known keys. fromJson starts each
 * local with the default the data class declares and overwrites it as matching keys arrive. It
 * skips unknown keys, then builds the model once the object closes, throwing if name or
 * downloadUrl never appeared. The five non-null String fields reject an explicit JSON null, while
 * the other seven fields accept it. toJson writes all twelve keys in a fixed order.
 */
package dev.firebase.appdistribution.appDetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReleaseModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReleaseModel>() {

  /**
   * selectName returns a key's position in this list, so the when branches below must keep the
   * same order; for example "latest" maps to 6.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "name", "buildVersion", "releaseTime", "displayVersion",
      "downloadUrl", "releaseNotes", "latest", "fileSize", "expirationTime", "binaryType",
      "iasArtifactId", "apkHash"
  )

  /**
   * One adapter serves all five required String fields, and each call site does its own null
   * check.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "name")
  /**
   * Serves the five nullable String fields, so a JSON null is stored as null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
      String::class.java, setOf(), "releaseNotes"
  )
  /**
   * javaObjectType asks for the boxed Boolean, so a JSON null reads as null instead of failing as
   * a primitive.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
      Boolean::class.javaObjectType, setOf(), "latest"
  )
  /**
   * Boxed Long for the same reason, so "fileSize": null reads as null.
   */
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(
      Long::class.javaObjectType, setOf(), "fileSize"
  )

  override fun fromJson(reader: JsonReader): ReleaseModel {
    reader.beginObject()

    var name: String? = null
    // Each local starts at the data class default so an absent key keeps it, while name and
    // downloadUrl start null so their absence can be detected.
    var buildVersion: String? = ""
    var releaseTime: String? = ""
    var displayVersion: String? = ""
    var downloadUrl: String? = null
    var releaseNotes: String? = ""
    var latest: Boolean? = false
    // fileSize has no default in the data class, so an absent key leaves it null.
    var fileSize: Long? = null
    var expirationTime: String? = null
    var binaryType: String? = "APK"
    var iasArtifactId: String? = null
    var apkHash: String? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws here at once, and an absent key is caught after the loop by
        // missingProperty.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "name", "name", reader
        )

        1 -> buildVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "buildVersion", "buildVersion", reader
        )

        2 -> releaseTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "releaseTime", "releaseTime", reader
        )

        3 -> displayVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "displayVersion", "displayVersion", reader
        )

        4 -> downloadUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "downloadUrl", "downloadUrl", reader
        )

        // A JSON null overrides the default, so "releaseNotes": null gives null, not the empty
        // string.
        5 -> releaseNotes = nullableStringAdapter.fromJson(reader)
        6 -> latest = booleanAdapter.fromJson(reader)
        7 -> fileSize = longAdapter.fromJson(reader)
        8 -> expirationTime = nullableStringAdapter.fromJson(reader)
        // Likewise "binaryType": null replaces "APK" with null.
        9 -> binaryType = nullableStringAdapter.fromJson(reader)
        10 -> iasArtifactId = nullableStringAdapter.fromJson(reader)
        11 -> apkHash = nullableStringAdapter.fromJson(reader)
        -1 -> { reader.skipName(); reader.skipValue() }
      }
    }

    reader.endObject()

    // The !! calls cannot fail, because these locals start non-null and are only assigned non-null
    // values.
    return ReleaseModel(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        buildVersion = buildVersion!!,
        releaseTime = releaseTime!!,
        displayVersion = displayVersion!!,
        downloadUrl = downloadUrl ?: throw Util.missingProperty(
            "downloadUrl", "downloadUrl", reader
        ),
        releaseNotes = releaseNotes,
        latest = latest,
        fileSize = fileSize,
        expirationTime = expirationTime,
        binaryType = binaryType,
        iasArtifactId = iasArtifactId,
        apkHash = apkHash
    )
  }

  override fun toJson(writer: JsonWriter, value_: ReleaseModel?) {
    if (value_ == null) {
      throw NullPointerException(
          "value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()

    // Keys are written in the same order as options, and nullable fields are passed to their
    // adapters even when null.
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("buildVersion")
    stringAdapter.toJson(writer, value_.buildVersion)
    writer.name("releaseTime")
    stringAdapter.toJson(writer, value_.releaseTime)
    writer.name("displayVersion")
    stringAdapter.toJson(writer, value_.displayVersion)
    writer.name("downloadUrl")
    stringAdapter.toJson(writer, value_.downloadUrl)
    writer.name("releaseNotes")
    nullableStringAdapter.toJson(writer, value_.releaseNotes)
    writer.name("latest")
    booleanAdapter.toJson(writer, value_.latest)
    writer.name("fileSize")
    longAdapter.toJson(writer, value_.fileSize)
    writer.name("expirationTime")
    nullableStringAdapter.toJson(writer, value_.expirationTime)
    writer.name("binaryType")
    nullableStringAdapter.toJson(writer, value_.binaryType)
    writer.name("iasArtifactId")
    nullableStringAdapter.toJson(writer, value_.iasArtifactId)
    writer.name("apkHash")
    nullableStringAdapter.toJson(writer, value_.apkHash)

    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ReleaseModel)"
}
