package app.signin.data;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.lifecycle.LiveData;

import app.auth.AuthTokenLocalDataSource;
import app.auth.LoggedInUser;
import app.auth.LoginLocalDataSource;
import app.core.Logger;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import d.i_2;

import h.p.s;
import h.p.y;

import i.c.a.b.b.a.d.d.j_2;
import i.c.a.b.b.a.d.d.l_2;
import i.c.a.b.d.n.k_2;
import i.c.a.b.d.n.n.n_2;
import i.c.a.b.d.o.c0;
import i.c.a.b.d.o.q_2;
import i.c.a.b.l.e0;

import java.util.HashSet;

@i_2(bv = {1, 0, 3}, d1 = "\0Z\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0007\u0018\0 $2\u00020\u0001:\u0001$B\u001d\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\u0006\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\u0002\u0010\bJ\b\u0010\u0012\u001a\u0004\u0018\u00010\u0011J\u0010\u0010\u0013\u001a\u00020\u00142\b\u0010\u0015\u001a\u0004\u0018\u00010\u0016J\u001a\u0010\u0017\u001a\u00020\u00142\u0006\u0010\u0018\u001a\u00020\u00192\b\b\u0002\u0010\u001a\u001a\u00020\u001bH\u0002J\u0006\u0010\u001c\u001a\u00020\u001bJ\u0012\u0010\u001d\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\f0\u000b0\u001eJ\u0006\u0010\u001f\u001a\u00020\u0014J\u0012\u0010 \u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\f0\u000b0\u001eJ\u0012\u0010!\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\f0\u000b0\u001eJ\u0012\u0010\"\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\f0\u000b0\u001eJ\u0006\u0010#\u001a\u00020\u0014R\u001a\u0010\t\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\f0\u000b0\nX\u0082\u000e\u00a2\u0006\u0002\n\0R\u001a\u0010\r\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\f0\u000b0\nX\u0082\u000e\u00a2\u0006\u0002\n\0R\u001a\u0010\u000e\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\f0\u000b0\nX\u0082\u000e\u00a2\u0006\u0002\n\0R\u001a\u0010\u000f\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\f0\u000b0\nX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0014\u0010\u0010\u001a\b\u0012\u0004\u0012\u00020\u00110\nX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0004\u001a\u00020\u0005X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0007X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006%", d2 = {"Ldev/firebase/appdistribution/main/SignInViewModel;",
        "Landroidx/lifecycle/ViewModel;", "googleSignInClient",
        "Lcom/google/android/gms/auth/api/signin/GoogleSignInClient;", "authTokenLocalDataSource",
        "Ldev/firebase/appdistribution/account/AuthTokenLocalDataSource;", "loginLocalDataSource",
        "Ldev/firebase/appdistribution/account/LoginLocalDataSource;",
        "(Lcom/google/android/gms/auth/api/signin/GoogleSignInClient;Ldev/firebase/appdistribution/account/AuthTokenLocalDataSource;Ldev/firebase/appdistribution/account/LoginLocalDataSource;)V",
        "_manualSignIn", "Landroidx/lifecycle/MutableLiveData;", "Ldev/firebase/appdistribution/main/Event;",
        "Ldev/firebase/appdistribution/main/SignInEvent;", "_signOut", "_silentSignInFailure", "_silentSignInSuccess",
        "_user", "Ldev/firebase/appdistribution/account/LoggedInUser;", "getUser", "handleSignInResult", "", "data",
        "Landroid/content/Intent;", "handleSignedInAccount", "signedInAccount",
        "Lcom/google/android/gms/auth/api/signin/GoogleSignInAccount;", "isSilentSignIn", "", "isUserLoggedIn",
        "manualSignInSuccessEvent", "Landroidx/lifecycle/LiveData;", "signOutCurrentUser", "signOutEvent",
        "silentSignInFailureEvent", "silentSignInSuccessEvent", "trySilentSignIn", "Companion", "app_release"}, k = 1, mv = {1,
        1, 15})
public final class SignInViewModel extends y {
    public final i.c.a.b.b.a.d.b_2 googleSignInClient;
    public final AuthTokenLocalDataSource authTokenLocalDataSource;
    public final LoginLocalDataSource loginLocalDataSource;
    public s<Event<SignInEvent>> manualSignIn;
    public s<Event<SignInEvent>> signOut;
    public s<Event<SignInEvent>> silentSignInFailure;
    public s<Event<SignInEvent>> silentSignInSuccess;

