/*
 * Parcelable checkout parameters; every property has a default, so CheckoutDTO() builds a complete
 * empty instance and callers set only what they need, with agId the only nullable property.
 */
package com.peldarex.elisa.buynow.checkout

import android.os.Parcelable
import com.peldarex.elisa.core.entity.ShubiPropsDTO
import kotlinx.parcelize.Parcelize

@Parcelize
data class CheckoutDTO(
    val itemId: String = "",
    val agId: String? = null,
    val itemMedia: String = "",
    val negotiatedPrice: Boolean = false,
    val isDeliveryRequest: Boolean = false,
    val checkoutType: String = "",
    val shubiPropsDTO: ShubiPropsDTO = ShubiPropsDTO(),
) : Parcelable
