/*
 * Snapshot, in final fields, of what the project detail screen shows: the project, its release
 * rows, the current search query, the installed release and any service error. The masked
 * constructor fills in defaults for the last three fields. equals and hashCode use all five
 * fields, and the list is compared by its own equals.
 */
package app.detail;

import app.project_list.ServiceErrorModel;

import java.util.List;
import java.util.Objects;

public final class ProjectDetailsUiModel {
    public final ProjectUiModel projectModel;
    public final List<ReleaseUiModel> releaseUiModels;
    public final String searchQuery;
    public final ReleaseUiModel installedRelease;
    public final ServiceErrorModel serviceError;

    public ProjectDetailsUiModel(
            ProjectUiModel projectModel,
            List<ReleaseUiModel> releaseUiModels,
            String searchQuery,
            ReleaseUiModel installedRelease, ServiceErrorModel serviceError) {
        this.projectModel = projectModel;
        this.releaseUiModels = releaseUiModels;
        this.searchQuery = searchQuery;
        this.installedRelease = installedRelease;
        this.serviceError = serviceError;
    }

    // Bits of defaultMask replace the matching arguments with their defaults.
    public ProjectDetailsUiModel(
            ProjectUiModel projectModel,
            List releaseUiModels,
            String searchQuery,
            ReleaseUiModel installedRelease,
            ServiceErrorModel serviceError,
            int defaultMask) {
        // Only bits 4, 8 and 0x10 are read, mapping to searchQuery, installedRelease and
        // serviceError; bits 1 and 2 are ignored, so projectModel and releaseUiModels always pass
        // through. For example mask 0x18 keeps the given query but nulls installedRelease and
        // serviceError, while mask 4 replaces only the query with an empty one.
        this(projectModel, releaseUiModels,
                (defaultMask & 4) != 0 ? "" : searchQuery,
                (defaultMask & 8) != 0 ? null : installedRelease,
                (defaultMask & 0x10) != 0 ? null : serviceError);
    }

    @Override
    public String toString() {
        return new StringBuilder("ProjectDetailsUiModel(projectModel=").append(this.projectModel)
                .append(", releaseUiModels=").append(this.releaseUiModels)
                .append(", searchQuery=").append(this.searchQuery)
                .append(", installedRelease=").append(this.installedRelease)
                .append(", serviceError=").append(this.serviceError)
                .append(")").toString();
    }

    @Override
    public int hashCode() {
        ProjectUiModel projectModel = this.projectModel;
        // Each field is added and the running total multiplied by 31, with null fields counting as
        // 0, in the same order that equals compares them.
        int result = (projectModel != null ? projectModel.hashCode() : 0) * 31;
        List<ReleaseUiModel> releaseUiModels = this.releaseUiModels;
        result = (result + (releaseUiModels != null ? releaseUiModels.hashCode() : 0)) * 31;
        String searchQuery = this.searchQuery;
        result = (result + (searchQuery != null ? searchQuery.hashCode() : 0)) * 31;
        ReleaseUiModel installedRelease = this.installedRelease;
        result = (result + (installedRelease != null ? installedRelease.hashCode() : 0)) * 31;
        ServiceErrorModel serviceError = this.serviceError;
        return result + (serviceError != null ? serviceError.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {

        // The same reference returns true at once; otherwise all five fields must match by
        // Objects.equals.
        if (this != other) {
            if (other instanceof ProjectDetailsUiModel) {
                ProjectDetailsUiModel model = (ProjectDetailsUiModel) other;
                if (Objects.equals(this.projectModel, model.projectModel) && Objects.equals(this.releaseUiModels, model.releaseUiModels) && Objects.equals(this.searchQuery, model.searchQuery) && Objects.equals(this.installedRelease, model.installedRelease) && Objects.equals(this.serviceError, model.serviceError)) {
                    return true;
                }
            }

            return false;
        }

        return true;
    }
}
