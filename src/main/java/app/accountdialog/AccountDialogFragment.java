package app.accountdialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.ResourceIds;

import app.auth.LoggedInUser;

import d.i_2;

import dev.firebase.appdistribution.R;

import h.b.k.v;
import h.m.d.l_2;

import i.b.a.k_2;

import java.util.HashMap;

@i_2(bv = {1, 0, 3}, d1 = "\08\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0006\u0018\0 \u00152\u00020\u0001:\u0002\u0014\u0015B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0012\u0010\u0007\u001a\u00020\b2\b\u0010\t\u001a\u0004\u0018\u00010\nH\u0016J$\u0010\u000b\u001a\u00020\f2\u0006\u0010\r\u001a\u00020\u000e2\b\u0010\u000f\u001a\u0004\u0018\u00010\u00102\b\u0010\t\u001a\u0004\u0018\u00010\nH\u0016J\b\u0010\u0011\u001a\u00020\bH\u0016J\u001a\u0010\u0012\u001a\u00020\b2\u0006\u0010\u0013\u001a\u00020\f2\b\u0010\t\u001a\u0004\u0018\u00010\nH\u0016R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082.\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0006X\u0082.\u00a2\u0006\u0002\n\0\u00a8\u0006\u0016", d2 = {"Ldev/firebase/appdistribution/account_dialog/AccountDialogFragment;", "Landroidx/appcompat/app/AppCompatDialogFragment;", "()V", "accountDialogClickListeners", "Ldev/firebase/appdistribution/account_dialog/AccountDialogFragment$AccountDialogClickListeners;", "loggedInUser", "Ldev/firebase/appdistribution/account/LoggedInUser;", "onCreate", "", "savedInstanceState", "Landroid/os/Bundle;", "onCreateView", "Landroid/view/View;", "inflater", "Landroid/view/LayoutInflater;", "container", "Landroid/view/ViewGroup;", "onResume", "onViewCreated", "view", "AccountDialogClickListeners", "Companion", "app_release"}, k = 1, mv = {1, 1, 15})
public final class AccountDialogFragment extends v {
    public static final String TAG = AccountDialogFragment.class.getSimpleName();
    public static final Companion companion = new Companion(null);
    public HashMap _$_findViewCache;
    public AccountDialogClickListeners accountDialogClickListeners;
    public LoggedInUser loggedInUser;

    public interface AccountDialogClickListeners {
    }

    public static final class Companion {
        public Companion(d.z.c.f marker) {
        }

        public final void show(l_2 fragmentManager, LoggedInUser loggedInUser, AccountDialogClickListeners accountDialogClickListeners) {
            if (fragmentManager == null) {
                d.z.c.i_2.a("fragmentManager");
                throw null;
            }
            if (loggedInUser == null) {
                d.z.c.i_2.a("loggedInUser");
                throw null;
            }
            if (accountDialogClickListeners == null) {
                d.z.c.i_2.a("accountDialogClickListeners");
                throw null;
            }
            AccountDialogFragment accountDialogFragment = new AccountDialogFragment();
            accountDialogFragment.accountDialogClickListeners = accountDialogClickListeners;
            accountDialogFragment.loggedInUser = loggedInUser;
            String tag = AccountDialogFragment.TAG;
            // Shows the dialog and commits the transaction right away
            accountDialogFragment.k0 = false;
            accountDialogFragment.l0 = true;
            h.m.d.v transaction = fragmentManager.a();
            transaction.a(0, accountDialogFragment, tag, 1);
            h.m.d.a record = (h.m.d.a) transaction;
            if (record.g) {
                throw new IllegalStateException("This transaction is already being added to the back stack");
            }
            record.h_4 = false;
            l_2 manager = record.r;
            manager.c(false);
            if (record.a(manager.z, manager.A)) {
                manager.b = true;
                try {
                    manager.c(manager.z, manager.A);
                } finally {
                    manager.c();
                }
            }
            manager.t();
            manager.i();
            manager.b();
        }
    }

    @Override
    public View a(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (layoutInflater == null) {
            d.z.c.i_2.a("inflater");
            throw null;
        }
        View inflate = layoutInflater.inflate(R.layout.account_dialog, viewGroup, false);
        d.z.c.i_2.a(inflate, "inflater.inflate(R.layou\u2026dialog, container, false)");
        return inflate;
    }

    @Override
    public void b(Bundle bundle) {
        super.b(bundle);
        this.d0 = 0;
        int i = this.d0;
        if (i == 2 || i == 3) {
            this.e0 = android.R.style.Theme_Panel;
        }
        this.e0 = R.style.CustomDialogTheme;
    }

    public View findCachedView(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View view2 = this.L;
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    @Override
    public void e0() {
        super.e0();
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void q0() {
        this.J = true;
        Dialog dialog = this.i0;
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(-1, -2);
                window.setGravity(80);
            }
        }
    }

    @Override
    public void a(View view, Bundle bundle) {
        if (view == null) {
            d.z.c.i_2.a("view");
            throw null;
        }
        if (this.loggedInUser == null) {
            a(false, false);
            return;
        }
        k_2 requestManager = i.b.a.c.a(this);
        LoggedInUser user = this.loggedInUser;
        if (user == null) {
            d.z.c.i_2.b("loggedInUser");
            throw null;
        }
        requestManager.a(user.photoUrl).a(i.b.a.s.f.h()).a((AppCompatImageView) findCachedView(ResourceIds.dialog_app_icon));
        TextView displayNameView = (AppCompatTextView) findCachedView(ResourceIds.dialog_display_name);
        d.z.c.i_2.a(displayNameView, "dialog_display_name");
        LoggedInUser user1 = this.loggedInUser;
        if (user1 == null) {
            d.z.c.i_2.b("loggedInUser");
            throw null;
        }
        displayNameView.setText(user1.displayName);
        TextView emailView = (TextView) findCachedView(ResourceIds.dialog_email);
        d.z.c.i_2.a(emailView, "dialog_email");
        LoggedInUser user2 = this.loggedInUser;
        if (user2 == null) {
            d.z.c.i_2.b("loggedInUser");
            throw null;
        }
        emailView.setText(user2.email);
        ((ConstraintLayout) findCachedView(ResourceIds.logout_click)).setOnClickListener(new AccountDialogClickListener(0, this));
        ((AppCompatTextView) findCachedView(ResourceIds.ossLicenses)).setOnClickListener(new AccountDialogClickListener(1, this));
    }
}
