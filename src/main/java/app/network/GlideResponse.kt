/*
 * Holds one HTTP result's status, URL, timing, size, headers and failure, if any.
 */
package app.network

data class GlideResponse(
    val statusCode: Int,
    val url: String,
    val responseTime: Long,
    val contentLength: Long,
    val headers: Map<String, String>,
    val exception: Exception?,
)
