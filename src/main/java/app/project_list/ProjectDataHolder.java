/*
 * Wraps a non-null ProjectsDataSource; ProjectListViewModelFactory keeps this holder as its
 * repository and passes it into each ProjectListViewModel it creates.
 */
package app.project_list;

import kotlin.jvm.internal.Intrinsics;

public final class ProjectDataHolder {
    public final ProjectsDataSource dataSource;

    public ProjectDataHolder(ProjectsDataSource projectsDataSource) {
        if (projectsDataSource != null) {
            this.dataSource = projectsDataSource;
        } else {
            Intrinsics.checkNotNullParameter(projectsDataSource, "dataSource");
            throw null;
        }
    }
}
