/*
 * Turns a Play Billing BillingResult into a typed exception, so callers can catch or match one
 * subclass per response code. fromResult is the only place that picks a subclass. Each subclass
 * only passes the result into the shared message, such as "Billing error, code 7" followed by the
 * debug message on a new line.
 */
package com.jalvivo.rxbilling.exception

import com.android.billingclient.api.BillingResult

/**
 * Sealed, so a when over a BillingException can cover every subclass without an else branch.
 */
sealed class BillingException(
    result: BillingResult
) : Exception("Billing error, code ${result.responseCode}\n${result.debugMessage}") {

    class FeatureNotSupportedException(result: BillingResult) : BillingException(result)
    class ServiceDisconnectedException(result: BillingResult) : BillingException(result)
    class UserCanceledException(result: BillingResult) : BillingException(result)
    class ServiceUnavailableException(result: BillingResult) : BillingException(result)
    class BillingUnavailableException(result: BillingResult) : BillingException(result)
    class ItemUnavailableException(result: BillingResult) : BillingException(result)
    class DeveloperErrorException(result: BillingResult) : BillingException(result)
    class FatalException(result: BillingResult) : BillingException(result)
    class AlreadyOwnedException(result: BillingResult) : BillingException(result)
    class NotOwnedException(result: BillingResult) : BillingException(result)
    class UnknownException(result: BillingResult) : BillingException(result)


    companion object {
        /**
         * Any code not listed, including 0, falls through to UnknownException, so even a
         * successful result yields an exception here.
         */
        @JvmStatic
        fun fromResult(result: BillingResult): BillingException = when (result.responseCode) {
            -2 -> FeatureNotSupportedException(result)
            -1 -> ServiceDisconnectedException(result)
            1 -> UserCanceledException(result)
            2 -> ServiceUnavailableException(result)
            3 -> BillingUnavailableException(result)
            4 -> ItemUnavailableException(result)
            5 -> DeveloperErrorException(result)
            6 -> FatalException(result)
            7 -> AlreadyOwnedException(result)
            8 -> NotOwnedException(result)
            else -> UnknownException(result)
        }
    }
}
