/*
 * Sends every click on the view to AcceptInviteFragment.expandCheckBoxView, passing the fragment
 * given at construction; the listener keeps no other state.
 */
package app.acceptinvite;

import android.view.View;

import dev.firebase.appdistribution.accept_invite.AcceptInviteFragment;

public final class ViewMoreClickListener implements View.OnClickListener {
    public final AcceptInviteFragment owner;

    /**
     * Only the fragment is kept. The InviteUiModel argument is ignored.
     */
    public ViewMoreClickListener(AcceptInviteFragment observer, InviteUiModel inviteUiModel) {
        this.owner = observer;
    }

    @Override
    public final void onClick(View view) {
        AcceptInviteFragment.expandCheckBoxView(this.owner);
    }
}
