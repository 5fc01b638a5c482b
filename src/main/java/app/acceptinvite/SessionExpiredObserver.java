package app.acceptinvite;

import android.os.Bundle;
import android.widget.Toast;

import app.core.ArgUtils;

import app.signin.data.Event;

import d.l_2;

import dev.firebase.appdistribution.R;
import dev.firebase.appdistribution.accept_invite.AcceptInviteFragment;

import h.p.t;

/**
 * On a session-expired event, opens sign-in for the same invitation and shows a long toast.
 */
public final class SessionExpiredObserver<T> implements t {
    public final AcceptInviteFragment fragment;

    public SessionExpiredObserver(AcceptInviteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Object o) {
        if (((Event) o).getContentIfNotHandled() != null) {
            l_2[] pairArr = new l_2[1];
            ArgUtils.Companion.getInvitationToken();
            String invitationToken = this.fragment.invitationToken;
            // The sign-in destination receives the current token under "invitation_token".
            pairArr[0] = new l_2<>("invitation_token", invitationToken);
            Bundle bundle = g.a.a.a.a.a(pairArr);
            AcceptInviteFragment acceptInviteFragment = this.fragment;
            acceptInviteFragment.safeNavigate(R.id.action_acceptInvite_to_signInFragment, bundle);
            // The toast uses G0() as its context, after navigation has been requested.
            Toast.makeText(acceptInviteFragment.G0(), R.string.session_expired, Toast.LENGTH_LONG).show();
        }
    }
}
