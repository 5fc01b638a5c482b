package dev.firebase.appdistribution.project_detail;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.Metadata;

@Metadata(bv = {1, 0, 3}, d1 = {"\0F\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\t\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B\r\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u00a2\u0006\u0002\u0010\u0005J\u0010\u0010\u000f\u001a\u00020\u00022\u0006\u0010\u0010\u001a\u00020\u0011H\u0016J\u001a\u0010\u0012\u001a\u00020\u00132\u0006\u0010\u0014\u001a\u00020\u00152\b\u0010\u0016\u001a\u0004\u0018\u00010\u0002H\u0016J\b\u0010\u0017\u001a\u00020\u000eH\u0016R\u0014\u0010\u0006\u001a\b\u0012\u0004\u0012\u00020\u00070\u0001X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0016\u0010\b\u001a\n\u0012\u0006\u0012\u0004\u0018\u00010\u00070\u0001X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\t\u001a\u00020\nX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0014\u0010\u000b\u001a\b\u0012\u0004\u0012\u00020\f0\u0001X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0014\u0010\r\u001a\b\u0012\u0004\u0012\u00020\u000e0\u0001X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0018"}, d2 = {"Ldev/firebase/appdistribution/project_detail/ReleaseJsonAdapter;", "Lcom/squareup/moshi/JsonAdapter;", "Ldev/firebase/appdistribution/project_detail/Release;", "moshi", "Lcom/squareup/moshi/Moshi;", "(Lcom/squareup/moshi/Moshi;)V", "longAdapter", "", "nullableLongAdapter", "options", "Lcom/squareup/moshi/JsonReader$Options;", "releaseNotesAdapter", "Ldev/firebase/appdistribution/project_detail/ReleaseNotes;", "stringAdapter", "", "fromJson", "reader", "Lcom/squareup/moshi/JsonReader;", "toJson", "", "writer", "Lcom/squareup/moshi/JsonWriter;", "value", "toString", "app_release"}, k = 1, mv = {1, 1, 15})
public final class ReleaseJsonAdapter extends JsonAdapter<Release> {
    public final JsonReader.Options options;
    public final JsonAdapter<String> stringAdapter;
    public final JsonAdapter<Long> longAdapter;
    public final JsonAdapter<ReleaseNotes> releaseNotesAdapter;
    public final JsonAdapter<Long> nullableLongAdapter;

    public ReleaseJsonAdapter(Moshi moshi) {
        this.options = JsonReader.Options.of("build_version", "created_at", "display_version", "download_url", "external_id", "release_notes", "file_size");
        this.stringAdapter = moshi.adapter(String.class).nonNull();
        this.longAdapter = moshi.adapter(Long.TYPE).nonNull();
        this.releaseNotesAdapter = moshi.adapter(ReleaseNotes.class).nonNull();
        this.nullableLongAdapter = moshi.adapter(Long.TYPE).nullSafe();
    }

    @Override
    public Release fromJson(JsonReader jsonReader) throws IOException {
        Long createdAt = null;
        int fileSizeRead = 0;
        String buildVersion = null;
        String displayVersion = null;
        String downloadUrl = null;
        String externalId = null;
        ReleaseNotes releaseNotes = null;
        Long fileSize = null;
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            switch (jsonReader.selectName(this.options)) {
                case -1:
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    break;
                case 0:
                    String readBuildVersion = this.stringAdapter.fromJson(jsonReader);
                    if (readBuildVersion != null) {
                        buildVersion = readBuildVersion;
                        break;
                    } else {
                        throw new JsonDataException("Non-null value 'build_version' was null at " + jsonReader.getPath());
                    }
                case 1:
                    Long readCreatedAt = this.longAdapter.fromJson(jsonReader);
                    if (readCreatedAt != null) {
                        createdAt = readCreatedAt.longValue();
                        break;
                    } else {
                        throw new JsonDataException("Non-null value 'created_at' was null at " + jsonReader.getPath());
                    }
                case 2:
                    String readDisplayVersion = this.stringAdapter.fromJson(jsonReader);
                    if (readDisplayVersion != null) {
                        displayVersion = readDisplayVersion;
                        break;
                    } else {
                        throw new JsonDataException("Non-null value 'display_version' was null at " + jsonReader.getPath());
                    }
                case 3:
                    String readDownloadUrl = this.stringAdapter.fromJson(jsonReader);
                    if (readDownloadUrl != null) {
                        downloadUrl = readDownloadUrl;
                        break;
                    } else {
                        throw new JsonDataException("Non-null value 'download_url' was null at " + jsonReader.getPath());
                    }
                case 4:
                    String readExternalId = this.stringAdapter.fromJson(jsonReader);
                    if (readExternalId != null) {
                        externalId = readExternalId;
                        break;
                    } else {
                        throw new JsonDataException("Non-null value 'external_id' was null at " + jsonReader.getPath());
                    }
                case 5:
                    ReleaseNotes readReleaseNotes = this.releaseNotesAdapter.fromJson(jsonReader);
                    if (readReleaseNotes != null) {
                        releaseNotes = readReleaseNotes;
                        break;
                    } else {
                        throw new JsonDataException("Non-null value 'release_notes' was null at " + jsonReader.getPath());
                    }
                case 6:
                    fileSize = this.nullableLongAdapter.fromJson(jsonReader);
                    fileSizeRead = 1;
                    break;
            }
        }
        jsonReader.endObject();
        if (buildVersion == null) {
            throw new JsonDataException("Required property 'build_version' missing at " + jsonReader.getPath());
        } else if (createdAt == null) {
            throw new JsonDataException("Required property 'created_at' missing at " + jsonReader.getPath());
        } else if (displayVersion == null) {
            throw new JsonDataException("Required property 'display_version' missing at " + jsonReader.getPath());
        } else if (downloadUrl == null) {
            throw new JsonDataException("Required property 'download_url' missing at " + jsonReader.getPath());
        } else if (externalId == null) {
            throw new JsonDataException("Required property 'external_id' missing at " + jsonReader.getPath());
        } else if (releaseNotes != null) {
            // file_size starts at its default value
            Release release = new Release(buildVersion, createdAt, displayVersion, downloadUrl, externalId, releaseNotes, null);
            if (fileSizeRead == 0) {
                fileSize = release.fileSize;
            }
            return release.copy(release.buildVersion, release.createdAt, release.displayVersion, release.downloadUrl, release.externalId, release.releaseNotes, fileSize);
        } else {
            throw new JsonDataException("Required property 'release_notes' missing at " + jsonReader.getPath());
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, Release release) throws IOException {
        if (release != null) {
            jsonWriter.beginObject();
            jsonWriter.name("build_version");
            this.stringAdapter.toJson(jsonWriter, release.buildVersion);
            jsonWriter.name("created_at");
            this.longAdapter.toJson(jsonWriter, Long.valueOf(release.createdAt));
            jsonWriter.name("display_version");
            this.stringAdapter.toJson(jsonWriter, release.displayVersion);
            jsonWriter.name("download_url");
            this.stringAdapter.toJson(jsonWriter, release.downloadUrl);
            jsonWriter.name("external_id");
            this.stringAdapter.toJson(jsonWriter, release.externalId);
            jsonWriter.name("release_notes");
            this.releaseNotesAdapter.toJson(jsonWriter, release.releaseNotes);
            jsonWriter.name("file_size");
            this.nullableLongAdapter.toJson(jsonWriter, release.fileSize);
            jsonWriter.endObject();
        } else {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        }
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(Release)";
    }
}
