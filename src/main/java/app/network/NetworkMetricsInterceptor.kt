/*
 * Reports every OkHttp response through NetworkMetricsReporter. On an IOException it sends each
 * listener a record with -1 for status, time and length along with the exception, then rethrows it
 * so the call still fails.
 */
package app.network

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class NetworkMetricsInterceptor : Interceptor {

	override fun intercept(chain: Interceptor.Chain): Response {
		try {
			val response = chain.proceed(chain.request())
			NetworkMetricsReporter.notifyResponse(response)

			return response
		} catch (e: IOException) {
			NetworkMetricsReporter.listeners.forEach { listener ->
				listener.logImageFailure(
					GlideResponse(
						statusCode = -1,
						url = chain.request().url.toString(),
						responseTime = -1,
						contentLength = -1,
						headers = emptyMap(),
						exception = e
					)
				)
			}
			throw e
		}
	}
}
