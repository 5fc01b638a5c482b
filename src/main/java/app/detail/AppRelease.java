/*
 * Holds the four strings that identify a release download and round-trips them through a Bundle
 * under fixed keys. toBundle writes them and Parser reads them back, so the two sets of keys must
 * stay in step. Equality and hashing cover all four fields, nulls included.
 */
package app.detail;

import android.os.Bundle;

import java.util.Objects;

/** A download request for one release's APK, carried in an intent's extras or a fragment's arguments. */
public final class AppRelease {
    /**
     * The parser has no state, so one shared instance serves every caller.
     */
    public static final Parser parser = new Parser();

    public final String projectId;
    public final String bundleId;
    public final String releaseId;
    public final String downloadUrl;

    public AppRelease(String projectId, String bundleId, String releaseId, String downloadUrl) {
        this.projectId = projectId;
        this.bundleId = bundleId;
        this.releaseId = releaseId;
        this.downloadUrl = downloadUrl;
    }

    /**
     * A null field is stored as a null value under its key.
     */
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("project_id", projectId);
        bundle.putString("bundle_id", bundleId);
        bundle.putString("release_id", releaseId);
        bundle.putString("download_url", downloadUrl);
        return bundle;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so equals(null) returns false.
        if (!(o instanceof AppRelease)) {
            return false;
        }
        AppRelease other = (AppRelease) o;
        return Objects.equals(projectId, other.projectId) && Objects.equals(bundleId, other.bundleId)
                && Objects.equals(releaseId, other.releaseId) && Objects.equals(downloadUrl, other.downloadUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hash(projectId, bundleId, releaseId, downloadUrl);
    }

    public static final class Parser {
        public final AppRelease parse(Bundle bundle) {
            // Bundle.getString gives null for a missing key, so an incomplete bundle yields null
            // fields rather than an error; a bundle from toBundle gives back an equal AppRelease.
            return new AppRelease(bundle.getString("project_id"), bundle.getString("bundle_id"),
                    bundle.getString("release_id"), bundle.getString("download_url"));
        }

        /**
         * Behaves exactly like parse.
         */
        public final AppRelease fromBundle(Bundle bundle) {
            return parse(bundle);
        }
    }
}
