/*
 * Holds the currencies and input styles for bank account settings and writes them to a Parcel as a
 * string list followed by a counted run of InputStyle entries. The creator reads them back in that
 * same order.
 */
package com.peldarex.elisa.core.entity.wallet

import android.os.Parcel
import android.os.Parcelable

data class BankAccountSettings(
        val currency: List<String>,
        val inputStyle: List<InputStyle>
) : Parcelable {

    /**
     * Builds settings with empty currency and input style lists.
     */
    @Suppress("unused")
    constructor() : this(emptyList(), emptyList())

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeStringList(currency)
        // No null flag is needed because inputStyle is non-null, so the size alone tells the
        // reader how many entries follow. For example, two styles write 2, then each style's
        // fields.
        out.writeInt(inputStyle.size)
        inputStyle.map { it.writeToParcel(out, flags) }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<BankAccountSettings> = object : Parcelable.Creator<BankAccountSettings> {
            override fun createFromParcel(parcel: Parcel): BankAccountSettings {
                val currency = parcel.createStringArrayList()!!
                val inputStylesSize = parcel.readInt()
                // The count read here must match the number written, or the creator reads past or
                // short of the styles.
                val inputStyles = ArrayList<InputStyle>(inputStylesSize)
                for (i in 0 until inputStylesSize) {
                    inputStyles.add(InputStyle.CREATOR.createFromParcel(parcel))
                }
                return BankAccountSettings(currency, inputStyles)
            }

            override fun newArray(size: Int): Array<BankAccountSettings?> = arrayOfNulls(size)
        }
    }
}
