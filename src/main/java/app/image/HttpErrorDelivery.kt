/*
 * Reports an unsuccessful HTTP response to the error handler as an HttpException built from its
 * status code and message.
 */
package app.image

import app.imageload.ImageErrorHandler
import com.adyen.checkout.core.exception.HttpException
import okhttp3.Response

internal class HttpErrorDelivery(
    private val listener: ImageErrorHandler,
    private val response: Response
) {
    suspend fun deliver() {
        listener.onError(HttpException(response.code, response.message, null))
    }
}
