/*
 * Tracks whether a pooled object has been handed back; checkNotReleased throws once it has.
 */
package pool;

public final class PoolState {
   public volatile boolean released;

   public final void checkNotReleased() {
      if (this.released) {
         throw new IllegalStateException("Already released");
      }
   }
}
