package app.acceptinvite;

import android.view.View;

import dev.firebase.appdistribution.accept_invite.AcceptInviteFragment;
import dev.firebase.appdistribution.accept_invite.AcceptInviteFragment$InviteUiModelObserver;

public final class SignInClickListener implements View.OnClickListener {
    public final AcceptInviteFragment$InviteUiModelObserver owner;

    /**
     * Only the observer is kept. The InviteUiModel argument is ignored.
     */
    public SignInClickListener(AcceptInviteFragment$InviteUiModelObserver observer, InviteUiModel inviteUiModel) {
        this.owner = observer;
    }

    @Override
    public final void onClick(View view) {
        // Acts on the fragment that encloses the observer.
        AcceptInviteFragment.expandCheckBoxView(this.owner.this$0);
    }
}
