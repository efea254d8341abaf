/*
 * Maps a BillingResult response code to the matching BillingException subclass. The class has a
 * private constructor and is abstract, so createException is its only entry point.
 */
package com.peldarex.android.feature.iap.rxbilling

import com.android.billingclient.api.BillingResult

abstract class BillingExceptionFactory private constructor() {
    companion object {
        @JvmStatic
        fun createException(result: BillingResult): BillingException {
            // For example, responseCode 7 returns AlreadyOwnedException and -1 returns
            // ServiceDisconnectedException.
            when (result.responseCode) {
                -2 -> return BillingException.FeatureNotSupportedException(result)
                -1 -> return BillingException.ServiceDisconnectedException(result)
                1 -> return BillingException.UserCanceledException(result)
                2 -> return BillingException.ServiceUnavailableException(result)
                3 -> return BillingException.BillingUnavailableException(result)
                4 -> return BillingException.ItemUnavailableException(result)
                5 -> return BillingException.DeveloperErrorException(result)
                6 -> return BillingException.FatalException(result)
                7 -> return BillingException.AlreadyOwnedException(result)
                8 -> return BillingException.NotOwnedException(result)
            }
            // Codes with no branch above, including 0, end here, so the method never returns null.
            return BillingException.UnknownException(result)
        }
    }
}
