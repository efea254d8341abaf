/*
 * Defers a static call that takes two strings. run passes key and value to
 * ViewOnClickListener.Companion.a when selector is 0, and to UserDataStore.b for any other
 * selector value.
 */
package app.tasks;

import com.facebook.appevents.UserDataStore;
import com.facebook.appevents.suggestedevents.ViewOnClickListener;

public final class DeferredStoreCall implements Runnable {

    public final int selector;
    public final String key;
    public final String value;

    public DeferredStoreCall(String key, String value, int selector) {
        this.selector = selector;
        this.key = key;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0:
                ViewOnClickListener.Companion.a(key, value);
                return;
            default:
                UserDataStore.b(key, value);
        }
    }
}
