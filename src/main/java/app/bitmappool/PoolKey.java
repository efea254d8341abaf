package app.bitmappool;

/**
 * A pool key that goes back to the pool it came from once it is no longer needed (offer).
 * BitmapKey and ArrayKey are the keys; LinkedNode and MultiPurposeCallback's grouped map hold them.
 */
public interface PoolKey {
  void offer();
}
