package app.accountdialog;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * One listener class serves both dialog rows. The fragment is held as Object and cast to
 * AccountDialogFragment on every click.
 */
public final class AccountDialogClickListener implements View.OnClickListener {
    // 0 signs out, 1 opens the open-source licenses screen
    public final int action;
    public final Object fragment;

    @Override
    public final void onClick(View view) {
        int action = this.action;
        if (action != 0) {
            // Any action other than 0 or 1 throws a NullPointerException.
            if (action != 1) {
                throw null;
            }
            AccountDialogFragment.AccountDialogClickListeners listeners = ((AccountDialogFragment) fragment).accountDialogClickListeners;
            if (listeners == null) {
                Intrinsics.throwUninitializedPropertyAccessException("accountDialogClickListeners");
                throw null;
            }
            ((AccountDialogFragment) fragment).startActivity(new Intent(((AccountDialogFragment) fragment).requireContext(), OssLicensesMenuActivity.class));
            ((AccountDialogFragment) fragment).dismiss();
            return;
        }
        AccountDialogFragment.AccountDialogClickListeners listeners = ((AccountDialogFragment) fragment).accountDialogClickListeners;
        if (listeners == null) {
            Intrinsics.throwUninitializedPropertyAccessException("accountDialogClickListeners");
            throw null;
        }
        // Signed out first, then the activity is told, so it navigates against the signed-out state.
        listeners.onSignOutClick((AccountDialogFragment) fragment, ((AccountDialogFragment) fragment).loggedInUser);
        listeners.onSignInClick((AccountDialogFragment) fragment, ((AccountDialogFragment) fragment).loggedInUser);
        ((AccountDialogFragment) fragment).dismiss();
    }

    public AccountDialogClickListener(int action, Object fragment) {
        this.action = action;
        this.fragment = fragment;
    }
}
