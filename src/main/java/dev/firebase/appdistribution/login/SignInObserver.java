package dev.firebase.appdistribution.login;

import android.content.Context;
import android.content.Intent;

import app.core.Logger;
import app.signin.data.Event;
import app.signin.data.SignInEvent;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import app.util.collections.i_2;

import h.p.t;

/**
 * Observes sign-in events for the sign-in fragment; {@code type} selects the event:
 * 0 silent sign-in failed, 1 manual sign-in succeeded, 2 silent sign-in succeeded.
 */
public final class SignInObserver<T> implements t {
    public final int type;
    public final Object fragment;

    /**
     * Dispatches on type; any type other than 0, 1 or 2 throws NullPointerException. Each branch
     * acts only when getContentIfNotHandled() gives non-null content.
     */
    @Override
    public final void a(Object event) {
        int type = this.type;
        if (type != 0) {
            if (type != 1) {
                if (type != 2) {
                    throw null;
                }
                // Silent success: record it, then navigate on to the app list.
                if ((SignInEvent) ((Event) event).getContentIfNotHandled() != null) {
                    ((SignInFragment) this.fragment).getFirebaseAnalytics().a("SignIn_Silent_Success", null);
                    Logger.INSTANCE.log("SignInFragment", "Silently signing in the sign-in fragment");
                    SignInFragment.navigateFrom((SignInFragment) this.fragment);
                }
                return;
            }
            // Manual success takes the same navigation path as silent success, under a different
            // analytics event.
            if ((SignInEvent) ((Event) event).getContentIfNotHandled() != null) {
                ((SignInFragment) this.fragment).getFirebaseAnalytics().a("SignIn_Manual_Success", null);
                Logger.INSTANCE.log("SignInFragment", "Manually signing in the sign-in fragment");
                SignInFragment.navigateFrom((SignInFragment) this.fragment);
            }
            return;
        }
        if ((SignInEvent) ((Event) event).getContentIfNotHandled() != null) {
            ((SignInFragment) this.fragment).getFirebaseAnalytics().a("SignIn_Silent_Failed", null);
            SignInFragment signInFragment = (SignInFragment) this.fragment;
            // A silent failure opens the interactive flow only after a button click. The flag is
            // reset first, so a later failure without a new click shows nothing.
            if (signInFragment.signInClicked) {
                SignInFragment.setSignInClicked(signInFragment, false);
                SignInFragment targetFragment = (SignInFragment) this.fragment;
                i.c.a.b.b.a.d.b_2 googleSignInClient = targetFragment.googleSignInClient;
                if (googleSignInClient == null) {
                    i_2.b("googleSignInClient");
                    throw null;
                }
                Context context = googleSignInClient.a_4;
                Intent intent;
                // The lookup on d() picks which sign-in intent to build. Every branch uses the
                // client's context and options.
                switch (i.c.a.b.b.a.d.i_2.a[googleSignInClient.d() - 1]) {
                    case 1:
                        {
                            GoogleSignInOptions options = googleSignInClient.c;
                            i.c.a.b.b.a.d.d.i_2.a.a("getFallbackSignInIntent()");
                            intent = i.c.a.b.b.a.d.d.i_2.a(context, options);
                            intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
                            break;
                        }
                    case 2:
                        intent = i.c.a.b.b.a.d.d.i_2.a(context, googleSignInClient.c);
                        break;
                    default:
                        {
                            GoogleSignInOptions options = googleSignInClient.c;
                            i.c.a.b.b.a.d.d.i_2.a.a("getNoImplementationSignInIntent()");
                            intent = i.c.a.b.b.a.d.d.i_2.a(context, options);
                            intent.setAction("com.google.android.gms.auth.NO_IMPL");
                            break;
                        }
                }

                // The request code must stay 201 to match the check in SignInFragment's result
                // handler.
                targetFragment.a(intent, 201);
            }
        }
    }

    public SignInObserver(int type, Object fragment) {
        this.type = type;
        this.fragment = fragment;
    }
}
