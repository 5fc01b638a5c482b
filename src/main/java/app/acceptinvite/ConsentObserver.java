/*
 * Reacts to a one-shot Event by retrying the invite acceptance, but only on the event's first
 * delivery and only when the consent checkbox is checked.
 */
package app.acceptinvite;

import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatCheckBox;

import app.core.ResourceIds;

import app.signin.data.Event;

import dev.firebase.appdistribution.accept_invite.AcceptInviteFragment;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class ConsentObserver<T> implements Observer<Object> {
    public final int currentTosVersion;
    public final AcceptInviteFragment fragment;

    public ConsentObserver(AcceptInviteFragment fragment, int currentTosVersion) {
        this.fragment = fragment;
        this.currentTosVersion = currentTosVersion;
    }

    @Override
    public void onChanged(Object o) {
        if (((Event) o).getContentIfNotHandled() != null) {
            CheckBox checkBox = (AppCompatCheckBox) this.fragment.findCachedView(ResourceIds.consent_checkbox);
            Intrinsics.checkNotNullExpressionValue(checkBox, "consent_checkbox");
            if (checkBox.isChecked()) {
                // The flag is set before the retry; while it is true, AcceptInviteClickListener
                // treats an unauthorized error as a failure rather than starting another silent
                // sign-in.
                this.fragment.tokenRefreshed = true;
                this.fragment.getAcceptInviteViewModel().updateAcceptInviteResponse(this.fragment.invitationToken, this.currentTosVersion);
            }
        }
    }
}
