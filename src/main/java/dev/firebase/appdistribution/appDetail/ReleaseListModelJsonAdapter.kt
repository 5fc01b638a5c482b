/*
 * Reads and writes a JSON object whose only recognised key is "releases", and hands the list
 * itself to a Moshi adapter for List<ReleaseModel>. fromJson walks the object's keys, keeps the
 * last "releases" value it meets and skips every other key. toJson writes that one key for any
 * non-null model.
 */
package dev.firebase.appdistribution.appDetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ReleaseListModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReleaseListModel>() {

  /**
   * selectName returns 0 when the key is "releases" and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("releases")
  /**
   * Builds List<ReleaseModel> as a parameterized type so each element is read and written by the
   * ReleaseModel adapter Moshi resolves.
   */
  private val releasesAdapter: JsonAdapter<List<ReleaseModel>> = moshi.adapter(
      Types.newParameterizedType(List::class.java, ReleaseModel::class.java), setOf(), "releases"
  )

  override fun fromJson(reader: JsonReader): ReleaseListModel {
    reader.beginObject()

    var releases: List<ReleaseModel>? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit "releases": null throws, while an absent key falls back to the default.
        0 -> releases = releasesAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "releases", "releases", reader
        )

        -1 -> {
          // Unknown keys and their values are consumed and ignored, not rejected.
          reader.skipName(); reader.skipValue()
        }
      }
    }

    reader.endObject()

    // A missing "releases" key falls back to the default empty list
    return if (releases == null) ReleaseListModel()
    else ReleaseListModel(releases)
  }

  override fun toJson(writer: JsonWriter, value_: ReleaseListModel?) {
    if (value_ == null) {
      throw NullPointerException(
          "value_ was null! Wrap in .nullSafe() to write nullable values."
      )
    }
    writer.beginObject()
    writer.name("releases")
    releasesAdapter.toJson(writer, value_.releases)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ReleaseListModel)"
}