    public SignInViewModel(i.c.a.b.b.a.d.b_2 googleSignInClient2, AuthTokenLocalDataSource authTokenLocalDataSource2, LoginLocalDataSource loginLocalDataSource2) {
        if (googleSignInClient2 == null) {
            d.z.c.i_2.a("googleSignInClient");
            throw null;
        } else if (authTokenLocalDataSource2 == null) {
            d.z.c.i_2.a("authTokenLocalDataSource");
            throw null;
        } else if (loginLocalDataSource2 != null) {
            this.googleSignInClient = googleSignInClient2;
            this.authTokenLocalDataSource = authTokenLocalDataSource2;
            this.loginLocalDataSource = loginLocalDataSource2;
            this.manualSignIn = new s<>();
            this.silentSignInSuccess = new s<>();
            this.silentSignInFailure = new s<>();
            this.signOut = new s<>();
            new s<>();
        } else {
            d.z.c.i_2.a("loginLocalDataSource");
            throw null;
        }
    }

    public final void handleSignInResult(Intent data) {
        i.c.a.b.b.a.d.c result = ((i.c.a.b.b.a.d.d.g_2) i.c.a.b.b.a.a.f).a(data);
        Logger logger = Logger.logger;
        d.z.c.i_2.a(result, "result");
        logger.log("MainActivity", "result success=" + result.f.c());
        if (result.f.c()) {
            GoogleSignInAccount googleAccount = result.g;
            if (googleAccount != null) {
                d.z.c.i_2.a(googleAccount, "result.signInAccount!!");
                handleSignedInAccount(googleAccount, false);
            }
        }
    }

    public final void signOutCurrentUser() {
        i.c.a.b.b.a.d.b_2 client = this.googleSignInClient;
        i.c.a.b.d.n.e_2 apiClient = client.a();
        Context context = client.a_4;
        boolean modeThree = client.d() == 3;
        i.c.a.b.b.a.d.d.i_2.a.a("Signing out");
        i.c.a.b.b.a.d.d.i_2.a(context);
        BasePendingResult result;
        if (modeThree) {
            Status success = Status.j;
            h.v.y.a((Object) success, (Object) "Result must not be null");
            result = new n_2(apiClient);
            result.a((k_2) success);
        } else {
            result = apiClient.b(new l_2(apiClient));
        }
        q_2.a(result, new c0());
        SharedPreferences.Editor editor = this.loginLocalDataSource.sharedPreferences.edit();
        d.z.c.i_2.a(editor, "editor");
        editor.putString("KEY_USER_ID", null);
        editor.putString("KEY_USER_NAME", null);
        editor.putString("KEY_DISPLAY_NAME", null);
        editor.putString("KEY_USER_AVATAR", null);
        editor.apply();
        AuthTokenLocalDataSource authTokenLocalDataSource2 = this.authTokenLocalDataSource;
        SharedPreferences.Editor editor2 = authTokenLocalDataSource2.sharedPreferences.edit();
        d.z.c.i_2.a(editor2, "editor");
        editor2.apply();
        authTokenLocalDataSource2.setAccessToken(null);
        this.signOut.a(new Event<>(SignInEvent.SIGN_OUT));
    }

