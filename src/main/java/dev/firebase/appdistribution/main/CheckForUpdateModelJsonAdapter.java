package dev.firebase.appdistribution.main;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.Metadata;

@Metadata(bv = {1, 0, 3}, d1 = {"\08\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B\r\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u00a2\u0006\u0002\u0010\u0005J\u0010\u0010\u000b\u001a\u00020\u00022\u0006\u0010\f\u001a\u00020\rH\u0016J\u001a\u0010\u000e\u001a\u00020\u000f2\u0006\u0010\u0010\u001a\u00020\u00112\b\u0010\u0012\u001a\u0004\u0018\u00010\u0002H\u0016J\b\u0010\u0013\u001a\u00020\u0007H\u0016R\u0016\u0010\u0006\u001a\n\u0012\u0006\u0012\u0004\u0018\u00010\u00070\u0001X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\b\u001a\u00020\tX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0014\u0010\n\u001a\b\u0012\u0004\u0012\u00020\u00070\u0001X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0014"}, d2 = {"Ldev/firebase/appdistribution/main/CheckForUpdateModelJsonAdapter;", "Lcom/squareup/moshi/JsonAdapter;", "Ldev/firebase/appdistribution/main/CheckForUpdateModel;", "moshi", "Lcom/squareup/moshi/Moshi;", "(Lcom/squareup/moshi/Moshi;)V", "nullableStringAdapter", "", "options", "Lcom/squareup/moshi/JsonReader$Options;", "stringAdapter", "fromJson", "reader", "Lcom/squareup/moshi/JsonReader;", "toJson", "", "writer", "Lcom/squareup/moshi/JsonWriter;", "value", "toString", "app_release"}, k = 1, mv = {1, 1, 15})
public final class CheckForUpdateModelJsonAdapter extends JsonAdapter<CheckForUpdateModel> {
    public final JsonReader.Options options;
    public final JsonAdapter<String> stringAdapter;
    public final JsonAdapter<String> nullableStringAdapter;

    public CheckForUpdateModelJsonAdapter(Moshi moshi) {
        this.options = JsonReader.Options.of("identifier", "display_version", "build_version", "instance_identifier", "download_url");
        this.stringAdapter = moshi.adapter(String.class).nonNull();
        this.nullableStringAdapter = moshi.adapter(String.class).nullSafe();
    }

    @Override
    public CheckForUpdateModel fromJson(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        String identifier = null;
        String displayVersion = null;
        String buildVersion = null;
        String instanceIdentifier = null;
        String downloadUrl = null;
        while (jsonReader.hasNext()) {
            int index = jsonReader.selectName(this.options);
            if (index != -1) {
                if (index == 0) {
                    identifier = this.stringAdapter.fromJson(jsonReader);
                    if (identifier == null) {
                        throw new JsonDataException("Non-null value 'identifier' was null at " + jsonReader.getPath());
                    }
                } else if (index == 1) {
                    displayVersion = this.stringAdapter.fromJson(jsonReader);
                    if (displayVersion == null) {
                        throw new JsonDataException("Non-null value 'display_version' was null at " + jsonReader.getPath());
                    }
                } else if (index == 2) {
                    buildVersion = this.stringAdapter.fromJson(jsonReader);
                    if (buildVersion == null) {
                        throw new JsonDataException("Non-null value 'build_version' was null at " + jsonReader.getPath());
                    }
                } else if (index == 3) {
                    instanceIdentifier = this.stringAdapter.fromJson(jsonReader);
                    if (instanceIdentifier == null) {
                        throw new JsonDataException("Non-null value 'instance_identifier' was null at " + jsonReader.getPath());
                    }
                } else if (index == 4) {
                    downloadUrl = this.nullableStringAdapter.fromJson(jsonReader);
                }
            } else {
                jsonReader.skipName();
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        if (identifier == null) {
            throw new JsonDataException("Required property 'identifier' missing at " + jsonReader.getPath());
        } else if (displayVersion == null) {
            throw new JsonDataException("Required property 'display_version' missing at " + jsonReader.getPath());
        } else if (buildVersion == null) {
            throw new JsonDataException("Required property 'build_version' missing at " + jsonReader.getPath());
        } else if (instanceIdentifier != null) {
            return new CheckForUpdateModel(identifier, displayVersion, buildVersion, instanceIdentifier, downloadUrl);
        } else {
            throw new JsonDataException("Required property 'instance_identifier' missing at " + jsonReader.getPath());
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, CheckForUpdateModel checkForUpdateModel) throws IOException {
        if (checkForUpdateModel != null) {
            jsonWriter.beginObject();
            jsonWriter.name("identifier");
            this.stringAdapter.toJson(jsonWriter, checkForUpdateModel.identifier);
            jsonWriter.name("display_version");
            this.stringAdapter.toJson(jsonWriter, checkForUpdateModel.displayVersion);
            jsonWriter.name("build_version");
            this.stringAdapter.toJson(jsonWriter, checkForUpdateModel.buildVersion);
            jsonWriter.name("instance_identifier");
            this.stringAdapter.toJson(jsonWriter, checkForUpdateModel.instanceIdentifier);
            jsonWriter.name("download_url");
            this.nullableStringAdapter.toJson(jsonWriter, checkForUpdateModel.downloadUrl);
            jsonWriter.endObject();
        } else {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        }
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(CheckForUpdateModel)";
    }
}
