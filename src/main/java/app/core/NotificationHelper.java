/*
 * Posts notifications through the system NotificationManager. Below Android N it also keeps the
 * most recently posted notification through a weak reference, so holding it does not keep that
 * object alive.
 */
package app.core;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.os.Build;

import java.lang.ref.WeakReference;

public final class NotificationHelper {
    public WeakReference<Notification> lastNotification;
    public final NotificationManager notificationManager;

    public NotificationHelper(NotificationManager notificationManager) {
        this.notificationManager = notificationManager;
    }

    public final void notify(int id, Notification notification) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            WeakReference<Notification> weakReference = this.lastNotification;
            if (weakReference != null) {
                Notification previousNotification = weakReference.get();
                if (previousNotification != null) {
                    PendingIntent pendingIntent = previousNotification.deleteIntent;
                }
            }
            // Replaced on every pre-N post, so only the latest notification is tracked, and the
            // garbage collector may clear it at any time.
            this.lastNotification = new WeakReference<>(notification);
        }
        this.notificationManager.notify(id, notification);
    }
}
