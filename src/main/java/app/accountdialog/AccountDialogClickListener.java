package app.accountdialog;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;

import dev.firebase.appdistribution.main.MainActivity$AccountMenuListener;
import dev.firebase.appdistribution.main.MainActivity$AccountMenuListener$DialogListeners;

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
                d.z.c.i_2.b("accountDialogClickListeners");
                throw null;
            }
            // The listeners must be a MainActivity$AccountMenuListener$DialogListeners, or this
            // cast fails with ClassCastException.
            MainActivity$AccountMenuListener menuListener = ((MainActivity$AccountMenuListener$DialogListeners) listeners).this$1;
            menuListener.this$0.startActivity(new Intent(menuListener.val$context, OssLicensesMenuActivity.class));
            ((AccountDialogFragment) fragment).a(false, false);
            return;
        }
        AccountDialogFragment.AccountDialogClickListeners listeners = ((AccountDialogFragment) fragment).accountDialogClickListeners;
        if (listeners == null) {
            d.z.c.i_2.b("accountDialogClickListeners");
            throw null;
        }
        MainActivity$AccountMenuListener$DialogListeners dialogListeners = (MainActivity$AccountMenuListener$DialogListeners) listeners;
        // The view model is signed out before the activity is told, so onSignedOut runs against
        // the signed-out state.
        dialogListeners.this$1.this$0.getAccountViewModel().signOut();
        MainActivity$AccountMenuListener menuListener = dialogListeners.this$1;
        menuListener.this$0.onSignedOut(menuListener.val$navController, menuListener.val$destinationId);
        ((AccountDialogFragment) fragment).a(false, false);
    }

    public AccountDialogClickListener(int action, Object fragment) {
        this.action = action;
        this.fragment = fragment;
    }
}
