// Stand-in for Firebase Crashlytics (the maker's crash reporting): logs what it is given.
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.i("FirebaseCrashlytics", message);
    }

    public void recordException(Throwable throwable) {
        // Only logs; Crashlytics would report it as non-fatal.
        Log.e("FirebaseCrashlytics", "recorded exception", throwable);
    }
}
