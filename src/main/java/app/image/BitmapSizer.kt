package app.image

import android.util.LruCache

internal class BitmapSizer(
    maxSize: Int,
    private val kind: Int
) : LruCache<String, Any>(maxSize) {
    /**
     * Entries of every kind report their own size, in the same units as maxSize.
     */
    override fun sizeOf(key: String, value: Any): Int = when (kind) {
        0 -> (value as BitmapCacheEntry).size
        else -> (value as BitmapCacheEntry).size
    }
}
