/*
 * One emission for the project list screen: the projects fetched and, when the fetch failed, the
 * error. ProjectListObserver treats a null error as success, and equality, hashing and text all
 * use both fields.
 */
package app.project_list;

import kotlin.jvm.internal.Intrinsics;

import dev.firebase.appdistribution.project_list.ProjectModel;

import java.util.List;

public final class ProjectListItem {
    public final List<ProjectModel> projects;
    /**
     * May be null, since the constructor checks only the list.
     */
    public final ServiceErrorModel projectListError;

    public ProjectListItem(List<ProjectModel> projects, ServiceErrorModel projectListError) {
        if (projects != null) {
            this.projects = projects;
            this.projectListError = projectListError;
            return;
        }
        Intrinsics.checkNotNullParameter(projects, "projects");
        throw null;
    }

    public final List<ProjectModel> getProjects() {
        return this.projects;
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference is equal at once; otherwise both fields are compared with null-safe
        // equality.
        if (this != obj) {
            if (obj instanceof ProjectListItem) {
                ProjectListItem other = (ProjectListItem) obj;
                if (Intrinsics.areEqual(this.projects, other.projects) && Intrinsics.areEqual(this.projectListError, other.projectListError)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        List<ProjectModel> list = this.projects;
        int errorHash = 0;
        // The hash is 31 times the list hash plus the error hash, or 0 for no error. For example,
        // an empty list with no error gives 31 × 1 + 0 = 31.
        int result = (list != null ? list.hashCode() : 0) * 31;
        ServiceErrorModel serviceErrorModel = this.projectListError;
        if (serviceErrorModel != null) {
            errorHash = serviceErrorModel.hashCode();
        }
        return result + errorHash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ProjectListItem(projects=");
        sb.append(this.projects);
        sb.append(", projectListError=");
        sb.append(this.projectListError);
        sb.append(")");
        return sb.toString();
    }
}
