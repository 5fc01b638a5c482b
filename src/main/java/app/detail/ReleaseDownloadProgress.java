/*
 * Pairs an app release with its download progress. The progress field is mutable and is part of
 * equals and hashCode, so an instance's hash changes when progress is reassigned, which matters
 * while it sits in a hashed collection.
 */
package app.detail;

import app.core.AppDownloadProgress;

import java.util.Objects;

public final class ReleaseDownloadProgress {
    public AppDownloadProgress appDownloadProgress;
    public final AppRelease appRelease;

    public ReleaseDownloadProgress(AppDownloadProgress appDownloadProgress, AppRelease appRelease) {
        this.appDownloadProgress = appDownloadProgress;
        this.appRelease = appRelease;
    }

    public ReleaseDownloadProgress() {
        // Mask 3 sets bits 1 and 2, so this yields progress from
        // AppDownloadProgress.Companion.notStarted() and a null release.
        this(null, null, 3);
    }

    // Bits of defaultMask replace the matching arguments with their defaults.
    public ReleaseDownloadProgress(
            AppDownloadProgress appDownloadProgress,
            AppRelease appRelease,
            int defaultMask) {
        // Bit 1 swaps in a not-started progress and bit 2 a null release; for example mask 2 keeps
        // the given progress but drops the release.
        this((defaultMask & 1) != 0 ? AppDownloadProgress.Companion.notStarted() : appDownloadProgress,
                (defaultMask & 2) != 0 ? null : appRelease);
    }

    @Override
    public String toString() {
        return new StringBuilder("ReleaseDownloadProgress(appDownloadProgress=").append(this.appDownloadProgress)
                .append(", appRelease=").append(this.appRelease)
                .append(")").toString();
    }

    @Override
    public int hashCode() {
        AppDownloadProgress appDownloadProgress = this.appDownloadProgress;
        // The progress hash is multiplied by 31 and the release hash added, with nulls counting as
        // 0.
        int result = (appDownloadProgress != null ? appDownloadProgress.hashCode() : 0) * 31;
        AppRelease appRelease = this.appRelease;
        return result + (appRelease != null ? appRelease.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {

        if (this != other) {
            if (other instanceof ReleaseDownloadProgress) {
                ReleaseDownloadProgress progress = (ReleaseDownloadProgress) other;
                if (Objects.equals(this.appDownloadProgress, progress.appDownloadProgress) && Objects.equals(this.appRelease, progress.appRelease)) {
                    return true;
                }
            }

            return false;
        }

        return true;
    }
}
