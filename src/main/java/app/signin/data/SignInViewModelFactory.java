package app.signin.data;

import app.auth.AuthTokenLocalDataSource;
import app.auth.LoginLocalDataSource;

import app.util.collections.i_2;

import h.p.y;
import h.p.z;

/**
 * Each call to a() builds a new SignInViewModel with the same client and data sources, so every
 * instance reads and writes the same stored user and token.
 */
public final class SignInViewModelFactory implements z.a {
    public final i.c.a.b.b.a.d.b_2 googleSignInClient;
    public final AuthTokenLocalDataSource authTokenLocalDataSource;
    public final LoginLocalDataSource loginLocalDataSource;

    /**
     * Arguments are checked in order. The first null one ends construction with an exception
     * before any field is set.
     */
    public SignInViewModelFactory(i.c.a.b.b.a.d.b_2 googleSignInClient2, AuthTokenLocalDataSource authTokenLocalDataSource2, LoginLocalDataSource loginLocalDataSource2) {
        if (googleSignInClient2 == null) {
            i_2.a("googleSignInClient");
            throw null;
        } else if (authTokenLocalDataSource2 == null) {
            i_2.a("authTokenLocalDataSource");
            throw null;
        } else if (loginLocalDataSource2 != null) {
            this.googleSignInClient = googleSignInClient2;
            this.authTokenLocalDataSource = authTokenLocalDataSource2;
            this.loginLocalDataSource = loginLocalDataSource2;
        } else {
            i_2.a("loginLocalDataSource");
            throw null;
        }
    }

    @Override
    public <T extends y> T a(Class<T> modelClass) {
        if (modelClass != null) {
            if (modelClass.isAssignableFrom(SignInViewModel.class)) {
                return (T) new SignInViewModel(this.googleSignInClient, this.authTokenLocalDataSource, this.loginLocalDataSource);
            }
            throw new IllegalArgumentException("ViewModel Not Found");
        }
        i_2.a("modelClass");
        throw null;
    }
}
