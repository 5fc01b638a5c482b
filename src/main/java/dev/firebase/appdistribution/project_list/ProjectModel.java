/*
 * Holds one project as read from JSON, where Moshi maps bundle_id, icon_url and release_count onto
 * the camel-case fields. Equality compares all five fields, nulls included, and hashCode hashes
 * the same five, so equal models always hash alike; releaseCount is an int, so it reads 0 unless
 * set.
 */
package dev.firebase.appdistribution.project_list;

import com.squareup.moshi.Json;

import java.util.Objects;

/** One project (app) the tester can test. */
public final class ProjectModel {
    public String id;
    public String name;
    @Json(name = "bundle_id")
    public String bundleId;
    @Json(name = "icon_url")
    public String iconUrl;
    @Json(name = "release_count")
    public int releaseCount;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ProjectModel)) {
            return false;
        }
        ProjectModel other = (ProjectModel) o;
        return Objects.equals(id, other.id) && Objects.equals(name, other.name)
                && Objects.equals(bundleId, other.bundleId) && Objects.equals(iconUrl, other.iconUrl)
                && releaseCount == other.releaseCount;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name, bundleId, iconUrl, releaseCount);
    }
}
