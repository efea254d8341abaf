/*
 * Parcelable data, generated by Parcelize, that tells a shipping dialog which address screens to
 * show. A screen is needed only when its field list is non-empty.
 */
package com.peldarex.elisa.core.entity.item

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ShippingDialogExtendedActivityData(
        val activityId: String = "",
        val collectionAddressFieldsList: List<String> = ArrayList(),
        val deliveryAddressFieldsList: List<String> = ArrayList()
) : Parcelable {
    /**
     * With both lists at their empty defaults this returns false.
     */
    fun shouldShowAnyAddressScreen(): Boolean =
            showCollectionAddressScreen() || showDeliveryAddressScreen()

    fun showCollectionAddressScreen(): Boolean = collectionAddressFieldsList.isNotEmpty()

    fun showDeliveryAddressScreen(): Boolean = deliveryAddressFieldsList.isNotEmpty()
}
