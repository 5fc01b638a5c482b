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

/**
 * Each provider call builds a new object, except analytics, which comes from
 * FirebaseAnalytics.getInstance.
 */
public final class AppModule {

    public final GoogleSignInClient provideGoogleSignInClient(Context context) {
        GoogleSignInOptions build = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .build();
        Logger.INSTANCE.log("SignInFragment", "GETTING GOOGLE SIGN IN CLIENT");
        GoogleSignInClient client = GoogleSignIn.getClient(context, build);
        return client;
    }

    public final Moshi provideMoshi() {
        Moshi build = new Moshi.Builder().build();
        return build;
    }

    public final MoshiConverterFactory provideMoshiConverterFactory(Moshi moshi) {
        MoshiConverterFactory create = MoshiConverterFactory.create(moshi);
        return create;
    }

    public final SharedPreferences provideSharedPreferences(AppDistributionApplication context) {
        // Mode 0 is MODE_PRIVATE. "NAUTM" and "NAUTM-Releases" are separate files, so their keys
        // never collide.
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("NAUTM", 0);
        return sharedPreferences;
    }

    public final SharedPreferencesHolder provideReleasePreferences(AppDistributionApplication context) {
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("NAUTM-Releases", 0);

        return new SharedPreferencesHolder(sharedPreferences);
    }

    public final FirebaseAnalytics provideFirebaseAnalytics(AppDistributionApplication context) {
        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
        return instance;
    }
}
