/*
 * Adds the tracker's current session count to every outgoing request. It copies the request with
 * an extra X-Shp-Session-Count header and sends the copy down the chain.
 */
package app.network.session

import app.session.SessionTracker
import okhttp3.Interceptor
import okhttp3.Response

class SessionHeaderInterceptor(
    val session: SessionTracker
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        // addHeader appends rather than replaces, so a header with the same name already on the
        // request is kept alongside the new one.
        return chain.proceed(
            builder.addHeader(
                "X-Shp-Session-Count",
                "${session.sessionCount}"
            ).build()
        )
    }
}
