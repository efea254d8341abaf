package com.peldarex.android.core.common

import android.os.Parcelable

/**
 * A successful execution of a payment.
 */
interface PaymentSuccess : Parcelable
