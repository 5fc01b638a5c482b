package dev.firebase.appdistribution.accept_invite;

/** The body of an invitation's acceptance. */
public final class AcceptInviteRequestBody {
}
