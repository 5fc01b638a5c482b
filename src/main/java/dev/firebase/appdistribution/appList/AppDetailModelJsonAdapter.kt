/*
 * Reads and writes AppDetailModel as a JSON object with the keys app, releases and searchQuery,
 * using Moshi sub-adapters built once in init. fromJson matches each key to its index in options
 * and fails on an explicit null or on a missing app or releases. It also records in a bit mask
 * whether searchQuery was seen. If it was, the primary constructor runs; if not, a cached
 * reflective constructor applies the Kotlin default for searchQuery. toJson always writes all
 * three keys.
 */
package dev.firebase.appdistribution.appList

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import data.DataWrapper
import dev.firebase.appdistribution.appDetail.ReleaseListModel
import java.lang.reflect.Constructor

class AppDetailModelJsonAdapter(
 moshi: Moshi
) : JsonAdapter<AppDetailModel>() {
 @Volatile
 private var constructorRef: Constructor<AppDetailModel>? = null

 private val options: JsonReader.Options

  private val appAdapter: JsonAdapter<DataWrapper<AppModel>>

  private val releasesAdapter: JsonAdapter<DataWrapper<ReleaseListModel>>

  private val nullableStringAdapter: JsonAdapter<String>

  init {
      val tmp0 = JsonReader.Options.of("app", "releases", "searchQuery")
    this.options = tmp0

    this.appAdapter = moshi.adapter(
        Types.newParameterizedType(DataWrapper::class.java, AppModel::class.java), emptySet(), "app"
    )

    this.releasesAdapter = moshi.adapter(
        Types.newParameterizedType(DataWrapper::class.java, ReleaseListModel::class.java), emptySet(), "releases"
    )

    this.nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "searchQuery")

  }

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("AppDetailModel").append(')')
  }

 override fun fromJson(reader: JsonReader): AppDetailModel {
     var result0: DataWrapper<AppModel>? = null
      var result1: DataWrapper<ReleaseListModel>? = null
      var result2: String? = null
      // Starts with every bit set. Bit 2 (value 4) stands for searchQuery, the third constructor
      // parameter, and a set bit means its default should be used.
      var mask0 = -1

      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              -1 -> {
                  reader.skipName()
                  reader.skipValue()
              }
              0 -> {
                  result0 = appAdapter.fromJson(reader) ?: throw Util.unexpectedNull("app", "app", reader)
              }
              1 -> {
                  result1 = releasesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("releases", "releases", reader)
              }
              2 -> {
                  result2 = nullableStringAdapter.fromJson(reader)
                      ?: throw Util.unexpectedNull("searchQuery", "searchQuery", reader)
                  // Clears bit 2: -1 and -5 gives -5, so the mask equals -5 exactly when
                  // searchQuery was read.
                  mask0 = mask0 and -5
              }
          }
      }
      reader.endObject()
      return if (mask0 == -5) {
      AppDetailModel(
          app = result0 ?: throw Util.missingProperty("app", "app", reader),
          releases = result1 ?: throw Util.missingProperty("releases", "releases", reader),
          searchQuery = result2 as String
      )
  } else {
      // Reached when searchQuery was absent: the mask stays -1, so bit 2 is set and the synthetic
      // constructor fills in the empty default. The trailing null fills the marker parameter.
      val localConstructor: Constructor<AppDetailModel> = this.constructorRef ?:
          AppDetailModel::class.java.getDeclaredConstructor(DataWrapper::class.java,
          DataWrapper::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
      }
      localConstructor.newInstance(
          result0 ?: throw Util.missingProperty("app", "app", reader),
          result1 ?: throw Util.missingProperty("releases", "releases", reader),
          result2,
          mask0,
          null
      )
  }
 }

 /**
  * Throws for a null model. searchQuery is written even when it holds the empty default, so a
  * round trip keeps the key.
  */
 override fun toJson(writer: JsonWriter, value_: AppDetailModel?) {
     if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()

         writer.name("app")
         appAdapter.toJson(writer, value_.app)

         writer.name("releases")
         releasesAdapter.toJson(writer, value_.releases)

         writer.name("searchQuery")
         nullableStringAdapter.toJson(writer, value_.searchQuery)

      writer.endObject()
 }

}
