/*
 * Sealed Parcelable type for payment-success results; its implementations must sit in this module
 * and package.
 */
package com.peldarex.elisa.core

import android.os.Parcelable

sealed interface PaymentSuccess : Parcelable
