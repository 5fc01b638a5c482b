/*
 * Holds the argument keys for an invitation token and a project ID. They can be read through
 * static methods or through the Companion singleton, and both paths return the same literal
 * strings.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ArgUtils {
    public static final Companion Companion = new Companion(null);

    public static final String getInvitationToken() {
        return "invitation_token";
    }

    public static final String getProjectId() {
        return "project_id";
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}

        public final String getInvitationToken() {
            ArgUtils.getInvitationToken();
            return "invitation_token";
        }

        public final String getProjectId() {
            ArgUtils.getProjectId();
            return "project_id";
        }
    }
}
