/*
 * Turns the three sign-in LiveData events into fragment actions, branching on the type fixed at
 * construction. An event acts only when getContentIfNotHandled returns non-null content. Both
 * success types log an analytics event and navigate to the app list. Silent failure logs and, only
 * after the user clicked the button, clears the flag and starts Google's interactive sign-in with
 * request code 201, the code the fragment's onActivityResult matches.
 */
package dev.firebase.appdistribution.login;

import android.content.Intent;

import app.core.Logger;
import app.signin.data.Event;

import androidx.lifecycle.Observer;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import kotlin.jvm.internal.Intrinsics;

/**
 * Observes sign-in events for the sign-in fragment; {@code type} selects the event:
 * 0 silent sign-in failed, 1 manual sign-in succeeded, 2 silent sign-in succeeded.
 */
public final class SignInObserver<T> implements Observer<T> {
    /**
     * The constructor accepts any int, but a value outside 0 to 2 makes onChanged end in throw
     * null, a NullPointerException.
     */
    public final int type;
    public final SignInFragment fragment;

    @Override
    public final void onChanged(T event) {
        int type = this.type;
        if (type != 0) {
            if (type != 1) {
                if (type != 2) {
                    throw null;
                }
                // The cast assumes every emitted value is an Event; null content leaves the event
                // ignored.
                if (((Event) event).getContentIfNotHandled() != null) {
                    fragment.getFirebaseAnalytics().logEvent("SignIn_Silent_Success", null);
                    Logger.INSTANCE.debug("SignInFragment", "Silently signing in the sign-in fragment");
                    SignInFragment.navigateFrom(fragment);
                }
                return;
            }
            if (((Event) event).getContentIfNotHandled() != null) {
                fragment.getFirebaseAnalytics().logEvent("SignIn_Manual_Success", null);
                Logger.INSTANCE.debug("SignInFragment", "Manually signing in the sign-in fragment");
                SignInFragment.navigateFrom(fragment);
            }
            return;
        }
        if (((Event) event).getContentIfNotHandled() != null) {
            fragment.getFirebaseAnalytics().logEvent("SignIn_Silent_Failed", null);
            // Silent failures of the attempt started in onCreate leave the user on the screen;
            // only an attempt started by the button opens the interactive sign-in.
            if (fragment.signInClicked) {
                // Cleared before launching so a later silent failure without a new click does not
                // open the sign-in screen again.
                SignInFragment.setSignInClicked(fragment, false);
                GoogleSignInClient googleSignInClient = fragment.googleSignInClient;
                if (googleSignInClient == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("googleSignInClient");
                    throw null;
                }
                Intent intent = googleSignInClient.getSignInIntent();

                // The request code 201 must match the check in SignInFragment.onActivityResult, or
                // the result is logged as a failure and never reaches the view model.
                fragment.startActivityForResult(intent, 201);
            }
        }
    }

    public SignInObserver(int type, SignInFragment fragment) {
        this.type = type;
        this.fragment = fragment;
    }
}
