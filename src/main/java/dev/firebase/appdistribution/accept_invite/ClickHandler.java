/*
 * One click listener serves two buttons on the invite screen, chosen by the index given at
 * construction. Index 0 signs the current user out and goes to sign-in, carrying the invitation
 * token. Index 1 expands the consent text and makes the accept button's look and enabled state
 * follow the checkbox.
 */
package dev.firebase.appdistribution.accept_invite;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import kotlin.Pair;

import app.core.ArgUtils;
import dev.firebase.appdistribution.R;
import app.core.ResourceIds;

import androidx.core.content.ContextCompat;
import androidx.core.os.BundleKt;

public final class ClickHandler implements View.OnClickListener {

    /**
     * Selects the action: 0 is switch account and 1 is the consent checkbox. Any other value makes
     * onClick throw.
     */
    public final int index;
    public final AcceptInviteFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                // Sign Out Logged In User
                fragment.signInViewModel.signOutCurrentUser();
                Pair[] pairs = new Pair[1];
                ArgUtils.Companion.getInvitationToken();
                // Uses the same "invitation_token" key that onAttach reads, so the invite can be
                // opened again after signing in.
                pairs[0] = new Pair<>("invitation_token", fragment.invitationToken);
                Bundle bundle = BundleKt.bundleOf(pairs);
                // Does nothing unless the accept-invite screen is still current.
                fragment.safeNavigate(R.id.action_acceptInvite_to_signInFragment, bundle);
                return;
            case 1:
                // Every tap expands the text, whether it checks or unchecks the box.
                AcceptInviteFragment.expandCheckBoxView(fragment);

                int backgroundDrawableId;
                int colorId;

                // A CheckBox toggles before its click listener runs, so this is the new state.
                // Checked gives the primary background, white text and an enabled button;
                // unchecked gives the disabled background and a faded black text colour.
                if (((CheckBox) fragment.findCachedView(ResourceIds.consent_checkbox)).isChecked()) {
                    backgroundDrawableId = R.drawable.button_primary;
                    colorId = R.color.whitePrimary;
                } else {
                    backgroundDrawableId = R.drawable.button_disabled;
                    colorId = R.color.quantum_black_alpha_54;
                }

                ((Button) fragment.findCachedView(ResourceIds.accept_invite_button)).setBackground(ContextCompat.getDrawable(fragment.requireContext(), backgroundDrawableId));
                ((Button) fragment.findCachedView(ResourceIds.accept_invite_button)).setTextColor(ContextCompat.getColor(fragment.requireContext(), colorId));
                ((Button) fragment.findCachedView(ResourceIds.accept_invite_button)).setEnabled(((CheckBox) fragment.findCachedView(ResourceIds.consent_checkbox)).isChecked());
                return;
            default:
                // throw null raises a NullPointerException for an index other than 0 or 1.
                throw null;
        }
    }

    public ClickHandler(int index, AcceptInviteFragment fragment) {
        this.index = index;
        this.fragment = fragment;
    }
}
