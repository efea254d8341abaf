/*
 * Passes an IOException from fetching or decoding an image straight to the error handler.
 */
package app.image

import app.imageload.ImageErrorHandler
import java.io.IOException

internal class NetworkErrorDelivery(
    private val listener: ImageErrorHandler,
    private val exception: IOException
) {
    suspend fun deliver() {
        listener.onError(exception)
    }
}
