/*
 * Carries an optional typed result together with a status code and message. The status code alone
 * decides both isSuccess and the human-readable errorMessage.
 */
package com.peldarex.android.iap.entity

class IAPResult<T> {
  var result: T? = null
  var statusMessage: String? = null
  /**
   * Defaults to RESULT_OK, so a new instance counts as successful until a caller sets an error
   * code.
   */
  var statusCode: Int = RESULT_OK

  val errorMessage: String
    get() {
      return when (statusCode) {
        RESULT_OK -> "No error. Yuhuu :)"
        BILLING_NOT_AVAILABLE_ERROR -> "In app billing not available."
        QUERY_INVENTORY_ERROR -> "Can't query Google Play Store for product prices"
        // Uses statusMessage only when it is non-null and non-empty; otherwise it falls back to
        // the generic API failure text.
        API_FAIL_ERROR -> if (statusMessage?.isNotEmpty() == true) statusMessage ?: "" else "Api failed delivering result, or parsing IAP request"
        PURCHASE_CANCELED_ERROR -> "User has canceled purchase flow"
        CREDITS_NOT_SUFFICIENT_ERROR -> "Your credits are not sufficient to make this consumption"
        else -> "No error. Yuhuu :)"
      }
    }

  /**
   * True only for RESULT_OK; every other code, OPEN_ERROR_DIALOG included, counts as failure.
   */
  val isSuccess: Boolean
    get() {
      return statusCode == RESULT_OK
    }

  companion object {
    const val BILLING_NOT_AVAILABLE_ERROR = 1111111
    const val QUERY_INVENTORY_ERROR = 1111113
    const val API_FAIL_ERROR = 1111112
    const val PURCHASE_CANCELED_ERROR = 111115
    const val CREDITS_NOT_SUFFICIENT_ERROR = 111114
    const val OPEN_ERROR_DIALOG = 111116
    const val RESULT_OK = -1
  }
}
