/*
 * Declares how bitmaps are added, fetched by width, height and config, and released on memory
 * pressure.
 */
package app.bitmappool;

import android.graphics.Bitmap;

/** Pool of reusable {@link Bitmap}s. */
public interface BitmapPool {
  void setSizeMultiplier(float sizeMultiplier);

  void put(Bitmap bitmap);

  Bitmap getBitmap(int width, int height, Bitmap.Config config);

  Bitmap getDirty(int width, int height, Bitmap.Config config);

  void clearMemory();

  void trimMemory(int level);
}
