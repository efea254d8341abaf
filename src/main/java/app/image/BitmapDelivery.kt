/*
 * Hands a downloaded, decoded bitmap to its listener through one suspending call.
 */
package app.image

import android.graphics.Bitmap
import app.imageload.BitmapListener

internal class BitmapDelivery(
    private val listener: BitmapListener,
    private val bitmap: Bitmap
) {
    suspend fun deliver() {
        listener.invoke(bitmap)
    }
}
