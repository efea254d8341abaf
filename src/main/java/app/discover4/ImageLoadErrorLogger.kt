/*
 * Reports failed image loads to analytics as an image_load_error event. logImageFailure drops
 * loads that look successful or cancelled. For the rest it collects the status, URL, length, an
 * exception summary and some client fields into a Bundle, then copies every bundle entry into the
 * event properties and sends the event.
 */
package app.discover4

import analytics.TrackedEvent
import android.os.Bundle
import app.network.GlideResponse as NetworkResponseInfo

class ImageLoadErrorLogger(
  private val owner: PingResponseHandler,
) {

  fun logImageFailure(info: NetworkResponseInfo) {
    val apiClient = owner.imageLoadingMonitoring
    val imageUrl = info.url
    val statusCode = info.statusCode
    val exception = info.exception
    // successful or cancelled loads are skipped
    if ((statusCode == 200 || statusCode == -1) && (exception == null || exception.message == "Canceled")) return
    val bundle = Bundle().apply {
      putInt("status_code", statusCode)
      putString("image_url", imageUrl)
      putLong("content_length", info.contentLength)
      exception?.let {
        val str = "${it.javaClass.simpleName}: ${it.message}"
        putString("message", str.take(100))
      }
      with(apiClient.apiClient) {
        userId?.let { country -> putString("country", country) }
        baseUrl?.let { isp -> putString("isp", isp) }
        authToken?.let { ip -> putString("ip_address", ip) }
      }
    }
    TrackedEvent("image_load_error").apply { bundle.keySet().forEach { properties[it] = bundle.get(it) } }.send()
  }
}
