// Stand-in for Room's RxJava 3 module (androidx.room:room-rxjava3), which no registry serves here:
// a query run as an RxJava Single, on subscription.
package androidx.room.rxjava3;

import java.util.concurrent.Callable;

import io.reactivex.rxjava3.core.Single;

public final class RxRoom {
    private RxRoom() {
    }

    /** Runs the query when subscribed; its result is the value, a thrown exception the error. */
    public static <T> Single<T> createSingle(Callable<? extends T> callable) {
        return Single.fromCallable(callable);
    }
}
