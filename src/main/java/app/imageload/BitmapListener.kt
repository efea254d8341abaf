package app.imageload

import android.graphics.Bitmap

/**
 * Receives the bitmap that an image fetch delivers, from the cache or freshly decoded.
 */
fun interface BitmapListener {
    fun invoke(bitmap: Bitmap)
}
