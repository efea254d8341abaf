/*
 * OkHttp interceptor that copies the current request and adds a token header taken from the
 * holder's text. The header is skipped when that text is null or blank, and the request then goes
 * on down the chain.
 */
package app.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import session.SearchTextHolder

class AuthTokenInterceptor(
    val authStore: SearchTextHolder
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val newRequestBuilder = originalRequest.newBuilder()
        if (!(authStore.text ?: "").isBlank()) {
            newRequestBuilder.addHeader("X-Shp-Auth-Google-Token", authStore.text ?: "")
        }
        val serverAuthCode = ""
        if (!serverAuthCode.isBlank()) {
            newRequestBuilder.addHeader("X-Shp-Auth-Google-Server-Token", serverAuthCode)
        }
        val newRequest = newRequestBuilder.build()
        return chain.proceed(newRequest)
    }
}
