/*
 * Moshi fills these fields from the snake_case keys named in the annotations, and a key missing
 * from the JSON leaves its field null. Name lookups fall back from the display name to the project
 * name.
 */
package dev.firebase.appdistribution.accept_invite;

import com.squareup.moshi.Json;

/** The project an invitation is for, as the accept-invite screen shows it. */
public final class InvitationProjectModel {
    @Json(name = "project_id")
    public String projectId;
    @Json(name = "project_name")
    public String projectName;
    @Json(name = "display_name")
    public String displayName;
    @Json(name = "icon_url")
    public String iconUrl;
    @Json(name = "developer_contact")
    public String developerContact;

    /** The display name, else the project name (as the first-letter icon picks them). */
    public String getAppName() {
        // Null only when both names are null.
        return displayName != null ? displayName : projectName;
    }

    /** The name the tester consents to share with. */
    public String getConsentName() {
        // Always the same value as getAppName.
        return getAppName();
    }
}
