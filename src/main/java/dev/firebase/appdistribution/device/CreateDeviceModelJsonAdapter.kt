/*
 * Converts CreateDeviceModel to and from a JSON object whose only known key is platform, using a
 * String adapter fetched once from Moshi. Reading skips unknown keys, keeps the last platform
 * value, and fails on a null value or a missing key. Writing always emits the single platform key.
 */
package dev.firebase.appdistribution.device

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateDeviceModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateDeviceModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("platform")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "platform")

    override fun fromJson(reader: JsonReader): CreateDeviceModel? {
        var platform: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed with their values so the loop resumes at the next
                    // name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> platform = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "platform",
                    "platform",
                    reader
                )
            }
        }
        reader.endObject()
        // Checked only after the whole object is read, so the key may appear in any position among
        // unknown ones.
        return CreateDeviceModel(
            platform = platform ?: throw Util.missingProperty("platform", "platform", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CreateDeviceModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("platform")
        stringAdapter.toJson(writer, value.platform)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CreateDeviceModel)"
}
