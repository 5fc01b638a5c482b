/*
 * Holds the ProjectDetailLoader given at construction and exposes it as dataSource.
 */
package app.detail;

public final class ProjectDetailRepository {
    public final ProjectDetailLoader dataSource;

    public ProjectDetailRepository(ProjectDetailLoader dataSource) {
        this.dataSource = dataSource;
    }
}
