/*
 * Immutable UI state for an invitation screen: the invite itself, a project id when the invite was
 * already accepted, whether another user accepted it, a service error, and whether the invitation
 * is unknown. The six-argument constructor lets callers leave any field at its default through a
 * bit mask. equals, hashCode and toString cover all five fields in declaration order.
 */
package app.acceptinvite;

import app.project_list.ServiceErrorModel;

import kotlin.jvm.internal.Intrinsics;

import dev.firebase.appdistribution.accept_invite.InviteModel;

public final class InviteUiModel {
    public final InviteModel inviteModel;
    public final String alreadyAcceptedProjectId;
    public final boolean acceptedByAnotherUser;
    public final ServiceErrorModel inviteError;
    public final boolean unknownInvitation;

    /**
     * Mask 31 sets all five bits, so every field takes its default: null model, project id and
     * error, and both flags false.
     */
    public InviteUiModel() {
        this(null, null, false, null, false, 31);
    }

    // Each set bit of the mask replaces the matching argument with its default
    public InviteUiModel(InviteModel inviteModel, String alreadyAcceptedProjectId, boolean acceptedByAnotherUser, ServiceErrorModel inviteError, boolean unknownInvitation, int defaultsMask) {
        // For example, mask 6 (bits 2 and 4) resets only alreadyAcceptedProjectId and
        // acceptedByAnotherUser. The other arguments are kept.
        inviteModel = (defaultsMask & 1) != 0 ? null : inviteModel;
        alreadyAcceptedProjectId = (defaultsMask & 2) != 0 ? null : alreadyAcceptedProjectId;
        acceptedByAnotherUser = (defaultsMask & 4) != 0 ? false : acceptedByAnotherUser;
        inviteError = (defaultsMask & 8) != 0 ? null : inviteError;
        unknownInvitation = (defaultsMask & 16) != 0 ? false : unknownInvitation;
        // Fields are assigned only after the mask has been applied to the arguments, so a
        // defaulted argument's passed value is never stored.
        this.inviteModel = inviteModel;
        this.alreadyAcceptedProjectId = alreadyAcceptedProjectId;
        this.acceptedByAnotherUser = acceptedByAnotherUser;
        this.inviteError = inviteError;
        this.unknownInvitation = unknownInvitation;
    }

    /**
     * The only accessor; the other fields are read directly as public finals.
     */
    public final String getAlreadyAcceptedProjectId() {
        return this.alreadyAcceptedProjectId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two models are equal only when all five fields match; the object fields are compared
        // with null-safe equality.
        if ((obj instanceof InviteUiModel) && Intrinsics.areEqual(this.inviteModel, ((InviteUiModel) obj).inviteModel) && Intrinsics.areEqual(this.alreadyAcceptedProjectId, ((InviteUiModel) obj).alreadyAcceptedProjectId) && this.acceptedByAnotherUser == ((InviteUiModel) obj).acceptedByAnotherUser && Intrinsics.areEqual(this.inviteError, ((InviteUiModel) obj).inviteError) && this.unknownInvitation == ((InviteUiModel) obj).unknownInvitation) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        InviteModel model = this.inviteModel;
        int projectIdHash = 0;
        // Each step adds the next field's hash and multiplies by 31, with a null object counting 0
        // and a boolean counting 1 or 0. Example: all defaults give 0; only acceptedByAnotherUser
        // true gives (1 * 31 + 0) * 31 + 0 = 961; only unknownInvitation true gives 1.
        int hashCode = (model != null ? model.hashCode() : 0) * 31;
        String projectId = this.alreadyAcceptedProjectId;
        if (projectId != null) {
            projectIdHash = projectId.hashCode();
        }
        int i2 = (hashCode + projectIdHash) * 31;
        boolean accepted = this.acceptedByAnotherUser;
        if (accepted) {
            accepted = true;
        }
        int i4 = (i2 + (accepted ? 1 : 0)) * 31;
        ServiceErrorModel serviceErrorModel = this.inviteError;
        int hashCode2 = (i4 + (serviceErrorModel != null ? serviceErrorModel.hashCode() : 0)) * 31;
        boolean unknown = this.unknownInvitation;
        if (unknown) {
            unknown = true;
        }
        return hashCode2 + (unknown ? 1 : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("InviteUiModel(inviteModel=");
        builder.append(this.inviteModel);
        builder.append(", alreadyAcceptedProjectId=");
        builder.append(this.alreadyAcceptedProjectId);
        builder.append(", acceptedByAnotherUser=");
        builder.append(this.acceptedByAnotherUser);
        builder.append(", getInviteError=");
        builder.append(this.inviteError);
        builder.append(", unknownInvitation=");
        builder.append(this.unknownInvitation);
        builder.append(")");
        return builder.toString();
    }
}
