package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.analytics.FirebaseAnalytics;

import dev.firebase.appdistribution.AppDistributionApplication;

import h.v.y;

import i.c.a.b.b.a.d.b_2;
import i.d.a.v;

import q.j0.a.a;

import app.signin.data.SharedPreferencesHolder;

/**
 * Each provider call builds a new object, except analytics, which comes from
 * FirebaseAnalytics.getInstance.
 */
public final class AppModule {

    public final b_2 provideGoogleSignInClient(Context context) {
        GoogleSignInOptions.a builder = new GoogleSignInOptions.a(GoogleSignInOptions.t);
        builder.d = true;
        y.e("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com");
        String serverClientId = builder.e;
        // The condition holds only when the builder has no server client id yet or already has
        // this same one.
        y.a(serverClientId == null || serverClientId.equals("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com"),
                (Object) "two different server client ids provided");
        builder.e = "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com";
        builder.a.add(GoogleSignInOptions.p);
        GoogleSignInOptions build = builder.a();
        AppLogger.INSTANCE.log("SignInFragment", "GETTING GOOGLE SIGN IN CLIENT");
        y.a(build);
        b_2 client = new b_2(context, build);
        return client;
    }

    public final v provideMoshi() {
        v build = new v(new v.a());
        return build;
    }

    public final a provideMoshiConverterFactory(v moshi) {
        a create = new a(moshi, false, false, false);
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
