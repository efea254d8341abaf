/*
 * Loads each typeface from the app's assets once per path and serves later requests from a map.
 * Every lookup and load happens while holding that map's lock.
 */
package app.session

import android.content.Context
import android.graphics.Typeface
import java.util.Hashtable

/**
 * Caches typefaces loaded from assets by their asset path.
 */
object TypefaceCache {
    private val typefaceCache = Hashtable<String, Typeface?>()

    fun loadTypeface(c: Context?, assetPath: String): Typeface? {
        synchronized(typefaceCache) {
            // A failed load stores nothing and returns null, so the next call tries again. A null
            // context throws inside the try block and also yields null.
            if (!typefaceCache.containsKey(assetPath)) {
                try {
                    typefaceCache.put(
                        assetPath,
                        Typeface.createFromAsset(c!!.assets, assetPath)
                    )
                } catch (e: Exception) {
                    return null
                }
            }
            return typefaceCache[assetPath]
        }
    }
}
