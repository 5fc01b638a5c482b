package dev.firebase.appdistribution.accept_invite;

/** An invitation to test a project. */
public final class InviteModel {
}