    public final void trySilentSignIn() {
        i.c.a.b.b.a.d.b_2 client = this.googleSignInClient;
        i.c.a.b.d.n.e_2 apiClient = client.a();
        Context context = client.a_4;
        GoogleSignInOptions requestedOptions = client.c;
        int mode = client.d();
        i.c.a.b.b.a.d.d.i_2.a.a("silentSignIn()");
        i.c.a.b.b.a.d.d.i_2.a.a("getEligibleSavedSignInResult()");
        h.v.y.a(requestedOptions);
        GoogleSignInOptions savedOptions = i.c.a.b.b.a.d.d.q_2.a(context).c();
        i.c.a.b.b.a.d.c savedResult;
        if (savedOptions != null) {
            Account savedAccount = savedOptions.h_4;
            Account requestedAccount = requestedOptions.h_4;
            // Reuse the saved sign-in if its options match and it stays valid for more than 300 more seconds
            if ((savedAccount == null ? requestedAccount == null : savedAccount.equals(requestedAccount)) && !requestedOptions.j
                    && (!requestedOptions.i || savedOptions.i && requestedOptions.l.equals(savedOptions.l))
                    && new HashSet<>(savedOptions.c()).containsAll(new HashSet<>(requestedOptions.c()))) {
                GoogleSignInAccount savedSignInAccount = i.c.a.b.b.a.d.d.q_2.a(context).b();
                if (savedSignInAccount != null
                        && ((i.c.a.b.d.r.c) GoogleSignInAccount.s).a() / 1000L < savedSignInAccount.m - 300L) {
                    savedResult = new i.c.a.b.b.a.d.c(savedSignInAccount, Status.j);
                } else {
                    savedResult = null;
                }
            } else {
                savedResult = null;
            }
        } else {
            savedResult = null;
        }
        i.c.a.b.d.n.f pendingResult;
        if (savedResult != null) {
            i.c.a.b.b.a.d.d.i_2.a.a("Eligible saved sign in result found");
            pendingResult = h.v.y.a(savedResult, apiClient);
        } else if (mode == 3) {
            pendingResult = h.v.y.a(new i.c.a.b.b.a.d.c(null, new Status(4)), apiClient);
        } else {
            i.c.a.b.b.a.d.d.i_2.a.a("trySilentSignIn()");
            i.c.a.b.d.n.n.c call = apiClient.a(new j_2(apiClient, context, requestedOptions));
            pendingResult = new i.c.a.b.d.n.n.k_2<>(call);
        }
        i.c.a.b.l.h_2 task = q_2.a(pendingResult, i.c.a.b.b.a.d.b_2.j);
        task.a(new i.c.a.b.l.e_2() {
            @Override
            public void a(Object o) {
                GoogleSignInAccount account = (GoogleSignInAccount) o;
                Logger.logger.log("SignInViewModel", "Successful silent login");
                SignInViewModel viewModel = SignInViewModel.this;
                d.z.c.i_2.a(account, "it");
                viewModel.handleSignedInAccount(account, true);
            }
        });
        i.c.a.b.l.d_2 failureListener = new i.c.a.b.l.d_2() {
            @Override
            public final void a(Exception e) {
                if (e == null) {
                    d.z.c.i_2.a("it");
                    throw null;
                }
                Logger.logger.log("SignInViewModel", "Successful silent failed");
                SignInViewModel.this.silentSignInFailure.a(new Event<>(SignInEvent.SILENT_SIGN_IN_FAILURE));
            }
        };
        ((e0) task).a(i.c.a.b.l.j_2.a, failureListener);
    }

    public final void handleSignedInAccount(GoogleSignInAccount signedInAccount, boolean isSilentSignIn) {
        Logger.logger.log("SignInViewModel", "Signing in=" + signedInAccount);
        AuthTokenLocalDataSource authTokenLocalDataSource2 = this.authTokenLocalDataSource;
        String token = signedInAccount.h_4;
        SharedPreferences.Editor editor = authTokenLocalDataSource2.sharedPreferences.edit();
        d.z.c.i_2.a(editor, "editor");
        editor.putString("KEY_ACCESS_TOKEN", token);
        editor.apply();
        authTokenLocalDataSource2.accessToken = token;
        LoginLocalDataSource loginLocalDataSource2 = this.loginLocalDataSource;
        String userId = signedInAccount.g;
        if (userId == null) {
            userId = "";
        }
        String userName = signedInAccount.i_3;
        if (userName == null) {
            userName = "";
        }
        String displayName = signedInAccount.j;
        if (displayName == null) {
            displayName = "";
        }
        Uri avatarUri = signedInAccount.k;
        String avatar;
        if (avatarUri == null || (avatar = avatarUri.toString()) == null) {
            avatar = "";
        }
        loginLocalDataSource2.saveUser(new LoggedInUser(userId, userName, displayName, avatar));
        if (isSilentSignIn) {
            this.silentSignInSuccess.a(new Event<>(SignInEvent.SILENT_SIGN_IN_SUCCESS));
        } else {
            this.manualSignIn.a(new Event<>(SignInEvent.MANUAL_SIGN_IN));
        }
    }

    public final LoggedInUser getUser() {
        return this.loginLocalDataSource.loadUser();
    }

    public final boolean isUserLoggedIn() {
        return this.loginLocalDataSource.loadUser() != null;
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
