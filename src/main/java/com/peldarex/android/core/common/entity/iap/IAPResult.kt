/*
 * Carries an optional result value from a billing operation together with a status code and
 * message; the code starts as RESULT_OK, so a new instance reports success until the code is
 * changed.
 */
package com.peldarex.android.core.common.entity.iap

class IAPResult<T> {
    var result: T? = null
    var statusCode = RESULT_OK
    var statusMessage: String? = null

    val isSuccess: Boolean
        get() = statusCode == RESULT_OK

    val errorMessage: String
        get() = when (statusCode) {
            RESULT_OK -> "No error. Yuhuu :)"
            BILLING_NOT_AVAILABLE_ERROR -> "In app billing not available."
            // An empty or null statusMessage falls back to the fixed text.
            API_FAIL_ERROR -> statusMessage?.takeIf { it.isNotEmpty() } ?: "Api failed delivering result, or parsing IAP request"
            QUERY_INVENTORY_ERROR -> "Can't query Google Play Store for product prices"
            CREDITS_NOT_SUFFICIENT_ERROR -> "Your credits are not sufficient to make this consumption"
            PURCHASE_CANCELED_ERROR -> "User has canceled purchase flow"
            else -> "No error. Yuhuu :)"
        }

    companion object {
        const val RESULT_OK = -1
        const val BILLING_NOT_AVAILABLE_ERROR = 1111111
        const val API_FAIL_ERROR = 1111112
        const val QUERY_INVENTORY_ERROR = 1111113
        const val CREDITS_NOT_SUFFICIENT_ERROR = 111114
        const val PURCHASE_CANCELED_ERROR = 111115
        const val OPEN_ERROR_DIALOG = 111116
    }
}
