// Stand-in for Adyen checkout 5.x's internal OkHttp client (com.adyen.checkout, which no registry serves here): AppHelpersKt's
// executeGet/executePost build their requests from its headers and URLs and send them through it. It runs them on OkHttp.
package core

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

class RequestHandler(
    private val client: OkHttpClient,
    private val baseUrl: String,
    val headers: Map<String, String> = emptyMap(),
) : HttpClient {

    fun buildUrl(path: String, params: Map<String, String>): HttpUrl {
        val builder = (baseUrl + path).toHttpUrl().newBuilder()
        params.forEach { (key, value) -> builder.addQueryParameter(key, value) }
        return builder.build()
    }

    /** Runs the request and returns the body of a successful response; any other status throws. */
    fun send(request: Request): ByteArray {
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP " + response.code + " for " + request.url)
            return response.body?.bytes() ?: ByteArray(0)
        }
    }

    companion object {
        @JvmField
        val JSON = "application/json; charset=utf-8".toMediaType()
    }
}
