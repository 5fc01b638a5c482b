/*
 * Reads and writes AcceptInviteRequestBody as a JSON object with one invitation string field,
 * handing the string itself to a Moshi string adapter. fromJson requires a non-null invitation and
 * skips unknown names, while toJson rejects a null body.
 */
package dev.firebase.appdistribution.consent

import jsonnames.Options
import moshi.JsonAdapter
import moshi.JsonReader
import moshi.JsonWriter
import moshi.Moshi
import moshiutil.Util

class AcceptInviteRequestBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AcceptInviteRequestBody>() {
  private val options: Options = Options.of("invitation")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "invitation")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("AcceptInviteRequestBody").append(')')
    }

  override fun fromJson(reader: JsonReader): AcceptInviteRequestBody {
    var invitation: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for invitation and -1 for any other name, so a repeated invitation
      // key keeps the last value read.
      when (reader.selectName(options)) {
        0 -> invitation = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("invitation",
            "invitation", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing invitation key reaches here as null and throws, while an explicit JSON null has
    // already thrown inside the loop.
    return AcceptInviteRequestBody(
        invitation = invitation ?: throw Util.missingProperty("invitation", "invitation", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: AcceptInviteRequestBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("invitation")
    stringAdapter.toJson(writer, value.invitation)
    writer.endObject()
  }
}
