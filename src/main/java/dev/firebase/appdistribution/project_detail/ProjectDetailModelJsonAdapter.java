package dev.firebase.appdistribution.project_detail;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import dev.firebase.appdistribution.project_list.ProjectModel;


import java.io.IOException;
import java.util.List;

import kotlin.Metadata;

@Metadata(bv = {1, 0, 3}, d1 = {"\0H\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010 \n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B\r\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u00a2\u0006\u0002\u0010\u0005J\u0010\u0010\u000e\u001a\u00020\u00022\u0006\u0010\u000f\u001a\u00020\u0010H\u0016J\u001a\u0010\u0011\u001a\u00020\u00122\u0006\u0010\u0013\u001a\u00020\u00142\b\u0010\u0015\u001a\u0004\u0018\u00010\u0002H\u0016J\b\u0010\u0016\u001a\u00020\u0017H\u0016R\u001a\u0010\u0006\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\b0\u00070\u0001X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\t\u001a\u00020\nX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0014\u0010\u000b\u001a\b\u0012\u0004\u0012\u00020\f0\u0001X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0014\u0010\r\u001a\b\u0012\u0004\u0012\u00020\b0\u0001X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0018"}, d2 = {"Ldev/firebase/appdistribution/project_detail/ProjectDetailModelJsonAdapter;", "Lcom/squareup/moshi/JsonAdapter;", "Ldev/firebase/appdistribution/project_detail/ProjectDetailModel;", "moshi", "Lcom/squareup/moshi/Moshi;", "(Lcom/squareup/moshi/Moshi;)V", "listOfReleaseAdapter", "", "Ldev/firebase/appdistribution/project_detail/Release;", "options", "Lcom/squareup/moshi/JsonReader$Options;", "projectModelAdapter", "Ldev/firebase/appdistribution/project_list/ProjectModel;", "releaseAdapter", "fromJson", "reader", "Lcom/squareup/moshi/JsonReader;", "toJson", "", "writer", "Lcom/squareup/moshi/JsonWriter;", "value", "toString", "", "app_release"}, k = 1, mv = {1, 1, 15})
public final class ProjectDetailModelJsonAdapter extends JsonAdapter<ProjectDetailModel> {
    public final JsonReader.Options options;
    public final JsonAdapter<ProjectModel> projectModelAdapter;
    public final JsonAdapter<Release> releaseAdapter;
    public final JsonAdapter<List<Release>> listOfReleaseAdapter;

    public ProjectDetailModelJsonAdapter(Moshi moshi) {
        this.options = JsonReader.Options.of("project", "latest_release", "previous_releases");
        this.projectModelAdapter = moshi.adapter(ProjectModel.class).nonNull();
        this.releaseAdapter = moshi.adapter(Release.class).nonNull();
        JsonAdapter listAdapter = moshi.adapter(Types.newParameterizedType(List.class, Release.class)).nonNull();
        this.listOfReleaseAdapter = listAdapter;
    }

    @Override
    public ProjectDetailModel fromJson(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        ProjectModel projectModel = null;
        Release latestRelease = null;
        List<Release> previousReleases = null;
        while (jsonReader.hasNext()) {
            int index = jsonReader.selectName(this.options);
            if (index != -1) {
                if (index == 0) {
                    projectModel = this.projectModelAdapter.fromJson(jsonReader);
                    if (projectModel == null) {
                        throw new JsonDataException("Non-null value 'project' was null at " + jsonReader.getPath());
                    }
                } else if (index == 1) {
                    latestRelease = this.releaseAdapter.fromJson(jsonReader);
                    if (latestRelease == null) {
                        throw new JsonDataException("Non-null value 'latest_release' was null at " + jsonReader.getPath());
                    }
                } else if (index == 2) {
                    previousReleases = this.listOfReleaseAdapter.fromJson(jsonReader);
                    if (previousReleases == null) {
                        throw new JsonDataException("Non-null value 'previous_releases' was null at " + jsonReader.getPath());
                    }
                }
            } else {
                jsonReader.skipName();
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        if (projectModel == null) {
            throw new JsonDataException("Required property 'project' missing at " + jsonReader.getPath());
        } else if (latestRelease == null) {
            throw new JsonDataException("Required property 'latest_release' missing at " + jsonReader.getPath());
        } else if (previousReleases != null) {
            return new ProjectDetailModel(projectModel, latestRelease, previousReleases);
        } else {
            throw new JsonDataException("Required property 'previous_releases' missing at " + jsonReader.getPath());
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, ProjectDetailModel projectDetailModel) throws IOException {
        if (projectDetailModel != null) {
            jsonWriter.beginObject();
            jsonWriter.name("project");
            this.projectModelAdapter.toJson(jsonWriter, projectDetailModel.project);
            jsonWriter.name("latest_release");
            this.releaseAdapter.toJson(jsonWriter, projectDetailModel.latestRelease);
            jsonWriter.name("previous_releases");
            this.listOfReleaseAdapter.toJson(jsonWriter, projectDetailModel.previousReleases);
            jsonWriter.endObject();
        } else {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        }
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(ProjectDetailModel)";
    }
}
