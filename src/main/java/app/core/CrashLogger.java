package app.core;

public final class CrashLogger {
    public static final CrashLogger INSTANCE = new CrashLogger();

    /**
     * Returns null whenever looking up Crashlytics throws NullPointerException, including the
     * explicit one for a missing component. Callers then drop their message.
     */
    public final i.c.d.h.c getCrashlytics() {
        try {
            i.c.d.c app = i.c.d.c.d();
            app.a();
            i.c.d.h.c crashlytics = app.d_4.a(i.c.d.h.c.class);
            if (crashlytics == null) {
                throw new NullPointerException("FirebaseCrashlytics component is not present.");
            }
            return crashlytics;
        } catch (NullPointerException e) {
            return null;
        }
    }

    /**
     * Nothing is logged and nothing is thrown when Crashlytics is unavailable.
     */
    public final void log(String message) {
        i.c.d.h.c crashlytics = getCrashlytics();
        if (crashlytics != null) {
            crashlytics.a.a(message);
        }
    }

    public final void logException(Throwable exception) {
        i.c.d.h.c crashlytics = getCrashlytics();
        if (crashlytics != null) {
            crashlytics.a.a(exception);
        }
    }
}
