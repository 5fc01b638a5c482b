/*
 * Converts AppListModel to and from a JSON object with one key, testerApps, delegating the list to
 * a Moshi List<AppModel> adapter made in init.
 */
package dev.firebase.appdistribution.appList

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AppListModelJsonAdapter(
 moshi: Moshi
) : JsonAdapter<AppListModel>() {
 private val options: JsonReader.Options

 private val nullableListOfAppModelAdapter: JsonAdapter<List<AppModel>?>

 init {
      val tmp0 = JsonReader.Options.of("testerApps")
    this.options = tmp0

  val tmp1 = Types.newParameterizedType(List::class.java, AppModel::class.java)
    this.nullableListOfAppModelAdapter = moshi.adapter(tmp1, emptySet(), "testerApps")

  }

 override fun toString(): String = buildString(34) {
     append("GeneratedJsonAdapter(").append("AppListModel").append(')')
 }

 /**
  * Unknown keys are skipped. When testerApps is absent or the list adapter returns null, the model
  * holds null rather than failing.
  */
 override fun fromJson(reader: JsonReader): AppListModel {
     var result0: List<AppModel>? = null

       reader.beginObject()
       while (reader.hasNext()) {
           when (reader.selectName(options)) {
               -1 -> {
                  reader.skipName()
            reader.skipValue()
               }
               0 -> {
                  result0 = nullableListOfAppModelAdapter.fromJson(reader)
               }
           }
       }
      reader.endObject()
      return AppListModel(
          testerApps = result0
      )
 }

 /**
  * Throws for a null model; otherwise it always writes the testerApps name and passes the list,
  * null included, to the list adapter.
  */
 override fun toJson(writer: JsonWriter, value_: AppListModel?) {
     if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()

         writer.name("testerApps")
         nullableListOfAppModelAdapter.toJson(writer, value_.testerApps)

      writer.endObject()
 }

}
