/*
 * Wraps a Play Billing result in an exception. The nested subclasses add no state, so callers tell
 * failure kinds apart only by which subclass they catch.
 */
package com.peldarex.elisa.iap.rxbilling

import com.android.billingclient.api.BillingResult

/**
 * Only the response code and debug message survive, inside the message text. The BillingResult
 * itself is not kept as a field, so handlers cannot read it back.
 */
open class BillingException constructor(result: BillingResult) : Exception("Billing error, code " + result.responseCode + "\n" + result.debugMessage) {

    class ServiceDisconnectedException(result: BillingResult) : BillingException(result)
    class FeatureNotSupportedException(result: BillingResult) : BillingException(result)
    class ServiceUnavailableException(result: BillingResult) : BillingException(result)
    class BillingUnavailableException(result: BillingResult) : BillingException(result)
    class ItemUnavailableException(result: BillingResult) : BillingException(result)
    class DeveloperErrorException(result: BillingResult) : BillingException(result)
    class UserCanceledException(result: BillingResult) : BillingException(result)
    class AlreadyOwnedException(result: BillingResult) : BillingException(result)
    class NotOwnedException(result: BillingResult) : BillingException(result)
    class FatalException(result: BillingResult) : BillingException(result)
    class UnknownException(result: BillingResult) : BillingException(result)
  }
