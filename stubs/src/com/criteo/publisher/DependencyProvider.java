// Stand-in for the Criteo publisher SDK (com.criteo.publisher:criteo-publisher-sdk), which no registry serves here:
// the SDK's object registry; nothing registers here. Factory is the maker of one kind of object that
// app.resources2.CallbackDispatcher's kinds 24 to 28 stand for.
package com.criteo.publisher;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.Executor;

public final class DependencyProvider {
    private DependencyProvider() {
    }

    public interface Factory<T> {
        T create();
    }

    /** The executor that runs its tasks on the main thread. */
    public static Executor q() {
        Handler handler = new Handler(Looper.getMainLooper());
        return handler::post;
    }
}
