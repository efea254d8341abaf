/*
 * Sends each response to every registered listener as a GlideResponse with no exception. listeners
 * starts empty, so nothing is reported until it is assigned.
 */
package app.network

import app.discover4.ImageLoadErrorLogger
import okhttp3.Response

object NetworkMetricsReporter {

	val interceptor = NetworkMetricsInterceptor()
	var listeners: Iterable<ImageLoadErrorLogger> = emptySet()

	fun notifyResponse(response: Response) {
		listeners.forEach { listener ->
			val statusCode = response.code
			val url = response.request.url.toString()
			// Milliseconds between sending the request and receiving the response headers.
			val responseTime = response.receivedResponseAtMillis - response.sentRequestAtMillis
			// A missing or non-numeric Content-Length becomes -1.
			val contentLength = response
				.header("Content-Length")
				?.toLongOrNull()
				?: -1
			// Keeps only the first value of each header name.
			val headers =
				response.headers.names().associateWith { response.headers.values(it).firstOrNull().orEmpty() }

			listener.logImageFailure(
				GlideResponse(
					statusCode = statusCode,
					url = url,
					responseTime = responseTime,
					contentLength = contentLength,
					headers = headers,
					exception = null
				)
			)
		}
	}
}
