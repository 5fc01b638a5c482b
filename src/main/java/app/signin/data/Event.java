/*
 * Wraps a value so it is handed out once: the first getContentIfNotHandled returns it, and every
 * later call returns null.
 */
package app.signin.data;

import java.util.concurrent.atomic.AtomicBoolean;

public final class Event<T> {
    public final T content;
    public AtomicBoolean handled;

    public Event(T content) {
        this.content = content;
        this.handled = new AtomicBoolean(false);
    }

    public final T getContentIfNotHandled() {
        // getAndSet flips the flag atomically, so even with concurrent callers only one sees false
        // and receives the content.
        if (this.handled.getAndSet(true)) {
            return null;
        }
        return this.content;
    }
}
