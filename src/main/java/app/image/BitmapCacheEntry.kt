package app.image

import android.graphics.Bitmap

/**
 * One memory-cache entry; [size] is what the entry is charged against the cache's byte limit.
 */
internal class BitmapCacheEntry(val bitmap: Bitmap?, val size: Int)
