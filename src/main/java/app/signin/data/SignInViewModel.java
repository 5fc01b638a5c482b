/*
 * Drives Google sign-in and keeps signed-in state in two stores, the token source and the user
 * store. A sign-in arrives either from an activity result through handleSignInResult or from
 * trySilentSignIn. Both routes end in handleSignedInAccount, which saves the ID token and profile
 * and then posts a one-shot Event for manual or silent success. A failed silent attempt posts to
 * silentSignInFailure, and signOutCurrentUser clears both stores before posting SIGN_OUT.
 */
package app.signin.data;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.auth.AuthTokenLocalDataSource;
import app.auth.LoggedInUser;
import app.auth.LoggedInUserStore;
import app.core.Logger;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.internal.Intrinsics;

public final class SignInViewModel extends ViewModel {
    public final GoogleSignInClient googleSignInClient;
    public final AuthTokenLocalDataSource authTokenLocalDataSource;
    public final LoggedInUserStore loginLocalDataSource;
    /**
     * Each stream carries Event wrappers and is fed with postValue, so values may be set from any
     * thread. If several values are posted before delivery, only the last one reaches observers.
     */
    public MutableLiveData<Event<SignInEvent>> manualSignIn;
    public MutableLiveData<Event<SignInEvent>> signOut;
    public MutableLiveData<Event<SignInEvent>> silentSignInFailure;
    public MutableLiveData<Event<SignInEvent>> silentSignInSuccess;

    public SignInViewModel(GoogleSignInClient googleSignInClient, AuthTokenLocalDataSource authTokenLocalDataSource, LoggedInUserStore loginLocalDataSource) {
        if (googleSignInClient == null) {
            Intrinsics.checkNotNullParameter(googleSignInClient, "googleSignInClient");
            throw null;
        } else if (authTokenLocalDataSource == null) {
            Intrinsics.checkNotNullParameter(authTokenLocalDataSource, "authTokenLocalDataSource");
            throw null;
        } else if (loginLocalDataSource != null) {
            this.googleSignInClient = googleSignInClient;
            this.authTokenLocalDataSource = authTokenLocalDataSource;
            this.loginLocalDataSource = loginLocalDataSource;
            this.manualSignIn = new MutableLiveData<>();
            this.silentSignInSuccess = new MutableLiveData<>();
            this.silentSignInFailure = new MutableLiveData<>();
            this.signOut = new MutableLiveData<>();
            new MutableLiveData<>();
        } else {
            Intrinsics.checkNotNullParameter(loginLocalDataSource, "loginLocalDataSource");
            throw null;
        }
    }

    /**
     * Does nothing when the result status is not a success or carries no account, so a failed
     * manual sign-in posts no event at all.
     */
    public final void handleSignInResult(Intent data) {
        GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
        Intrinsics.checkExpressionValueIsNotNull(result, "result");
        Logger.INSTANCE.debug("MainActivity", "result success=" + result.getStatus().isSuccess());
        if (result.getStatus().isSuccess()) {
            GoogleSignInAccount googleAccount = result.getSignInAccount();
            if (googleAccount != null) {
                Intrinsics.checkExpressionValueIsNotNull(googleAccount, "result.signInAccount!!");
                handleSignedInAccount(googleAccount, false);
            }
        }
    }

    /**
     * Clears local state in order: it signs the Google client out, removes the four stored user
     * keys, then drops the access token. Only after that does it post SIGN_OUT, so observers react
     * after the stores were updated.
     */
    public final void signOutCurrentUser() {
        this.googleSignInClient.signOut();
        SharedPreferences.Editor editor = this.loginLocalDataSource.sharedPreferences.edit();
        Intrinsics.checkExpressionValueIsNotNull(editor, "editor");
        // putString with a null value removes the key, so these four calls erase the saved user
        // rather than storing empty text.
        editor.putString("KEY_USER_ID", null);
        editor.putString("KEY_USER_NAME", null);
        editor.putString("KEY_DISPLAY_NAME", null);
        editor.putString("KEY_USER_AVATAR", null);
        editor.apply();
        AuthTokenLocalDataSource tokenDataSource = this.authTokenLocalDataSource;
        SharedPreferences.Editor editor2 = tokenDataSource.sharedPreferences.edit();
        Intrinsics.checkExpressionValueIsNotNull(editor2, "editor");
        editor2.apply();
        tokenDataSource.setAccessToken(null);
        this.signOut.postValue(new Event<>(SignInEvent.SIGN_OUT));
    }

