package app.acceptinvite;

import android.os.Bundle;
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
    public final int requestCode;
    public final AcceptInviteFragment fragment;

    public AcceptInviteClickListener(AcceptInviteFragment fragment, int i, String str) {
        this.fragment = fragment;
        this.requestCode = i;
        this.projectId = str;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.getAcceptInviteViewModel().acceptInvite(this.fragment.invitationToken, this.requestCode).observe(this.fragment, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                AcceptInviteResponse acceptInviteResponse = (AcceptInviteResponse) o;
                if (acceptInviteResponse.acceptInviteApiError == null) {
                    AcceptInviteClickListener.this.fragment.getFirebaseAnalytics().logEvent("Invite_Success", (Bundle) null);
                    Pair[] pairArr = new Pair[1];
                    ArgUtils.Companion.getProjectId();
                    pairArr[0] = new Pair<>("project_id", AcceptInviteClickListener.this.projectId);
                    AcceptInviteClickListener.this.fragment.safeNavigate(R.id.action_acceptInvite_to_projectDetailsFragment, BundleKt.bundleOf(pairArr));
                    return;
                }
                ApiError apiError = acceptInviteResponse.acceptInviteApiError;
                if (apiError == null || !apiError.isUnauthorized || AcceptInviteClickListener.this.fragment.tokenRefreshed) {
                    AcceptInviteClickListener.this.fragment.getFirebaseAnalytics().logEvent("Invite_Failed", (Bundle) null);
                    Logger logger = Logger.INSTANCE;
                    AcceptInviteFragment.getLogTag();
                    logger.log("AcceptInviteFragment", "Accept Invite error. Going to project list page");
                    AcceptInviteClickListener.this.fragment.safeNavigate(R.id.action_acceptInvite_to_projectListFragment, (Bundle) null);
                    Toast.makeText(AcceptInviteClickListener.this.fragment.requireContext(), R.string.error_accept_invite, Toast.LENGTH_LONG).show();
                    return;
                }
                Logger logger = Logger.INSTANCE;
                AcceptInviteFragment.getLogTag();
                logger.log("AcceptInviteFragment", "AcceptInvite - Sign in token has expired. Silently signing in and retrying");
                AcceptInviteFragment.getSignInViewModel(AcceptInviteClickListener.this.fragment).trySilentSignIn();
            }
        });
    }
}
