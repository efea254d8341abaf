/*
 * Multicasts each non-null value to every subscriber not disposed at that moment. The subscriber
 * list is an array held in an AtomicReference and replaced wholesale by copy-on-write with
 * compare-and-set. That lets accept iterate a snapshot without locks while subscribe and remove
 * run concurrently. SubjectDisposable links a subscriber back here, so disposing it calls remove.
 */
package rx.subject;

import io.reactivex.rxjava3.core.Observer;

import rx.ObservableConsumer;

import java.util.concurrent.atomic.AtomicReference;

public final class PublishSubject2 extends ObservableConsumer {
    /**
     * Shared empty array; remove compares against it by identity to stop early.
     */
    public static final SubjectDisposable[] emptySubscribers = new SubjectDisposable[0];

    public final AtomicReference subscribers = new AtomicReference(emptySubscribers);

    @Override
    public final void accept(Object obj) {
        if (obj == null) {
            throw new NullPointerException("value == null");
        }
        // The array is read once, so subscribers added or removed during delivery don't affect
        // this pass.
        for (SubjectDisposable s : (SubjectDisposable[]) subscribers.get()) {
            if (!s.get()) {
                s.observer.onNext(obj);
            }
        }
    }

    @Override
    public final void subscribeActual(Observer observer) {

        SubjectDisposable s = new SubjectDisposable(observer, this);

        observer.onSubscribe(s);

        AtomicReference updater = subscribers;

        while (true) {
            SubjectDisposable[] subscribers = (SubjectDisposable[]) updater.get();

            int length = subscribers.length;

            SubjectDisposable[] newSubscribers = new SubjectDisposable[length + 1];

            System.arraycopy(subscribers, 0, newSubscribers, 0, length);
            newSubscribers[length] = s;

            // Retries compareAndSet only while the reference still holds the snapshot; once it
            // changes, the outer loop rebuilds the copy from the newer array.
            do {
                if (updater.compareAndSet(subscribers, newSubscribers)) {
                    // A dispose that ran between onSubscribe and this add found nothing to remove,
                    // so it is undone here.
                    if (s.get()) {
                        remove(s);
                    }
                    return;

                }
            } while (updater.get() == subscribers);
            // compareAndSet failed, retrying


        }
        // while (true)
    }

    public final void remove(SubjectDisposable s) {

        AtomicReference observer = subscribers;

        while (true) {
            SubjectDisposable[] subscribers = (SubjectDisposable[]) observer.get();
            if (subscribers == emptySubscribers) {
                // no subscribers
                return;
            }

            int index = -1;

            int length = subscribers.length;
            for (int i = 0; i < length; i++) {
                if (subscribers[i] == s) {
                    index = i;
                    break;
                }
            }

            if (index < 0) {
                // not present
                return;
            }

            SubjectDisposable[] newSubscribers = emptySubscribers;

            // Removing the last subscriber installs the shared empty array rather than a new
            // zero-length one.
            if (length != 1) {
                newSubscribers = new SubjectDisposable[length - 1];
                System.arraycopy(subscribers, 0, newSubscribers, 0, index);
                System.arraycopy(subscribers, index + 1, newSubscribers, index, length - index - 1);
            }

            do {
                if (observer.compareAndSet(subscribers, newSubscribers)) {
                    return;
                }
            } while (observer.get() == subscribers);
            // compareAndSet failed, retrying


        }
        // while (true)
    }
}
