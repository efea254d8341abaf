// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the error of a failed HTTP call.
package com.adyen.checkout.core.exception

import org.json.JSONObject

class HttpException(
    val code: Int,
    val errorMessage: String,
    val errorBody: JSONObject?,
) : CheckoutException("$code $errorMessage")
