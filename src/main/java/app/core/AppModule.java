/*
 * Supplies shared objects: a Google sign-in client, a Moshi instance with its Retrofit converter
 * factory, two private SharedPreferences files and Firebase Analytics. The factory classes call
 * these methods and reject null results. The converter factory wraps whatever Moshi it is given,
 * so provideMoshi's result has to be built before it.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.analytics.FirebaseAnalytics;

import dev.firebase.appdistribution.AppDistributionApplication;

import com.squareup.moshi.Moshi;

import retrofit2.converter.moshi.MoshiConverterFactory;

import app.signin.data.SharedPreferencesHolder;

public final class AppModule {

    public final GoogleSignInClient provideGoogleSignInClient(Context context) {
        // Sign-in asks for an ID token for the given server client ID and for the account email,
        // on top of the default sign-in options.
        GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .build();
        Logger.INSTANCE.debug("SignInFragment", "GETTING GOOGLE SIGN IN CLIENT");
        return GoogleSignIn.getClient(context, signInOptions);
    }

    public final Moshi provideMoshi() {
        return new Moshi.Builder().build();
    }

    public final MoshiConverterFactory provideMoshiConverterFactory(Moshi moshi) {
        return MoshiConverterFactory.create(moshi);
    }

    public final SharedPreferences provideSharedPreferences(AppDistributionApplication context) {
        // "NAUTM" and "NAUTM-Releases" are separate files, so their keys never collide.
        return context.getApplicationContext().getSharedPreferences("NAUTM", Context.MODE_PRIVATE);
    }

    public final SharedPreferencesHolder provideReleasePreferences(AppDistributionApplication context) {
        // Release data uses its own preferences file and comes back wrapped in
        // SharedPreferencesHolder, not as raw SharedPreferences.
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("NAUTM-Releases", Context.MODE_PRIVATE);

        return new SharedPreferencesHolder(sharedPreferences);
    }

    public final FirebaseAnalytics provideFirebaseAnalytics(AppDistributionApplication context) {
        return FirebaseAnalytics.getInstance(context);
    }
}
