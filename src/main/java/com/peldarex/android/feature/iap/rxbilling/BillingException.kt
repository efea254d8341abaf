/*
 * Turns a Play Billing BillingResult into a throwable, with one nested subclass per failure kind
 * so callers can catch a specific case. Every subclass takes the result and passes it up
 * unchanged, so they differ only in type. Instances are built by BillingExceptionFactory from the
 * response code.
 */
package com.peldarex.android.feature.iap.rxbilling

import com.android.billingclient.api.BillingResult

/**
 * The message joins the code and the debug message with a newline; code 3 with debug text "x"
 * reads "Billing error, code 3" and then "x" on the next line.
 */
open class BillingException(result: BillingResult) :
    Exception("Billing error, code " + result.responseCode.toString() + "\n" + result.debugMessage) {
    class FeatureNotSupportedException(result: BillingResult) :
        BillingException(result)

    class ServiceDisconnectedException(result: BillingResult) :
        BillingException(result)

    class ServiceUnavailableException(result: BillingResult) :
        BillingException(result)

    class BillingUnavailableException(result: BillingResult) :
        BillingException(result)

    class ItemUnavailableException(result: BillingResult) :
        BillingException(result)

    class DeveloperErrorException(result: BillingResult) :
        BillingException(result)

    class FatalException(result: BillingResult) :
        BillingException(result)

    class AlreadyOwnedException(result: BillingResult) :
        BillingException(result)

    class NotOwnedException(result: BillingResult) :
        BillingException(result)

    class UserCanceledException(result: BillingResult) :
        BillingException(result)

    /**
     * Used for any response code that has no dedicated subclass.
     */
    class UnknownException(result: BillingResult) : BillingException(result)

    companion object {
        // Read by BillingResultListener and PurchaseBillingRepository before they build an exception.
        const val DEFAULT_CODE = 0
    }
}
