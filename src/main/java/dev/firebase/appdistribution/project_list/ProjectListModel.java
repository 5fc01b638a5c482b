/*
 * Wraps the tester's projects; equality and hashing follow the list alone, so models holding equal
 * projects in the same order are equal, as are two with null lists.
 */
package dev.firebase.appdistribution.project_list;

import java.util.List;
import java.util.Objects;

/** The projects the tester was invited to. */
public final class ProjectListModel {
    public List<ProjectModel> projects;

    @Override
    public boolean equals(Object o) {
        return o instanceof ProjectListModel && Objects.equals(projects, ((ProjectListModel) o).projects);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(projects);
    }
}
