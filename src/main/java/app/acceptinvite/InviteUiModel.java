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

    public InviteUiModel() {
        // Mask 31 is 0b11111. It sets all five bits, so every field takes its default: null, null,
        // false, null, false.
        this((InviteModel) null, (String) null, false, (ServiceErrorModel) null, false, 31);
    }

    // Each set bit of the mask replaces the matching argument with its default
    public InviteUiModel(InviteModel inviteModel2, String str, boolean z, ServiceErrorModel serviceErrorModel, boolean z2, int i) {
        // For example, mask 6 (bits 2 and 4) resets only str and z. The other arguments are kept.
        inviteModel2 = (i & 1) != 0 ? null : inviteModel2;
        str = (i & 2) != 0 ? null : str;
        z = (i & 4) != 0 ? false : z;
        serviceErrorModel = (i & 8) != 0 ? null : serviceErrorModel;
        z2 = (i & 16) != 0 ? false : z2;
        this.inviteModel = inviteModel2;
        this.alreadyAcceptedProjectId = str;
        this.acceptedByAnotherUser = z;
        this.inviteError = serviceErrorModel;
        this.unknownInvitation = z2;
    }

    public final String getAlreadyAcceptedProjectId() {
        return this.alreadyAcceptedProjectId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // All five fields take part, the same set that hashCode mixes.
        if ((obj instanceof InviteUiModel) && Intrinsics.areEqual(this.inviteModel, ((InviteUiModel) obj).inviteModel) && Intrinsics.areEqual((Object) this.alreadyAcceptedProjectId, (Object) ((InviteUiModel) obj).alreadyAcceptedProjectId) && this.acceptedByAnotherUser == ((InviteUiModel) obj).acceptedByAnotherUser && Intrinsics.areEqual(this.inviteError, ((InviteUiModel) obj).inviteError) && this.unknownInvitation == ((InviteUiModel) obj).unknownInvitation) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        InviteModel inviteModel2 = this.inviteModel;
        int i = 0;
        // Each field is folded in with multiplier 31. A null field adds 0, and a boolean adds 1 or
        // 0.
        int hashCode = (inviteModel2 != null ? inviteModel2.hashCode() : 0) * 31;
        String str = this.alreadyAcceptedProjectId;
        if (str != null) {
            i = str.hashCode();
        }
        int i2 = (hashCode + i) * 31;
        boolean z = this.acceptedByAnotherUser;
        if (z) {
            z = true;
        }
        // For example, with only acceptedByAnotherUser true: (0+1)*31 = 31, then 31*31 = 961 is
        // returned. With all defaults the result is 0.
        int i4 = (i2 + (z ? 1 : 0)) * 31;
        ServiceErrorModel serviceErrorModel = this.inviteError;
        int hashCode2 = (i4 + (serviceErrorModel != null ? serviceErrorModel.hashCode() : 0)) * 31;
        boolean z2 = this.unknownInvitation;
        if (z2) {
            z2 = true;
        }
        return hashCode2 + (z2 ? 1 : 0);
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
