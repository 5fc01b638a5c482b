/*
 * Immutable value holding a project's app name, icon URL, project id and bundle identifier, with
 * toString, equals and hashCode all covering the four fields in that order. Any field may be null:
 * equals treats two nulls as equal, and hashCode counts a null as 0.
 */
package app.detail;

import java.util.Objects;

public final class ProjectUiModel {
    public final String appName;
    public final String iconUrl;
    public final String projectId;
    public final String bundleIdentifier;

    public ProjectUiModel(String appName, String iconUrl, String projectId, String bundleIdentifier) {
        this.appName = appName;
        this.iconUrl = iconUrl;
        this.projectId = projectId;
        this.bundleIdentifier = bundleIdentifier;
    }

    @Override
    public String toString() {
        return new StringBuilder("ProjectUiModel(appName=").append(this.appName)
                .append(", iconUrl=").append(this.iconUrl)
                .append(", projectId=").append(this.projectId)
                .append(", bundleIdentifier=").append(this.bundleIdentifier)
                .append(")").toString();
    }

    @Override
    public int hashCode() {
        String appName = this.appName;
        // hashCode folds the fields left to right with multiplier 31; for example all-null fields
        // give 0, and a lone non-null bundleIdentifier contributes just its own hash, since it is
        // added last without a further multiply.
        int result = (appName != null ? appName.hashCode() : 0) * 31;
        String iconUrl = this.iconUrl;
        result = (result + (iconUrl != null ? iconUrl.hashCode() : 0)) * 31;
        String projectId = this.projectId;
        result = (result + (projectId != null ? projectId.hashCode() : 0)) * 31;
        String bundleIdentifier = this.bundleIdentifier;
        return result + (bundleIdentifier != null ? bundleIdentifier.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        // The same reference returns true at once; anything that is not a ProjectUiModel,
        // including null, is never equal.
        if (this != other) {
            if (other instanceof ProjectUiModel) {
                ProjectUiModel model = (ProjectUiModel) other;
                if (Objects.equals(this.appName, model.appName) && Objects.equals(this.iconUrl, model.iconUrl) && Objects.equals(this.projectId, model.projectId) && Objects.equals(this.bundleIdentifier, model.bundleIdentifier)) {
                    return true;
                }
            }

            return false;
        }

        return true;
    }
}
