/*
 * Holds GIF header parsers for reuse in a deque; release clears each parser before queueing it, so
 * no state carries into its next use.
 */
package app.memory;

import java.util.ArrayDeque;

public final class PoolQueue {
    public final ArrayDeque pool;

    public PoolQueue(int i) {
        switch (i) {
            case 1:
                this.pool = new ArrayDeque(0);
                return;
            default:
                this.pool = new ArrayDeque();
                return;
        }
    }

    public synchronized void release(com.bumptech.glide.gifdecoder.GifHeaderParser parser) {
        parser.clear();
        pool.offer(parser);
    }
}
