/*
 * A Moshi-mapped invitation: the project's details, the invite's own project id, and an int status
 * read from invite_status.
 */
package dev.firebase.appdistribution.accept_invite;

import com.squareup.moshi.Json;

/** An invitation to test a project. */
public final class InviteModel {
    public InvitationProjectModel project;
    public Invite invite;
    /** Sent back as the accepted terms' version (AcceptInviteRequestBody). */
    @Json(name = "invite_status")
    public int inviteStatus;

    public int getInviteStatus() {
        // Zero when the JSON has no invite_status.
        return inviteStatus;
    }

    /** The invitation itself: the project it adds once accepted. */
    public static final class Invite {
        @Json(name = "project_id")
        public String projectId;
    }
}
