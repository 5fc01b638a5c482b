/*
 * Wraps Firebase Crashlytics for breadcrumb messages and non-fatal exceptions. Each call looks the
 * instance up again, and when that lookup fails the message or exception is dropped without any
 * error.
 */
package app.core;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class CrashLogger {

    /**
     * Returns null whenever looking up Crashlytics throws NullPointerException. Callers then drop
     * their message.
     */
    public static FirebaseCrashlytics getCrashlytics() {
        try {
            return FirebaseCrashlytics.getInstance();
        } catch (NullPointerException e) {
            return null;
        }
    }

    public static void log(String message) {
        FirebaseCrashlytics crashlytics = getCrashlytics();
        if (crashlytics != null) {
            crashlytics.log(message);
        }
    }

    /**
     * Records the throwable as a non-fatal report and does not rethrow it.
     */
    public static void logException(Throwable exception) {
        FirebaseCrashlytics crashlytics = getCrashlytics();
        if (crashlytics != null) {
            crashlytics.recordException(exception);
        }
    }
}
