/*
 * Bundles the checkout inputs for a payment, such as item, address, voucher, checksum and checkout
 * type, plus flags for negotiated price and delivery request. Parcelize generates its Parcel code,
 * and od is the only mutable field.
 */
package com.peldarex.elisa.core

import android.os.Parcelable
import com.peldarex.elisa.core.entity.ShubiPropsDTO
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentData(
    val itemId: String = "",
    val agId: String? = null,
    val addressId: String = "",
    val voucherCode: String? = null,
    val checksum: String = "",
    val negotiatedPrice: Boolean = false,
    val trackingSource: String? = null,
    val checkoutType: String = "",
    val isDeliveryRequest: Boolean = false,
    var od: String = "",
    val shubiPropsDTO: ShubiPropsDTO = ShubiPropsDTO()
) : Parcelable
