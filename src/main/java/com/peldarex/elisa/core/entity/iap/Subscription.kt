/*
 * Holds one subscription's ID, expiry date, trial flag, platform type and theme. Every field has a
 * default, so Subscription() expires at the epoch.
 */
package com.peldarex.elisa.core.entity.iap

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Date

@Suppress("ComplexConstructor", "ArrayPrimaryConstructorField")
@Parcelize
data class Subscription(
    val id: String = "",
    val expiresAt: Date = Date(0),
    val trialAvailable: Boolean = false,
    var type: SubscriptionType = SubscriptionType.NONE,
    var theme: SubscriptionTheme = SubscriptionTheme.GREEN
) : Parcelable
