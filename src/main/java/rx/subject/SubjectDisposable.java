/*
 * Subscription handle for PublishSubject2 whose AtomicBoolean value is the disposed flag.
 */
package rx.subject;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SubjectDisposable extends AtomicBoolean implements Disposable {

    private static final long serialVersionUID = 3562861878281475070L;

    public final Observer observer;

    public final PublishSubject2 subject;

    public SubjectDisposable(Observer observer, PublishSubject2 publishSubject) {
        this.observer = observer;
        this.subject = publishSubject;
    }

    @Override
    public final void dispose() {
        // compareAndSet makes dispose idempotent: only the first call, even among concurrent ones,
        // removes the subscriber.
        if (compareAndSet(false, true)) {
            subject.remove(this);
        }
    }

    @Override
    public final boolean isDisposed() {
        return get();
    }
}
