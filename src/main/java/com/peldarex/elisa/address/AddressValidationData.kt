/*
 * Parcelable carrier of ids, message, PayPal flag, address and source type that the activity view
 * model uses to choose and fill its submit request; address stays mutable because submit replaces
 * it.
 */
package com.peldarex.elisa.address

import addressinput.AddressSourceType
import android.os.Parcelable
import com.peldarex.elisa.core.entity.Address
import kotlinx.parcelize.Parcelize

@Parcelize
data class AddressValidationData(
        val ownUserId: String?,
        val itemId: String?,
        val activityId: String?,
        val message: String?,
        val isPayPal: Boolean?,
        var address: Address?,
        val dialogAction: AddressSourceType?
) : Parcelable
