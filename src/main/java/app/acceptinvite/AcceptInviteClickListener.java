/*
 * Handles the accept-invite button: it asks the fragment's view model to accept the invitation
 * token at the current terms-of-service version, then reacts to the observed AcceptInviteResponse.
 * A response without an ApiError logs success and navigates to project details with the project
 * id. Any other error logs failure, navigates to the project list and shows a toast. An
 * unauthorized error instead starts a silent sign-in, but only while the fragment's shared
 * tokenRefreshed flag is still false; once ConsentObserver has set that flag, unauthorized errors
 * take the failure path too.
 */
package app.acceptinvite;

import android.view.View;
import android.widget.Toast;

import app.core.ArgUtils;
import app.core.Logger;

import app.api.service.ApiError;

import kotlin.Pair;

import dev.firebase.appdistribution.R;
import dev.firebase.appdistribution.accept_invite.AcceptInviteFragment;

import androidx.core.os.BundleKt;
import androidx.lifecycle.Observer;

public final class AcceptInviteClickListener implements View.OnClickListener {
    public final String projectId;
    public final int currentTosVersion;
    public final AcceptInviteFragment fragment;

    public AcceptInviteClickListener(AcceptInviteFragment fragment, int currentTosVersion, String projectId) {
        this.fragment = fragment;
        this.currentTosVersion = currentTosVersion;
        this.projectId = projectId;
    }

    @Override
    public final void onClick(View view) {
        // The LiveData is observed with the fragment as lifecycle owner, so updates stop reaching
        // this observer once the fragment's lifecycle ends.
        this.fragment.getAcceptInviteViewModel().acceptInvite(this.fragment.invitationToken, this.currentTosVersion).observe(this.fragment, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                AcceptInviteResponse acceptInviteResponse = (AcceptInviteResponse) o;
                // A null acceptInviteApiError is the success signal.
                if (acceptInviteResponse.acceptInviteApiError == null) {
                    AcceptInviteClickListener.this.fragment.getFirebaseAnalytics().logEvent("Invite_Success", null);
                    Pair[] pairs = new Pair[1];
                    ArgUtils.Companion.getProjectId();
                    pairs[0] = new Pair<>("project_id", AcceptInviteClickListener.this.projectId);
                    AcceptInviteClickListener.this.fragment.safeNavigate(R.id.action_acceptInvite_to_projectDetailsFragment, BundleKt.bundleOf(pairs));
                    return;
                }
                ApiError apiError = acceptInviteResponse.acceptInviteApiError;
                // Example: an unauthorized error with tokenRefreshed false skips this branch and
                // goes on to the silent sign-in below; the same error with tokenRefreshed true
                // lands here and is reported as a failure.
                if (apiError == null || !apiError.isUnauthorized || AcceptInviteClickListener.this.fragment.tokenRefreshed) {
                    AcceptInviteClickListener.this.fragment.getFirebaseAnalytics().logEvent("Invite_Failed", null);
                    AcceptInviteFragment.getLogTag();
                    Logger.INSTANCE.debug("AcceptInviteFragment", "Accept Invite error. Going to project list page");
                    AcceptInviteClickListener.this.fragment.safeNavigate(R.id.action_acceptInvite_to_projectListFragment, null);
                    Toast.makeText(AcceptInviteClickListener.this.fragment.requireContext(), R.string.error_accept_invite, Toast.LENGTH_LONG).show();
                    return;
                }
                AcceptInviteFragment.getLogTag();
                Logger.INSTANCE.debug("AcceptInviteFragment", "AcceptInvite - Sign in token has expired. Silently signing in and retrying");
                AcceptInviteFragment.getSignInViewModel(AcceptInviteClickListener.this.fragment).trySilentSignIn();
            }
        });
    }
}
