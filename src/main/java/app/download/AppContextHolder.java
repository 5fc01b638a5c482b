package app.download;

import android.content.Context;

/**
 * Only ever holds a non-null context, because a null argument throws before the field is set.
 */
public final class AppContextHolder {
    public final Context context;

    public AppContextHolder(Context context) {
        if (context != null) {
            this.context = context;
        } else {
            throw new NullPointerException("appContext");
        }
    }
}
