/*
 * Keeps a non-null Context; ProjectDetailMembersInjector builds one from the application object
 * and sets it on the project detail fragment.
 */
package app.download;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class AppContextHolder {
    public final Context context;

    public AppContextHolder(Context context) {
        if (context != null) {
            this.context = context;
        } else {
            Intrinsics.checkNotNullParameter(context, "appContext");
            throw null;
        }
    }
}
