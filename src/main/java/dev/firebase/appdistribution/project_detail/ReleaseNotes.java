/*
 * Holds a release's notes text; two instances are equal, and hash alike, exactly when their texts
 * match, two nulls included.
 */
package dev.firebase.appdistribution.project_detail;

import java.util.Objects;

/** A release's notes. */
public final class ReleaseNotes {
    public String text;

    @Override
    public boolean equals(Object o) {
        return o instanceof ReleaseNotes && Objects.equals(text, ((ReleaseNotes) o).text);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(text);
    }
}
