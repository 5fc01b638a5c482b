/*
 * Shows the signed-in user's avatar, display name and email in a dialog pinned to the bottom of
 * the screen, with two clickable rows handled by AccountDialogClickListener. Companion.show
 * creates the fragment, stores the user and the host callbacks directly in its fields and shows it
 * with showNow. The view lifecycle then inflates the layout, binds the user in onViewCreated
 * through findCachedView, and onResume sizes the window. Because the user and callbacks are
 * fields, not arguments, an instance created any other way has no user and dismisses itself.
 */
package app.accountdialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.core.ResourceIds;

import app.auth.LoggedInUser;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import dev.firebase.appdistribution.R;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.util.HashMap;

public final class AccountDialogFragment extends AppCompatDialogFragment {
    /**
     * Fragment-manager tag under which show adds the dialog.
     */
    public static final String TAG = AccountDialogFragment.class.getSimpleName();
    public static final Companion companion = new Companion(null);
    /**
     * Maps view ids to looked-up views for the current view hierarchy; created on the first lookup
     * and cleared in onDestroyView.
     */
    public HashMap findViewCache;
    public AccountDialogClickListeners accountDialogClickListeners;
    public LoggedInUser loggedInUser;

    /**
     * Callbacks the host supplies; each receives the dialog and the user shown in it.
     */
    public interface AccountDialogClickListeners {
        void onSignInClick(DialogFragment dialog, LoggedInUser user);

        void onSignOutClick(DialogFragment dialog, LoggedInUser user);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Every argument must be non-null; a null one makes the Kotlin null check throw before any
         * fragment is created.
         */
        public final void show(FragmentManager fragmentManager, LoggedInUser loggedInUser, AccountDialogClickListeners accountDialogClickListeners) {
            if (fragmentManager == null) {
                Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
                throw null;
            }
            if (loggedInUser == null) {
                Intrinsics.checkNotNullParameter(loggedInUser, "loggedInUser");
                throw null;
            }
            if (accountDialogClickListeners == null) {
                Intrinsics.checkNotNullParameter(accountDialogClickListeners, "accountDialogClickListeners");
                throw null;
            }
            AccountDialogFragment accountDialogFragment = new AccountDialogFragment();
            accountDialogFragment.accountDialogClickListeners = accountDialogClickListeners;
            accountDialogFragment.loggedInUser = loggedInUser;
            // Shows the dialog and commits the transaction right away
            accountDialogFragment.showNow(fragmentManager, TAG);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            Intrinsics.checkNotNullParameter(inflater, "inflater");
            throw null;
        }
        // attachToRoot is false because the fragment attaches the returned view itself.
        View view = inflater.inflate(R.layout.account_dialog, container, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "inflater.inflate(R.layou\u2026dialog, container, false)");
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.CustomDialogTheme);
    }

    /**
     * Returns the cached view for id, else searches the current root view and caches the result. A
     * null lookup is stored but reads back as a miss, so the next call searches again; before a
     * view exists or after it is gone, the method returns null without caching.
     */
    public View findCachedView(int id) {
        if (this.findViewCache == null) {
            this.findViewCache = new HashMap();
        }
        View view = (View) this.findViewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View rootView = getView();
        if (rootView == null) {
            return null;
        }
        View foundView = rootView.findViewById(id);
        this.findViewCache.put(Integer.valueOf(id), foundView);
        return foundView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap cache = this.findViewCache;
        if (cache != null) {
            // Clearing drops views from the destroyed hierarchy, so a later view hierarchy does
            // not get stale cached entries.
            cache.clear();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Full width, content height and bottom gravity are applied on every resume, once
                // the dialog's window can be reached.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.BOTTOM);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }
        // Without a user there is nothing to bind, so the dialog closes instead of failing on the
        // lookups below.
        if (this.loggedInUser == null) {
            dismiss();
            return;
        }
        RequestManager requestManager = Glide.with(this);
        LoggedInUser user = this.loggedInUser;
        if (user == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loggedInUser");
            throw null;
        }
        // Glide.with(this) ties the image request to this fragment's lifecycle; the icon URL is
        // circle-cropped into dialog_app_icon.
        requestManager.load(user.iconUrl).apply(RequestOptions.circleCropTransform()).into((AppCompatImageView) findCachedView(ResourceIds.dialog_app_icon));
        TextView displayNameView = (AppCompatTextView) findCachedView(ResourceIds.dialog_display_name);
        Intrinsics.checkExpressionValueIsNotNull(displayNameView, "dialog_display_name");
        LoggedInUser user1 = this.loggedInUser;
        if (user1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loggedInUser");
            throw null;
        }
        displayNameView.setText(user1.displayName);
        TextView emailView = (TextView) findCachedView(ResourceIds.dialog_email);
        Intrinsics.checkExpressionValueIsNotNull(emailView, "dialog_email");
        LoggedInUser user2 = this.loggedInUser;
        if (user2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loggedInUser");
            throw null;
        }
        // The username field fills the email row.
        emailView.setText(user2.username);
        // AccountDialogClickListener reads the callbacks from this fragment when clicked and
        // dismisses the dialog after acting.
        findCachedView(ResourceIds.logout_click).setOnClickListener(new AccountDialogClickListener(0, this));
        findCachedView(ResourceIds.ossLicenses).setOnClickListener(new AccountDialogClickListener(1, this));
    }
}
