/*
 * Builds SignInViewModel instances for a ViewModelProvider from a Google sign-in client, token
 * source and user store supplied up front. The constructor rejects any null dependency, and create
 * hands all three to each new view model.
 */
package app.signin.data;

import kotlin.jvm.internal.Intrinsics;

import app.auth.AuthTokenLocalDataSource;
import app.auth.LoggedInUserStore;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Each call to create() builds a new SignInViewModel with the same client and data sources, so every
 * instance reads and writes the same stored user and token.
 */
public final class SignInViewModelFactory implements ViewModelProvider.Factory {
    public final GoogleSignInClient googleSignInClient;
    public final AuthTokenLocalDataSource authTokenLocalDataSource;
    public final LoggedInUserStore loginLocalDataSource;

    public SignInViewModelFactory(GoogleSignInClient googleSignInClient, AuthTokenLocalDataSource authTokenLocalDataSource, LoggedInUserStore loginLocalDataSource) {
        // Null checks run in parameter order, so the first null argument is the one reported.
        // checkNotNullParameter throws, so the throw null lines are never reached and no field is
        // left unassigned.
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
        } else {
            Intrinsics.checkNotNullParameter(loginLocalDataSource, "loginLocalDataSource");
            throw null;
        }
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        if (modelClass != null) {
            // isAssignableFrom matches SignInViewModel or any supertype such as ViewModel, so
            // either request returns a SignInViewModel. An unrelated class gets
            // IllegalArgumentException, and a null class throws from checkNotNullParameter.
            if (modelClass.isAssignableFrom(SignInViewModel.class)) {
                return (T) new SignInViewModel(this.googleSignInClient, this.authTokenLocalDataSource, this.loginLocalDataSource);
            }
            throw new IllegalArgumentException("ViewModel Not Found");
        }
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        throw null;
    }
}
