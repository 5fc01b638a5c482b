/*
 * Moshi serializes this to a single JSON field, current_tos_version, holding the int given at
 * construction.
 */
package dev.firebase.appdistribution.accept_invite;

import com.squareup.moshi.Json;

/** The body of an invitation's acceptance. */
public final class AcceptInviteRequestBody {
    @Json(name = "current_tos_version")
    public final int currentTosVersion;

    public AcceptInviteRequestBody(int currentTosVersion) {
        this.currentTosVersion = currentTosVersion;
    }
}
