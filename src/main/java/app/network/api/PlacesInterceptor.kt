package app.network.api

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the Places API key with every request of the Places client, as its "key" query
 * parameter; requests go out unchanged while no key is set.
 */
class PlacesInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val key = apiKey
        if (key.isNullOrEmpty()) return chain.proceed(chain.request())
        val url = chain.request().url.newBuilder().addQueryParameter("key", key).build()
        return chain.proceed(chain.request().newBuilder().url(url).build())
    }

    companion object {
        /** The Places API key; none is shipped with the app. */
        @JvmStatic
        var apiKey: String? = null
    }
}
