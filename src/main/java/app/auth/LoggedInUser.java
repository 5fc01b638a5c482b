/*
 * Holds the signed-in user's ID, username, display name and icon URL as an immutable value and
 * rejects null for any of them at construction. Equality and hashing compare all four strings, so
 * a user reloaded from storage equals the saved one when every field round-trips.
 */
package app.auth;

import kotlin.jvm.internal.Intrinsics;

/** Typed model representing a user who is logged in. */
public final class LoggedInUser {

  public final String userId;
  public final String username;
  public final String displayName;
  public final String iconUrl;

  public LoggedInUser(
      final String userId,
      final String username,
      final String displayName,
      final String iconUrl) {
    if (userId == null) {
      // The parameter name reported here is "id", not "userId", so the error message uses that
      // name.
      Intrinsics.checkNotNullParameter(userId, "id");
      throw null;
    }
    if (username == null) {
      Intrinsics.checkNotNullParameter(username, "username");
      throw null;
    }
    if (displayName == null) {
      Intrinsics.checkNotNullParameter(displayName, "displayName");
      throw null;
    }
    if (iconUrl == null) {
      Intrinsics.checkNotNullParameter(iconUrl, "iconUrl");
      throw null;
    }
    this.userId = userId;
    this.username = username;
    this.displayName = displayName;
    this.iconUrl = iconUrl;
  }

  @Override
  public boolean equals(Object o) {
    if (this != o) {
      if (o instanceof LoggedInUser) {
        LoggedInUser other = (LoggedInUser) o;
        if (Intrinsics.areEqual(this.userId, other.userId)
            && Intrinsics.areEqual(this.username, other.username)
            && Intrinsics.areEqual(this.displayName, other.displayName)
            && Intrinsics.areEqual(this.iconUrl, other.iconUrl)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    String id = this.userId;
    // Chains with multiplier 31: for field hashes a, b, c and d the result is ((a*31 + b)*31 +
    // c)*31 + d, in the same field order that equals uses.
    int result = ((id != null ? id.hashCode() : 0) * 31
            + (this.username != null ? this.username.hashCode() : 0)) * 31
        + (this.displayName != null ? this.displayName.hashCode() : 0);
    return result * 31 + (this.iconUrl != null ? this.iconUrl.hashCode() : 0);
  }

  @Override
  public String toString() {
    return "LoggedInUser(id="
        + this.userId
        + ", username="
        + this.username
        + ", displayName="
        + this.displayName
        + ", iconUrl="
        + this.iconUrl
        + ")";
  }
}
