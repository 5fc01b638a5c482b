/*
 * One release row on the project detail screen: the project, the wrapped release, and flags for
 * latest, installed and downloaded. getTitle and isOlderThan read the release's version strings.
 * isDownloaded is the only mutable field and, like the others, feeds equals and hashCode.
 */
package app.detail;

import dev.firebase.appdistribution.project_detail.Release;

import java.util.Objects;

public final class ReleaseUiModel {
    public final ProjectUiModel projectModel;
    public final boolean isLatestRelease;
    public final boolean isInstalled;
    public boolean isDownloaded;
    public final Release release;

    public ReleaseUiModel(
            ProjectUiModel projectModel,
            boolean isLatestRelease,
            boolean isInstalled,
            boolean isDownloaded,
            Release release) {
        this.projectModel = projectModel;
        this.isLatestRelease = isLatestRelease;
        this.isInstalled = isInstalled;
        this.isDownloaded = isDownloaded;
        this.release = release;
    }

    public final String getTitle() {
        // For example displayVersion 1.2 and buildVersion 7 give the title 1.2 (7).
        return this.release.displayVersion + " (" + this.release.buildVersion + ")";
    }

    public final boolean isOlderThan(ReleaseUiModel installedRelease) {
        // Build versions are compared as integers, so 9 is older than 10 even though 9 sorts after
        // 10 as text. A build version that is null or not a plain int makes parseInt throw
        // NumberFormatException, and a null release throws NullPointerException.
        return Integer.parseInt(this.release.buildVersion) < Integer.parseInt(installedRelease.release.buildVersion);
    }

    @Override
    public String toString() {
        return new StringBuilder("ReleaseUiModel(projectModel=").append(this.projectModel)
                .append(", isLatestRelease=").append(this.isLatestRelease)
                .append(", isInstalled=").append(this.isInstalled)
                .append(", isDownloaded=").append(this.isDownloaded)
                .append(", release=").append(this.release)
                .append(")").toString();
    }

    @Override
    public int hashCode() {
        ProjectUiModel projectModel = this.projectModel;
        // Each boolean adds 1 or 0 before its multiply by 31, so flipping isDownloaded alone
        // changes the hash.
        int result = (projectModel != null ? projectModel.hashCode() : 0) * 31;
        result = (result + (this.isLatestRelease ? 1 : 0)) * 31;
        result = (result + (this.isInstalled ? 1 : 0)) * 31;
        result = (result + (this.isDownloaded ? 1 : 0)) * 31;
        Release release = this.release;
        return result + (release != null ? release.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        boolean equal = false;
        if (this != other) {
            if (other instanceof ReleaseUiModel) {
                ReleaseUiModel model = (ReleaseUiModel) other;
                if (Objects.equals(this.projectModel, model.projectModel) && this.isLatestRelease == model.isLatestRelease && this.isInstalled == model.isInstalled && this.isDownloaded == model.isDownloaded && Objects.equals(this.release, model.release)) {
                    equal = true;
                }
            }

            return equal;
        }

        return true;
    }
}
