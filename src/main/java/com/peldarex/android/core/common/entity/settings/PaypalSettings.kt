/*
 * Parcelable PayPal settings whose fields default to empty, so a bare instance is usable.
 */
package com.peldarex.android.core.common.entity.settings

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaypalSettings(
    var helpCenterCategoryId: String = "",
    var billingAddressCountries: List<String> = listOf()
) : Parcelable
