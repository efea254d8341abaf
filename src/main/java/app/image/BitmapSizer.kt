package app.image

import android.util.LruCache
import com.squareup.picasso.m_2

internal class BitmapSizer(
    maxSize: Int,
    private val kind: Int
) : LruCache<String, Any>(maxSize) {
    /**
     * Kind 0 entries report their own size; other kinds read b, in the same units as maxSize.
     */
    override fun sizeOf(key: String, value: Any): Int = when (kind) {
        0 -> (value as BitmapCacheEntry).size
        else -> (value as m_2).b
    }
}
