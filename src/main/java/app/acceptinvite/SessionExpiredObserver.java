/*
 * On the first delivery of a session-expired Event, navigates from the accept-invite screen to
 * sign-in and shows a session-expired toast; repeated deliveries of the same event do nothing.
 */
package app.acceptinvite;

import android.os.Bundle;
import android.widget.Toast;

import app.core.ArgUtils;

import app.signin.data.Event;

import kotlin.Pair;

import dev.firebase.appdistribution.R;
import dev.firebase.appdistribution.accept_invite.AcceptInviteFragment;

import androidx.core.os.BundleKt;
import androidx.lifecycle.Observer;

public final class SessionExpiredObserver<T> implements Observer<Object> {
    public final AcceptInviteFragment fragment;

    public SessionExpiredObserver(AcceptInviteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        if (((Event) o).getContentIfNotHandled() != null) {
            Pair[] pairs = new Pair[1];
            ArgUtils.Companion.getInvitationToken();
            // Passes the fragment's invitation token to the sign-in destination under the key
            // invitation_token in the navigation arguments.
            pairs[0] = new Pair<>("invitation_token", this.fragment.invitationToken);
            Bundle bundle = BundleKt.bundleOf(pairs);
            this.fragment.safeNavigate(R.id.action_acceptInvite_to_signInFragment, bundle);
            // The toast uses requireContext() as its context, after navigation has been requested.
            Toast.makeText(this.fragment.requireContext(), R.string.session_expired, Toast.LENGTH_LONG).show();
        }
    }
}
