/*
 * Tags a ServiceErrorModel with the kind of service call involved.
 */
package app.project_list;

public enum ServiceType {
    PROJECT_DETAIL,
    SEARCH,
    PROJECT_LIST,
    ACCEPT_INVITE
}
