/*
 * Converts InviteModel to and from a JSON object, handing each value to a String, AppModel or
 * Boolean adapter fetched once from Moshi. Reading skips unknown keys, rejects JSON nulls, and
 * clears a mask bit for each defaulted field it sees. The mask then picks between the plain
 * constructor and a cached reflected one that fills in defaults. Writing always emits all five
 * keys in one fixed order.
 */
package dev.firebase.appdistribution.consent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import dev.firebase.appdistribution.appList.AppModel
import java.lang.reflect.Constructor

class InviteModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InviteModel>() {

    /**
     * selectName returns an index into this list, so the when branches in fromJson depend on this
     * key order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "state", "testerApp", "testerEmail",
        "testerAccountMustMatchEmail")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "name")

    private val appModelAdapter: JsonAdapter<AppModel> =
        moshi.adapter<AppModel>(AppModel::class.java, emptySet(), "testerApp")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "testerAccountMustMatchEmail")

    /**
     * Looked up on the first read that lacks a defaulted field; a race between threads only
     * repeats the lookup.
     */
    @Volatile
    private var cachedConstructor: Constructor<InviteModel>? = null

    override fun fromJson(reader: JsonReader): InviteModel? {
        var name: String? = null
        var state: String? = null
        var testerApp: AppModel? = null
        var testerEmail: String? = null
        // Starts at false, not null, because it may be passed to a primitive boolean parameter
        // through reflection, which rejects null.
        var testerAccountMustMatchEmail: Boolean?  = false

        // A cleared bit marks a parameter that was read, so its default is not used
        var mask = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key repeated in the object overwrites the earlier value.
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name",
                        "name",
                        reader
                    )
                }
                1 -> {
                    state = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "state",
                        "state",
                        reader
                    )
                    // Bit 0x02 matches state's place as the second constructor parameter; clearing
                    // it turns -1 into 0xfffffffd.
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    testerApp = appModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "testerApp",
                        "testerApp",
                        reader
                    )
                }
                3 -> {
                    testerEmail = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "testerEmail",
                        "testerEmail",
                        reader
                    )
                }
                4 -> {
                    testerAccountMustMatchEmail = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "testerAccountMustMatchEmail",
                        "testerAccountMustMatchEmail",
                        reader
                    )
                    mask = mask and 0x00000010.inv()
                }
            }
        }

        reader.endObject()

        // 0xffffffed is -1 with bits 0x02 and 0x10 cleared, so this is true only when both state
        // and the flag were read.
        if (mask == 0xffffffed.toInt()) {

            return InviteModel(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                state = state as String,
                testerApp = testerApp ?: throw Util.missingProperty("testerApp", "testerApp", reader),
                testerEmail = testerEmail ?: throw Util.missingProperty("testerEmail", "testerEmail", reader),
                testerAccountMustMatchEmail = testerAccountMustMatchEmail!!
            )
        } else {
            // The five parameter types plus an int mask and a marker type form the signature
            // Kotlin uses for constructors with default arguments.
            val constructor = cachedConstructor
                ?: InviteModel::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    AppModel::class.java, String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { cachedConstructor = it }


            // With only state read the mask is 0xfffffffd, so bit 0x10 stays set and the flag
            // takes its default false; the trailing null fills the marker slot.
            return constructor.newInstance(
                name ?: throw Util.missingProperty("name", "name", reader),
                state,
                testerApp ?: throw Util.missingProperty("testerApp", "testerApp", reader),
                testerEmail ?: throw Util.missingProperty("testerEmail", "testerEmail", reader),
                testerAccountMustMatchEmail,
                mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: InviteModel?) {
        // Callers that need to write null wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)

        writer.name("state")
        stringAdapter.toJson(writer, value.state)

        writer.name("testerApp")
        appModelAdapter.toJson(writer, value.testerApp)

        writer.name("testerEmail")
        stringAdapter.toJson(writer, value.testerEmail)

        writer.name("testerAccountMustMatchEmail")
        booleanAdapter.toJson(writer, value.testerAccountMustMatchEmail)

        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(InviteModel)"
}
