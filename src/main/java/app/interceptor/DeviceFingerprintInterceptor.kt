/*
 * OkHttp interceptor that adds two headers, each holding a value encrypted by the store. Both
 * values are cached in the store after the first request, so later requests reuse them.
 */
package app.interceptor

import device.identity.DeviceIdentity
import okhttp3.Interceptor
import okhttp3.Response

class DeviceFingerprintInterceptor(
    val dfpStore: DeviceIdentity
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val newRequestBuilder = originalRequest.newBuilder()
        // both fingerprints are computed lazily and cached in the store
        if (dfpStore.cachedSignature == null) {
            dfpStore.cachedSignature = dfpStore.encryptWithPublicKey(dfpStore.getAndroidId())
        }
        val dfp1 = dfpStore.cachedSignature
        val requestBuilder =
            newRequestBuilder
                .addHeader(
                "X-SHP-DFP1",
                dfp1 ?: ""
                )
        if (dfpStore.cachedAlias == null) {
            if (dfpStore.generatedKey == null) {
                // The key is loaded from preferences only when it is not yet held in memory, and
                // is then reused by the encryption below.
                dfpStore.generatedKey = dfpStore.prefs.getString("pref_generated_key", "")
            }
            dfpStore.cachedAlias = dfpStore.encryptWithPublicKey(dfpStore.generatedKey)
        }
        val dfp2 = dfpStore.cachedAlias
        val authenticatedRequest =
            requestBuilder
                .addHeader(
                "X-SHP-DFP2",
                dfp2 ?: ""
                )
                .build()
        return chain.proceed(authenticatedRequest)
    }
}
