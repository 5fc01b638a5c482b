/*
 * Pairs a search query with its matching releases; every new instance, empty() included, starts
 * with an immutable empty list and an empty query rather than null.
 */
package dev.firebase.appdistribution.project_detail.search;

import dev.firebase.appdistribution.project_detail.Release;

import java.util.Collections;
import java.util.List;

/** The releases of a project that match a search query. */
public final class ReleaseSearchModel {
    public List<Release> releases = Collections.emptyList();
    public String query = "";

    public static ReleaseSearchModel empty() {
        return new ReleaseSearchModel();
    }
}
