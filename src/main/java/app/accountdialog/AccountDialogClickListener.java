package app.accountdialog;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * One listener class serves both dialog rows; the action chosen at construction picks what a
 * click does.
 */
public final class AccountDialogClickListener implements View.OnClickListener {
    // 0 signs out, 1 opens the open-source licenses screen
    public final int action;
    public final AccountDialogFragment fragment;

    @Override
    public final void onClick(View view) {
        int action = this.action;
        if (action != 0) {
            // Any action other than 0 or 1 throws a NullPointerException.
            if (action != 1) {
                throw null;
            }
            AccountDialogFragment.AccountDialogClickListeners listeners = fragment.accountDialogClickListeners;
            if (listeners == null) {
                Intrinsics.throwUninitializedPropertyAccessException("accountDialogClickListeners");
                throw null;
            }
            fragment.startActivity(new Intent(fragment.requireContext(), OssLicensesMenuActivity.class));
            fragment.dismiss();
            return;
        }
        AccountDialogFragment.AccountDialogClickListeners listeners = fragment.accountDialogClickListeners;
        if (listeners == null) {
            Intrinsics.throwUninitializedPropertyAccessException("accountDialogClickListeners");
            throw null;
        }
        // Signed out first, then the activity is told, so it navigates against the signed-out state.
        listeners.onSignOutClick(fragment, fragment.loggedInUser);
        listeners.onSignInClick(fragment, fragment.loggedInUser);
        fragment.dismiss();
    }

    public AccountDialogClickListener(int action, AccountDialogFragment fragment) {
        this.action = action;
        this.fragment = fragment;
    }
}
