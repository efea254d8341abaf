/*
 * Holds the details of a step in a purchase flow and parcels them for transfer between Android
 * components. writeToParcel and the nested Creator must keep the same field order. flowType is
 * written as a presence int followed by its name, and context is written as a plain string.
 */
package com.peldarex.android.core.common.entity.iap

import android.os.Parcel
import android.os.Parcelable

data class IAPFlowAction(
    var productType: String? = null,
    var productId: String? = null,
    var itemId: String? = null,
    var isSuccess: Boolean = false,
    var flowType: IAPFlowType? = null,
    var context: String = ""
) : Parcelable {
    /**
     * Derived from context on each access and never parceled on its own.
     */
    val iAPStartContext: IAPStartContext
        get() = IAPStartContext.from(this.context)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(productType)
        dest.writeString(productId)
        dest.writeString(itemId)
        dest.writeInt(if (isSuccess) 1 else 0)
        // A 0 or 1 flag comes before the name so the reader knows whether a string follows; for
        // example, a null flowType writes only 0.
        flowType.let {
            dest.writeInt(
                if (it == null) 0
                else 1
            )
            if (it != null) {
                dest.writeString(it.name)
            }
        }
        dest.writeString(context)
    }

    class Creator : Parcelable.Creator<IAPFlowAction> {
        override fun createFromParcel(parcel: Parcel): IAPFlowAction {
            val instance = IAPFlowAction()
            instance.productType = parcel.readString()
            instance.productId = parcel.readString()
            instance.itemId = parcel.readString()
            instance.isSuccess = parcel.readInt() != 0
            instance.flowType = if (parcel.readInt() == 0) {
                null
            } else {
                // valueOf throws if the parceled name matches no IAPFlowType constant.
                IAPFlowType.valueOf(parcel.readString()!!)
            }
            instance.context = parcel.readString()!!
            return instance
        }

        override fun newArray(size: Int): Array<IAPFlowAction?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IAPFlowAction> = Creator()
    }
}