    /**
     * Starts an asynchronous silent sign-in. The outcome arrives later through the task listeners
     * rather than being returned, and this method itself posts nothing.
     */
    public final void trySilentSignIn() {
        Task<GoogleSignInAccount> task = this.googleSignInClient.silentSignIn();
        task.addOnSuccessListener(new OnSuccessListener<GoogleSignInAccount>() {
            @Override
            public void onSuccess(GoogleSignInAccount account) {
                Logger.INSTANCE.debug("SignInViewModel", "Successful silent login");
                SignInViewModel viewModel = SignInViewModel.this;
                Intrinsics.checkExpressionValueIsNotNull(account, "it");
                viewModel.handleSignedInAccount(account, true);
            }
        });
        OnFailureListener failureListener = new OnFailureListener() {
            @Override
            public final void onFailure(Exception e) {
                if (e == null) {
                    Intrinsics.checkNotNullParameter(e, "it");
                    throw null;
                }
                Logger.INSTANCE.debug("SignInViewModel", "Successful silent failed");
                // Every failure is reported the same way; the exception is only null-checked and
                // its details are not kept.
                SignInViewModel.this.silentSignInFailure.postValue(new Event<>(SignInEvent.SILENT_SIGN_IN_FAILURE));
            }
        };
        task.addOnFailureListener(failureListener);
    }

    /**
     * Persists the account before notifying anyone. The ID token goes both to preferences under
     * KEY_ACCESS_TOKEN and to the source's in-memory accessToken, the profile is saved as a
     * LoggedInUser, and only then is the success event posted.
     */
    public final void handleSignedInAccount(GoogleSignInAccount signedInAccount, boolean isSilentSignIn) {
        Logger.INSTANCE.debug("SignInViewModel", "Signing in=" + signedInAccount);
        AuthTokenLocalDataSource tokenDataSource = this.authTokenLocalDataSource;
        // getIdToken can return null and is stored unchanged; putString with null then removes the
        // stored token.
        String token = signedInAccount.getIdToken();
        SharedPreferences.Editor editor = tokenDataSource.sharedPreferences.edit();
        Intrinsics.checkExpressionValueIsNotNull(editor, "editor");
        editor.putString("KEY_ACCESS_TOKEN", token);
        editor.apply();
        tokenDataSource.accessToken = token;
        LoggedInUserStore userStore = this.loginLocalDataSource;
        String userId = signedInAccount.getId();
        // A missing id, email, display name or photo is replaced with an empty string, so
        // LoggedInUser never receives null from here.
        if (userId == null) {
            userId = "";
        }
        String userName = signedInAccount.getEmail();
        if (userName == null) {
            userName = "";
        }
        String displayName = signedInAccount.getDisplayName();
        if (displayName == null) {
            displayName = "";
        }
        Uri avatarUri = signedInAccount.getPhotoUrl();
        String avatar;
        // The assignment inside the condition converts the photo URI to text only when the URI
        // exists; a null URI and a null toString result both fall back to an empty string.
        if (avatarUri == null || (avatar = avatarUri.toString()) == null) {
            avatar = "";
        }
        userStore.saveUser(new LoggedInUser(userId, userName, displayName, avatar));
        if (isSilentSignIn) {
            this.silentSignInSuccess.postValue(new Event<>(SignInEvent.SILENT_SIGN_IN_SUCCESS));
        } else {
            this.manualSignIn.postValue(new Event<>(SignInEvent.MANUAL_SIGN_IN));
        }
    }

    /**
     * Returns whatever the user store loads; isUserLoggedIn treats a null result as signed out.
     */
    public final LoggedInUser getUser() {
        return this.loginLocalDataSource.loadUser();
    }

    public final boolean isUserLoggedIn() {
        return this.loginLocalDataSource.loadUser() != null;
    }

    /** The sign-in screen is the root of the back stack: back leaves the app. */
    public final boolean canNavigateBack() {
        return false;
    }

    public final LiveData<Event<SignInEvent>> manualSignInSuccessEvent() {
        return this.manualSignIn;
    }

    public final LiveData<Event<SignInEvent>> silentSignInFailureEvent() {
        return this.silentSignInFailure;
    }

    public final LiveData<Event<SignInEvent>> silentSignInSuccessEvent() {
        return this.silentSignInSuccess;
    }
}
