package api

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the app's API key with every request of the API client, as the X-Shp-Api-Key header; no
 * header goes out while no key is set.
 */
class ApiKeyInterceptor : Interceptor {
    var apiKey: String? = null

    override fun intercept(chain: Interceptor.Chain): Response {
        val key = apiKey
        if (key.isNullOrEmpty()) return chain.proceed(chain.request())
        return chain.proceed(chain.request().newBuilder().addHeader("X-Shp-Api-Key", key).build())
    }
}
