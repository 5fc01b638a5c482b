/*
 * Converts AppModel to and from a JSON object with Moshi. fromJson reads keys in any order and
 * decodes each one with a value adapter chosen by type. It builds the model only after the object
 * ends. name and bundleId must be present and non-null, while the other eight fields stay null
 * when absent. toJson writes all ten keys in a fixed order and rejects a null model.
 */
package dev.firebase.appdistribution.appList

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [AppModel].
 */
public class AppModelJsonAdapter(
  moshi: Moshi
): JsonAdapter<AppModel>() {
  /**
   * selectName returns a key's position in this list, so this order must match the branch numbers
   * in fromJson; for example, "bundleId" gives 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "display", "bundleId",
      "iconUrl", "consented", "contactEmail", "releaseCount", "legacyAppId", "fabricAppId",
      "pendingInvitation")

  /**
   * Decodes name and bundleId. A null result for either one is rejected in fromJson, not here.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * Shared by all six optional string fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "display")

  /**
   * javaObjectType asks for the boxed Boolean so the adapter can carry a JSON null; the Int
   * adapter below does the same.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "consented")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "releaseCount")

  /**
   * A capacity of 30 fits the result exactly: 21 characters for "GeneratedJsonAdapter(", 8 for
   * "AppModel" and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("AppModel").append(')') }

  public override fun fromJson(reader: JsonReader): AppModel {
    // Every field starts as null, so after the loop a required key that never appeared can still
    // be told apart from one that was read.
    var name: String? = null
    var display: String? = null
    var bundleId: String? = null
    var iconUrl: String? = null
    var consented: Boolean? = null
    var contactEmail: String? = null
    var releaseCount: Int? = null
    var legacyAppId: String? = null
    var fabricAppId: String? = null
    var pendingInvitation: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        // An explicit JSON null for a required key fails right away, while an absent key fails
        // only after endObject.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> display = nullableStringAdapter.fromJson(reader)
        2 -> bundleId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bundleId",
            "bundleId", reader)
        3 -> iconUrl = nullableStringAdapter.fromJson(reader)
        4 -> consented = nullableBooleanAdapter.fromJson(reader)
        5 -> contactEmail = nullableStringAdapter.fromJson(reader)
        6 -> releaseCount = nullableIntAdapter.fromJson(reader)
        7 -> legacyAppId = nullableStringAdapter.fromJson(reader)
        8 -> fabricAppId = nullableStringAdapter.fromJson(reader)
        9 -> pendingInvitation = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AppModel(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        display = display,
        bundleId = bundleId ?: throw Util.missingProperty("bundleId", "bundleId", reader),
        iconUrl = iconUrl,
        consented = consented,
        contactEmail = contactEmail,
        releaseCount = releaseCount,
        legacyAppId = legacyAppId,
        fabricAppId = fabricAppId,
        pendingInvitation = pendingInvitation
    )
  }

  public override fun toJson(writer: JsonWriter, value: AppModel?) {
    // A null model is refused here; callers that may pass null need the nullSafe() wrapper.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys go out in declaration order, and nullable fields are handed to their adapters
    // unchanged.
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("display")
    nullableStringAdapter.toJson(writer, value.display)
    writer.name("bundleId")
    stringAdapter.toJson(writer, value.bundleId)
    writer.name("iconUrl")
    nullableStringAdapter.toJson(writer, value.iconUrl)
    writer.name("consented")
    nullableBooleanAdapter.toJson(writer, value.consented)
    writer.name("contactEmail")
    nullableStringAdapter.toJson(writer, value.contactEmail)
    writer.name("releaseCount")
    nullableIntAdapter.toJson(writer, value.releaseCount)
    writer.name("legacyAppId")
    nullableStringAdapter.toJson(writer, value.legacyAppId)
    writer.name("fabricAppId")
    nullableStringAdapter.toJson(writer, value.fabricAppId)
    writer.name("pendingInvitation")
    nullableStringAdapter.toJson(writer, value.pendingInvitation)
    writer.endObject()
  }
}
