/*
 * Carries checkout input between Android components as a Parcelable. writeToParcel lays out seven
 * fields in a fixed order, with the two booleans as ints and the nested ShubiPropsDTO written
 * inline last. The Parcel constructor reads them back in exactly that order, so adding or moving a
 * field means changing both sides together.
 */
package com.peldarex.android.core.common.entity.checkout

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.android.core.common.entity.ShubiPropsDTO

data class CheckoutDTO(

    var itemId: String = "", var agId: String? = null,
    var itemMedia: String = "", var negotiatedPrice: Boolean = false,
    val isDeliveryRequest: Boolean = false, var checkoutType: String = "",
    var shubiPropsDTO: ShubiPropsDTO = ShubiPropsDTO()
) : Parcelable {
    /**
     * agId is the only string read without !!, so a null in any other string slot throws here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        ShubiPropsDTO.CREATOR.createFromParcel(parcel)
    ) {
    }

    fun containsItemId(): Boolean {
        return itemId.isNotEmpty()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(itemId)
        parcel.writeString(agId)
        parcel.writeString(itemMedia)
        // Writes 1 for true and 0 for false; reading treats any nonzero int as true.
        parcel.writeInt(if (negotiatedPrice) 1 else 0)
        parcel.writeInt(if (isDeliveryRequest) 1 else 0)
        parcel.writeString(checkoutType)
        shubiPropsDTO.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CheckoutDTO> {
        override fun createFromParcel(parcel: Parcel): CheckoutDTO {
            return CheckoutDTO(parcel)
        }

        override fun newArray(size: Int): Array<CheckoutDTO?> {
            return arrayOfNulls(size)
        }
    }
}
