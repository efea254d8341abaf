/*
 * Serializes calls to accept so the wrapped PublishSubject2 sees one value at a time. The first
 * caller becomes the emitter. Values arriving meanwhile, from other threads or reentrantly, are
 * queued and delivered by that emitter before it clears the emitting flag. Subscriptions go
 * straight to the wrapped subject.
 */
package rx.subject;

import io.reactivex.rxjava3.core.Observer;

import app.itemimage.ItemImageUploadConsumer;

import rx.ObservableConsumer;

public final class SerializedSubject extends ObservableConsumer {

    public final PublishSubject2 subject;
    public ItemImageUploadConsumer queue;

    public boolean emitting;

    public SerializedSubject(PublishSubject2 publishSubject) {
        subject = publishSubject;
    }

    @Override
    public final void accept(Object obj) {
        synchronized (this) {
            if (emitting) {
                ItemImageUploadConsumer pending = queue;
                if (pending == null) {
                    pending = new ItemImageUploadConsumer();
                    queue = pending;
                }
                int offset = pending.index;
                // Each chunk holds 4 values and keeps slot 4 as a link to the next; a full chunk
                // gets a fresh one linked on, which becomes the write target.
                if (offset == 4) {
                    Object[] next = new Object[5];
                    ((Object[]) pending.imageData)[4] = next;
                    pending.imageData = next;
                    offset = 0;
                }
                ((Object[]) pending.imageData)[offset] = obj;
                pending.index = offset + 1;
                return;
            }
            emitting = true;
        }
        subject.accept(obj);
        while (true) {
            ItemImageUploadConsumer pending;
            // The queue is taken and nulled under the lock, so values arriving during this drain
            // go into a fresh queue that the next pass picks up; emitting is cleared only when
            // none is left.
            synchronized (this) {
                pending = queue;
                if (pending == null) {
                    emitting = false;
                    return;
                }
                queue = null;
            }
            PublishSubject2 subject = this.subject;
            // Draining walks the chain from the chunk in uploaderService, stopping within a chunk
            // at its first null slot.
            Object[] chunk = (Object[]) pending.uploaderService;
            while (chunk != null) {
                for (int i = 0; i < 4; i++) {
                    Object item = chunk[i];
                    if (item == null) break;
                    subject.accept(item);
                }
                chunk = (Object[]) chunk[4];
            }
        }
    }

    @Override
    public final void subscribeActual(Observer observer) {
        subject.subscribe(observer);
    }
}
