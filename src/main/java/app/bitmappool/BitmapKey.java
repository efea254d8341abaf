/*
 * Mutable pool key that matches bitmaps by size and Bitmap.Config and goes back to its KeyPool
 * through offer.
 */
package app.bitmappool;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.SizeConfigStrategy;

import kotlin.jvm.internal.Intrinsics;

public final class BitmapKey implements PoolKey {
  public final KeyPool pool;
  public int size;
  public Bitmap.Config config;

  public BitmapKey(KeyPool pool) {
    this.pool = pool;
  }

  @Override
  public void offer() {
    pool.offer(this);
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof BitmapKey) {
      BitmapKey other = (BitmapKey) o;
      // areEqual also handles a null config, so two keys with null configs and equal sizes match.
      return size == other.size && Intrinsics.areEqual(config, other.config);
    }
    return false;
  }

  @Override
  public int hashCode() {
    int result = size;
    result = 31 * result + (config != null ? config.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Formats the key with Glide's SizeConfigStrategy helper, the same text Glide uses for size
    // and config.
    return SizeConfigStrategy.getBitmapString(size, config);
  }
}
