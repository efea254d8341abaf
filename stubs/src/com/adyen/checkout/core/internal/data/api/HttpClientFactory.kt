// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: gives the HTTP client for an environment, the internal OkHttp
// client (core.RequestHandler) on the environment's base URL.
package com.adyen.checkout.core.internal.data.api

import com.adyen.checkout.core.Environment
import core.HttpClient
import core.RequestHandler
import okhttp3.OkHttpClient

object HttpClientFactory {
    fun getHttpClient(environment: Environment): HttpClient =
        RequestHandler(OkHttpClient(), environment.checkoutShopperBaseUrl.toString())
}
